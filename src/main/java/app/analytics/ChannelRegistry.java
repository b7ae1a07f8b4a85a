/*
 * Keeps an insertion-ordered map from analytics channel type to tracker, built with a single
 * server sink entry.
 */
package app.analytics;

import analytics.OurServerSink;
import analytics.AnalyticsTracker;

import com.zendanex.itraffic.analytics.channels.AnalyticsChannelType;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ChannelRegistry {

    /**
     * Iteration follows insertion order.
     */
    public final LinkedHashMap<AnalyticsChannelType, AnalyticsTracker> channels;

    public ChannelRegistry() {
        // linkedMapOf returns a mutable LinkedHashMap, so entries can be added after construction;
        // iteration visits OUR_SERVER first.
        this.channels = MapsKt.linkedMapOf(
                        new Pair<AnalyticsChannelType, AnalyticsTracker>(AnalyticsChannelType.OUR_SERVER, new OurServerSink())
                );
    }

}
