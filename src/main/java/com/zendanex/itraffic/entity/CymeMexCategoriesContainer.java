/*
 * Carries two lists read from JSON by Gson: the main categories under the key
 * crowdInformationMainTypes and the subcategories under crowdInformationSubTypes. It gives the
 * pair value equality. @Keep holds the class and its members through code shrinking, so the field
 * names Gson reads by reflection stay in place.
 */
package com.zendanex.itraffic.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class CymeMexCategoriesContainer {
    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject)
            return true;
        if (!(otherObject instanceof CymeMexCategoriesContainer))
            return false;
        CymeMexCategoriesContainer otherContainer = (CymeMexCategoriesContainer) otherObject;
        // Equal only when both lists are equal element by element and in order. Both lists must be
        // equal this way, or null on both objects.
        return !(!Objects.equals(categories, otherContainer.categories) || !Objects.equals(subcategories, otherContainer.subcategories));
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in its
     * equals and hashCode.
     */
    public List<CymeMexCategory> getCategories() {
        return categories;
    }

    public List<CymeMexSubCategory> getSubcategories() {
        return subcategories;
    }

    /**
     * Hashes the same two lists that equals compares, so equal containers get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(categories, subcategories);
    }

    public void setCategories(List<CymeMexCategory> categories) {
        this.categories = categories;
    }

    public void setSubcategories(List<CymeMexSubCategory> subcategories) {
        this.subcategories = subcategories;
    }

    @SerializedName("crowdInformationMainTypes")
    private List<CymeMexCategory> categories;
    @SerializedName("crowdInformationSubTypes")
    private List<CymeMexSubCategory> subcategories;
}
