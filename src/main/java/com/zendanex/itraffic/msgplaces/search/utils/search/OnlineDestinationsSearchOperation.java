package com.zendanex.itraffic.msgplaces.search.utils.search;

/**
 * The online destination search; callers name its scope through
 * {@code OnlineDestinationsSearchOperation$OnlineSearchType}.
 */
public final class OnlineDestinationsSearchOperation {

    private OnlineDestinationsSearchOperation() {
    }
}
