package search

/**
 * The screen that lists the search categories and handles a category tap.
 */
interface SearchCategoriesHost
