/*
 * Wraps one destination; as a plain class, instances compare by reference.
 */
package app.androidauto.model

class DestinationChosen(
    val destination: AndroidAutoDestination
)
