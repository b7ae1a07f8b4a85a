package com.zendanex.itraffic.repository.persistance;

import cache.LocalCache;

import com.zendanex.itraffic.entity.SearchCategoriesContainer;

public final class SearchCategoriesCache extends LocalCache<SearchCategoriesContainer> {

    public SearchCategoriesCache(Class<SearchCategoriesContainer> clazz) {
        super(clazz);
    }

    @Override
    public String getKey() {
        // This is the fixed key this cache reports to LocalCache. It differs from the key used by
        // CymeMexCategoriesCache.
        return "SEARCH_CATEGORIES";
    }
}
