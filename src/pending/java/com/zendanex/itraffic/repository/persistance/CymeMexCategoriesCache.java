package com.zendanex.itraffic.repository.persistance;

import cache.LocalCache;

import com.zendanex.itraffic.entity.CymeMexCategoriesContainer;

public final class CymeMexCategoriesCache extends LocalCache<CymeMexCategoriesContainer> {

    public CymeMexCategoriesCache(Class<CymeMexCategoriesContainer> clazz) {
        super(clazz);
    }

    @Override
    public String getKey() {
        // This is the fixed key this cache reports to LocalCache. It differs from the key used by
        // SearchCategoriesCache.
        return "CROWD_SOURCE_CATEGORIES";
    }

}
