package app.data

/** Posted (sticky) once the search categories are known, read from storage or first fetched. */
class SearchCategoryCache
