package app.coroutines

/** Posted by the street store each time the streets change. */
class StreetDataUpdated
