package app.stores;

/**
 * Posted when SearchCategoryStore saves search categories over ones it already held (the sticky
 * first-time counterpart is app.data.SearchCategoryCache).
 */
public final class SearchCategoriesUpdatedEvent {
}
