/*
 * Pairs one Configuration, created empty, with one boolean per setting that records whether that
 * setting changed. The Configuration reference is final; its contents are filled through
 * getConfiguration(). All flags start false and are set one by one. isConfigurationUpdateAvailable
 * ORs all eleven flags, so any single change marks an update as available.
 */
package com.zendanex.msgproxyserver.configuration.entity;

public class ConfigurationUpdate
{
    private boolean congestionColorCodesChanged;
    /**
     * Final, so this object always holds the same Configuration, and callers change it in place.
     */
    private final Configuration configuration;
    private boolean configurationRefreshRateChanged;
    private boolean dataRefreshRateChanged;
    private boolean navigationRefreshRateChanged;
    private boolean realtimeDataRateChanged;
    private boolean rsaProvidersChanged;
    /**
     * Despite its name, this works as a change flag like the others and is part of the OR in
     * isConfigurationUpdateAvailable.
     */
    private boolean sponsorRefreshRate;
    private boolean eventCategoryRefreshRateChanged;
    private boolean eventRefreshRateChanged;
    private boolean congestionIndexLegendImagesChanged;
    private boolean fuzzySearchSubCatOffsetChanged;

    public ConfigurationUpdate()
    {
        // Starts with empty lists and zero numbers until the caller fills it.
        this.configuration = new Configuration();
    }

    public Configuration getConfiguration()
    {
        return this.configuration;
    }

    public boolean isConfigurationRefreshRateChanged()
    {
        return this.configurationRefreshRateChanged;
    }

    /**
     * For example, all flags false gives false; only fuzzySearchSubCatOffsetChanged true gives
     * true. A new flag must be added to this OR or it will never count.
     */
    public boolean isConfigurationUpdateAvailable()
    {
        boolean colorCodes = this.congestionColorCodesChanged;
        boolean dataRate = this.dataRefreshRateChanged;
        boolean navigationRate = this.navigationRefreshRateChanged;
        boolean realtimeRate = this.realtimeDataRateChanged;
        boolean rsaProviders = this.rsaProvidersChanged;
        boolean configurationRate = this.configurationRefreshRateChanged;
        boolean legendImages = this.congestionIndexLegendImagesChanged;
        boolean sponsorRate = this.sponsorRefreshRate;
        boolean eventCategoryRate = this.eventCategoryRefreshRateChanged;
        boolean eventRate = this.eventRefreshRateChanged;
        boolean fuzzySearchOffset = this.fuzzySearchSubCatOffsetChanged;
        return colorCodes || dataRate || navigationRate || realtimeRate || rsaProviders || configurationRate || legendImages || sponsorRate || eventCategoryRate || eventRate || fuzzySearchOffset;
    }

    public boolean isCongestionColorCodesChanged()
    {
        return this.congestionColorCodesChanged;
    }

    public boolean isCongestionIndexLegendImagesChanged()
    {
        return this.congestionIndexLegendImagesChanged;
    }

    public boolean isDataRefreshRateChanged()
    {
        return this.dataRefreshRateChanged;
    }

    public boolean isEventCategoryRefreshRateChanged()
    {
        return this.eventCategoryRefreshRateChanged;
    }

    public boolean isEventRefreshRateChanged()
    {
        return this.eventRefreshRateChanged;
    }

    public boolean isFuzzySearchSubCatOffsetChanged() { return this.fuzzySearchSubCatOffsetChanged; }

    public boolean isNavigationRefreshRateChanged()
    {
        return this.navigationRefreshRateChanged;
    }

    public boolean isRealtimeDataRateChanged()
    {
        return this.realtimeDataRateChanged;
    }

    public boolean isRsaProvidersChanged()
    {
        return this.rsaProvidersChanged;
    }

    /**
     * Reads the sponsor change flag, which has no "Changed" suffix.
     */
    public boolean isSponsorRefreshRate()
    {
        return this.sponsorRefreshRate;
    }

    public void setConfigurationRefreshRateChanged(boolean configurationRefreshRateChanged)
    {
        this.configurationRefreshRateChanged = configurationRefreshRateChanged;
    }

    public void setCongestionColorCodesChanged(boolean congestionColorCodesChanged)
    {
        this.congestionColorCodesChanged = congestionColorCodesChanged;
    }

    public void setCongestionIndexLegendImagesChanged(boolean congestionIndexLegendImagesChanged)
    {
        this.congestionIndexLegendImagesChanged = congestionIndexLegendImagesChanged;
    }

    public void setDataRefreshRateChanged(boolean dataRefreshRateChanged)
    {
        this.dataRefreshRateChanged = dataRefreshRateChanged;
    }

    public void setEventCategoryRefreshRateChanged(boolean eventCategoryRefreshRateChanged)
    {
        this.eventCategoryRefreshRateChanged = eventCategoryRefreshRateChanged;
    }

    public void setEventRefreshRateChanged(boolean eventRefreshRateChanged)
    {
        this.eventRefreshRateChanged = eventRefreshRateChanged;
    }

    public void setFuzzySearchSubCatOffsetChanged(boolean fuzzySearchSubCatOffsetChanged)
    {
        this.fuzzySearchSubCatOffsetChanged = fuzzySearchSubCatOffsetChanged;
    }

    public void setNavigationRefreshRateChanged(boolean navigationRefreshRateChanged)
    {
        this.navigationRefreshRateChanged = navigationRefreshRateChanged;
    }

    public void setRealtimeDataRateChanged(boolean realtimeDataRateChanged)
    {
        this.realtimeDataRateChanged = realtimeDataRateChanged;
    }

    public void setRsaProvidersChanged(boolean rsaProvidersChanged)
    {
        this.rsaProvidersChanged = rsaProvidersChanged;
    }

    public void setSponsorRefreshRate(boolean sponsorRefreshRate)
    {
        this.sponsorRefreshRate = sponsorRefreshRate;
    }
}
