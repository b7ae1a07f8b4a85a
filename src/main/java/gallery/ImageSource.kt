package gallery

/**
 * The image addresses of the menu's media gallery; whoever opens a menu with a gallery sets them
 * before the gallery section is built.
 */
object ImageSource {
    var images: List<String> = emptyList()
}
