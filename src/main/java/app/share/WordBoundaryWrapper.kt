/*
 * Wraps a regex fragment in \b anchors, so "st" becomes \bst\b.
 */
package app.share

object WordBoundaryWrapper {
    val instance: (String) -> String = { part -> "\\b$part\\b" }
}
