package seldabex.data

/** Holds the speed-camera additions service once it is built. */
class AdditionsApiHolder {
    var api: SeldaBexAdditionsApi? = null
}
