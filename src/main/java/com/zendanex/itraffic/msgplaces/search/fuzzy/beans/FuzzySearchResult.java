/*
 * Gson model of one search match, holding ids, place names, contact text, distance and location,
 * each bound to its JSON key by @SerializedName. Every field is boxed, so a key missing from the
 * JSON leaves its getter returning null rather than zero. @Keep stops the shrinker from stripping
 * or renaming the class that Gson fills by reflection.
 */
package com.zendanex.itraffic.msgplaces.search.fuzzy.beans;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FuzzySearchResult {
    @Expose
    @SerializedName("contact")
    private String contact;
    /**
     * Filled from the JSON key "containerName", not "container".
     */
    @Expose
    @SerializedName("containerName")
    private String container;
    @Expose
    @SerializedName("determinerId")
    private Integer determinerId;
    /**
     * Kept as a Double so an absent distance stays null instead of reading as 0.0.
     */
    @Expose
    @SerializedName("distanceInKm")
    private Double distanceInKm;
    @Expose
    @SerializedName("entryId")
    private Integer entryId;
    @Expose
    @SerializedName("itemId")
    private Integer itemId;
    @Expose
    @SerializedName("leveling")
    private Integer leveling;
    @Expose
    @SerializedName("location")
    private Location location;
    /**
     * The plain name comes from "poiName", while the JSON key "name" fills nameWithContainer
     * below; keep the two apart when renaming either.
     */
    @Expose
    @SerializedName("poiName")
    private String name;
    @Expose
    @SerializedName("name")
    private String nameWithContainer;
    @Expose
    @SerializedName("poiCategoryId")
    private Integer poiCategoryId;
    @Expose
    @SerializedName("poiCategorySubCategoryId")
    private Integer poiCategorySubCategoryId;
    @Expose
    @SerializedName("poiSubCategoryId")
    private Integer poiSubCategoryId;
    @Expose
    @SerializedName("popularity")
    private Integer popularity;

    /**
     * Getters return parsed values as they are; unboxing a null Integer or Double into an int or
     * double throws NullPointerException.
     */
    public String getContact() {
        return contact;
    }

    public String getContainer() {
        return container;
    }

    public Integer getDeterminerId() {
        return determinerId;
    }

    public Double getDistanceInKm() {
        return distanceInKm;
    }

    public Integer getEntryId() {
        return entryId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Integer getLeveling() {
        return leveling;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNameWithContainer() {
        return nameWithContainer;
    }

    public Integer getPoiCategoryId() {
        return poiCategoryId;
    }

    public Integer getPoiCategorySubCategoryId() {
        return poiCategorySubCategoryId;
    }

    public Integer getPoiSubCategoryId() {
        return poiSubCategoryId;
    }

    public Integer getPopularity() {
        return popularity;
    }

    /**
     * Setters assign directly without checks, so null is accepted for every property.
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public void setDeterminerId(Integer determinerId) {
        this.determinerId = determinerId;
    }

    public void setDistanceInKm(Double distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public void setEntryId(Integer entryId) {
        this.entryId = entryId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setLeveling(Integer leveling) {
        this.leveling = leveling;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameWithContainer(String nameWithContainer) {
        this.nameWithContainer = nameWithContainer;
    }

    public void setPoiCategoryId(Integer poiCategoryId) {
        this.poiCategoryId = poiCategoryId;
    }

    public void setPoiCategorySubCategoryId(Integer poiCategorySubCategoryId) {
        this.poiCategorySubCategoryId = poiCategorySubCategoryId;
    }

    public void setPoiSubCategoryId(Integer poiSubCategoryId) {
        this.poiSubCategoryId = poiSubCategoryId;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

}
