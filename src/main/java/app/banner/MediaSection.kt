package app.banner

/**
 * Marks that the menu holds a media gallery; the gallery's list is inflated by the menu itself.
 */
class MediaSection
