package com.zendanex.itraffic.repository.persistance;

import app.persistence.DescriptorStore;

import com.zendanex.itraffic.entity.CymeMexCategoriesContainer;

public final class CymeMexCategoriesCache extends DescriptorStore<CymeMexCategoriesContainer> {

    public CymeMexCategoriesCache(Class<CymeMexCategoriesContainer> clazz) {
        super(clazz);
    }

    @Override
    public String getKey() {
        // This is the fixed key this cache reports to DescriptorStore. It differs from the key used by
        // SearchCategoriesCache.
        return "CROWD_SOURCE_CATEGORIES";
    }

}
