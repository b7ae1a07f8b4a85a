package menu

/**
 * Data a bottom-menu button carries to the menu callback with its command type.
 */
interface MenuCommand
