package com.zendanex.itraffic.msgplaces.search.utils.search;

/**
 * The online destination search; callers name its scope through {@link OnlineSearchType}.
 */
public final class OnlineDestinationsSearchOperation {

    private OnlineDestinationsSearchOperation() {
    }

    /**
     * Scope of an online search, either ALL or POIS.
     */
    public enum OnlineSearchType {
        ALL,
        POIS
    }
}
