/*
 * Pairs the list of search categories with one extra category held apart under the JSON key
 * moreCategory. Gson fills both from matching keys, and getters and setters read or replace them.
 */
package com.zendanex.itraffic.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SearchCategoriesContainer {
    public SearchCategory getMoreCategory() {
        return moreCategory;
    }

    public List<SearchCategory> getSearchCategories() {
        return searchCategories;
    }

    public void setMoreCategory(SearchCategory moreCategory) {
        this.moreCategory = moreCategory;
    }

    public void setSearchCategories(List<SearchCategory> searchCategories) {
        this.searchCategories = searchCategories;
    }

    @SerializedName("moreCategory")
    private SearchCategory moreCategory;
    @SerializedName("searchCategories")
    private List<SearchCategory> searchCategories;
}
