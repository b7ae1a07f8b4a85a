/*
 * Wraps one destination; it is a plain class, so equality is by reference, not contents.
 */
package app.androidauto.model

class DestinationClicked(
    val destination: AndroidAutoDestination
)
