package com.zendanex.itraffic.repository.persistance;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.entity.SearchCategoriesContainer;

public final class SearchCategoriesCache extends DescriptorStore<SearchCategoriesContainer> {

    public SearchCategoriesCache(Class<SearchCategoriesContainer> clazz) {
        super(clazz);
    }

    @Override
    public String getKey() {
        // This is the fixed key this cache reports to DescriptorStore. It differs from the key used by
        // CymeMexCategoriesCache.
        return "SEARCH_CATEGORIES";
    }
}
