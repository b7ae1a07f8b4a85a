package app.telemetry;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.QueryFeaturesCallback;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListener;

import java.util.concurrent.Callable;

/**
 * Wraps one target object that each entry point reads in its own way: as a Callable that produces
 * the next task in a continuation, or as a puck-location listener that receives a query result.
 */
public final class LocationCallbackAdapter implements util.ListenerSet.Event, QueryFeaturesCallback, tasks.Continuation {

    public final Object target;

    public LocationCallbackAdapter(ContributeDescriptorSource.EventContext eventContext, Object target, long timestamp) {
        this.target = target;
    }

    @Override
    public Object then(tasks.Task task) throws Exception {
        // The result is whatever task the target's call returns, and an exception from call
        // propagates out of then. A target that is not a Callable fails the cast.
        return (tasks.Task) ((Callable) this.target).call();
    }

    @Override
    public void invoke(Object obj) {
        ((ContributeDescriptorSource) obj).getClass();
    }

    @Override
    public void run(Expected expected) {
        LocationComponentPluginImpl.c((PuckLocatedAtPointListener) this.target, expected);
    }

    public LocationCallbackAdapter(Object obj) {
        this.target = obj;
    }
}
