/*
 * Describes one search category read from JSON by Gson: its id, three icon URLs, a color, the POI
 * type ids it covers, English and Arabic names, and two flags for showing it in search and in
 * lists. As a DestinationInfo it exposes its id through getId. Getters and setters read and
 * replace each field directly, with no checks.
 */
package com.zendanex.itraffic.entity;

import destination.DestinationInfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SearchCategory implements DestinationInfo {
    /**
     * The empty constructor lets Gson create the object before it fills fields from JSON. Keys
     * missing from the JSON leave ints at 0, booleans false and references null.
     */
    public SearchCategory() {

    }

    /**
     * Sets six fields; the two names stay null and both show flags stay false, so callers that
     * build a category this way must set those through the setters if they need them.
     * coloredIconUrl, grayIconUrl and newIconUrl are all Strings, so keep the argument order.
     */
    public SearchCategory(int id, String coloredIconUrl, String grayIconUrl, String newIconUrl, int color, List<Integer> poiTypes) {
        this.id = id;
        this.coloredIconUrl = coloredIconUrl;
        this.grayIconUrl = grayIconUrl;
        this.color = color;
        this.poiTypes = poiTypes;
        this.newIconUrl = newIconUrl;
    }

    public String getArabicName() {
        return arabicName;
    }

    public int getColor() {
        return color;
    }

    public String getColoredIconUrl() {
        return coloredIconUrl;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getGrayIconUrl() {
        return grayIconUrl;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getNewIconUrl() {
        return newIconUrl;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Integer> getPoiTypes() {
        return poiTypes;
    }

    public boolean isShouldShowInList() {
        return shouldShowInList;
    }

    public boolean isShouldShowInSearch() {
        return shouldShowInSearch;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColoredIconUrl(String coloredIconUrl) {
        this.coloredIconUrl = coloredIconUrl;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setGrayIconUrl(String grayIconUrl) {
        this.grayIconUrl = grayIconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewIconUrl(String newIconUrl) {
        this.newIconUrl = newIconUrl;
    }

    public void setPoiTypes(List<Integer> poiTypes) {
        this.poiTypes = poiTypes;
    }

    public void setShouldShowInList(boolean shouldShowInList) {
        this.shouldShowInList = shouldShowInList;
    }

    public void setShouldShowInSearch(boolean shouldShowInSearch) {
        this.shouldShowInSearch = shouldShowInSearch;
    }

    @SerializedName("coloredIconUrl")
    private String coloredIconUrl;
    @SerializedName("grayIconUrl")
    private String grayIconUrl;
    @SerializedName("newIconUrl")
    private String newIconUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("color")
    private int color;
    @SerializedName("poiTypes")
    private List<Integer> poiTypes;
    @SerializedName("englishName")
    private String englishName;
    @SerializedName("arabicName")
    private String arabicName;
    @SerializedName("shouldShowInSearch")
    private boolean shouldShowInSearch;
    @SerializedName("shouldShowInList")
    private boolean shouldShowInList;
}
