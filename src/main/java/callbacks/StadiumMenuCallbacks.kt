package callbacks

// The details screen's stadium menu callbacks.

/** Opens a stadium image tapped in the menu full screen. */
typealias ParkingSelectionCallback = app.listeners.FullScreenImageHandler

/** Starts the stadium preview for the chosen parking type. */
typealias StadiumInfoCallback = app.listeners.ParkingSelectionHandler

/** Keeps the parking type chosen in the menu. */
typealias ParkingTypeCallback = app.listeners.ParkingTypeHandler

/** Starts navigation to the stadium from the menu's transport item. */
typealias TransportCallback = app.listeners.StadiumTransportHandler

/** Fills the stadium section once the stadium is loaded. */
typealias StadiumLoadedCallback = app.listeners.StadiumFormHandler

/** Fills the related, where-to-watch, fan-zone and parking lists. */
typealias RelatedAttractionsObserver = app.listeners.AttractionDetailsObserver
