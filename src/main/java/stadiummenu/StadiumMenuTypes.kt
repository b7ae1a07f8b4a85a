package stadiummenu

// The stadium menu pieces of the attraction details screen.

/** Turns a loaded stadium into the menu's model. */
typealias StadiumMenuSelection = app.stadium.menu.StadiumMenuMapper

/** Loads a stadium's model from the backend. */
typealias StadiumRepository = app.stadium.menu.WorldCupModel

/** Puts a loaded stadium into the menu and hands both to the screen. */
typealias StadiumFetchCallback = app.stadium.menu.StadiumMenuUpdater
