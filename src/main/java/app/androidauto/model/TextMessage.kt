/*
 * Wraps one text string; plain class, so instances compare by reference.
 */
package app.androidauto.model

class TextMessage(
    val text: String
)
