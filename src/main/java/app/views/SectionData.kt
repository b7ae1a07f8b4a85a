package app.views

/**
 * What a bottom-menu section is built from: the view model handed to BottomMenuContainer.buildSection.
 */
interface SectionData
