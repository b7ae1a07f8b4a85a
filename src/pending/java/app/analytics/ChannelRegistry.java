package app.analytics;

import analytics.OurServerSink;
import app.lazy.Pair2;

import com.zendanex.itraffic.analytics.channels.AnalyticsChannelType;

import java.util.LinkedHashMap;

import kotlin.collections.G_2;

public final class ChannelRegistry {

    /**
     * Raw type, so keys and values are unchecked when read back. Iteration follows insertion
     * order.
     */
    public final LinkedHashMap channels;

    public ChannelRegistry() {
        // Registers a single sink, under OUR_SERVER.
        this.channels = G_2.A(
                        new Pair2<>(AnalyticsChannelType.OUR_SERVER,new OurServerSink())
                );
    }

}
