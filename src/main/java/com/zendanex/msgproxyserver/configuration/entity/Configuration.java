/*
 * A Serializable holder for server-supplied settings: refresh rates in seconds for several data
 * kinds, a configuration timestamp, a fuzzy-search offset, and lists of congestion color codes,
 * legend images and RSA providers. The lists start empty, but setters store whatever reference
 * they get, including null. Getters return the live list, so changing it changes this
 * configuration. ConfigurationUpdate pairs one instance with change flags.
 */
package com.zendanex.msgproxyserver.configuration.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Configuration implements Serializable {

    /**
     * Keep this fixed so previously serialized instances still deserialize. CongestionColorCode,
     * CongestionIndexLegendImage and RSAProvider use the same value.
     */
    private static final long serialVersionUID = 7254564085865504363L;

    private List<CongestionColorCode> congestionColorCodes = new ArrayList<>();
    /**
     * The int rates default to 0 until set, and nothing here checks their range, so zero or
     * negative values pass through.
     */
    private int configurationRefreshRateInSeconds;
    private List<CongestionIndexLegendImage> congestionIndexLegendImages = new ArrayList<>();
    private int dataRefreshRateInSeconds;
    private int navigationRefreshRateInSeconds;
    private int realtimeRefreshRateInSeconds;
    /**
     * List elements must be serializable too for serialization to succeed; RSAProvider is.
     */
    private List<RSAProvider> rsaProviders = new ArrayList<>();
    private int sponsorsRefreshRateInSeconds;
    private int eventsCategoriesRefreshRateInSeconds;
    private int eventsRefreshRateInSeconds;
    /**
     * The only long field; the refresh rates are ints.
     */
    private long configurationTimestampInSeconds;
    private int fuzzySearchSubCategoryOffset;

    public int getConfigurationRefreshRateInSeconds() {
        return this.configurationRefreshRateInSeconds;
    }

    public long getConfigurationTimestampInSeconds() {
        return this.configurationTimestampInSeconds;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CongestionColorCode> getCongestionColorCodes() {
        return this.congestionColorCodes;
    }

    public List<CongestionIndexLegendImage> getCongestionIndexLegendImages() {
        return this.congestionIndexLegendImages;
    }

    public int getDataRefreshRateInSeconds() {
        return this.dataRefreshRateInSeconds;
    }

    public int getEventsCategoriesRefreshRateInSeconds() {
        return this.eventsCategoriesRefreshRateInSeconds;
    }

    public int getEventsRefreshRateInSeconds() {
        return this.eventsRefreshRateInSeconds;
    }

    public int getFuzzySearchSubCategoryOffset() { return this.fuzzySearchSubCategoryOffset; }

    public int getNavigationRefreshRateInSeconds() { return this.navigationRefreshRateInSeconds; }

    public int getRealtimeRefreshRateInSeconds() {
        return this.realtimeRefreshRateInSeconds;
    }

    public List<RSAProvider> getRsaProviders() {
        return this.rsaProviders;
    }

    public int getSponsorsRefreshRateInSeconds() {
        return this.sponsorsRefreshRateInSeconds;
    }

    public void setConfigurationRefreshRateInSeconds(int configurationRefreshRateInSeconds) {
        this.configurationRefreshRateInSeconds = configurationRefreshRateInSeconds;
    }

    public void setConfigurationTimestampInSeconds(long configurationTimestampInSeconds) {
        this.configurationTimestampInSeconds = configurationTimestampInSeconds;
    }

    /**
     * Replaces the list reference without copying; passing null drops the empty default.
     */
    public void setCongestionColorCodes(List<CongestionColorCode> congestionColorCodes) {
        this.congestionColorCodes = congestionColorCodes;
    }

    public void setCongestionIndexLegendImages(List<CongestionIndexLegendImage> congestionIndexLegendImages) {
        this.congestionIndexLegendImages = congestionIndexLegendImages;
    }

    public void setDataRefreshRateInSeconds(int dataRefreshRateInSeconds) {
        this.dataRefreshRateInSeconds = dataRefreshRateInSeconds;
    }

    public void setEventsCategoriesRefreshRateInSeconds(int eventsCategoriesRefreshRateInSeconds) {
        this.eventsCategoriesRefreshRateInSeconds = eventsCategoriesRefreshRateInSeconds;
    }

    public void setEventsRefreshRateInSeconds(int eventsRefreshRateInSeconds) {
        this.eventsRefreshRateInSeconds = eventsRefreshRateInSeconds;
    }

    public void setFuzzySearchSubCategoryOffset(int fuzzySearchSubCategoryOffset) { this.fuzzySearchSubCategoryOffset = fuzzySearchSubCategoryOffset; }

    public void setNavigationRefreshRateInSeconds(int navigationRefreshRateInSeconds) { this.navigationRefreshRateInSeconds = navigationRefreshRateInSeconds; }

    public void setRealtimeRefreshRateInSeconds(int realtimeRefreshRateInSeconds) {
        this.realtimeRefreshRateInSeconds = realtimeRefreshRateInSeconds;
    }

    /**
     * Stores the caller's list, so later edits by the caller show up here.
     */
    public void setRsaProviders(List<RSAProvider> rsaProviders) {
        this.rsaProviders = rsaProviders;
    }

    public void setSponsorsRefreshRateInSeconds(int sponsorsRefreshRateInSeconds) {
        this.sponsorsRefreshRateInSeconds = sponsorsRefreshRateInSeconds;
    }

}
