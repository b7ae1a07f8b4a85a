/*
 * Adapts one source object to four unrelated interfaces, and each method casts source to the type
 * it needs, so only the methods matching the object passed in can succeed. getStore reads an SDK
 * context's event queue, accept starts a location request completed through the given task source,
 * refresh clears a selected map marker, and get returns the crash reporting instance.
 */
package app.events;

import app.crashlytics.CrashlyticsInstance;
import app.dorverix.Refreshable;
import app.map.MapClickHandler;

import com.zendanex.itraffic.dralelia.view.DraleLiaActivity;

import module.ActivityProvider;
import preconditions.SizeCalculator;
import provider.ValueSupplier;
import remote.ResultAcceptor;

public final class ServiceAdapter implements StoreProvider, ValueSupplier, ResultAcceptor, Refreshable {
    public final Object source;

    public ServiceAdapter(Object obj) {
        this.source = obj;
    }

    @Override
    public EventQueue getStore() {
        return ((SdkContext) (SdkRef) this.source).eventQueue;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        tasks.TaskSource completion = (tasks.TaskSource) obj2;
        com.google.android.gms.internal.location.S_2 locationClient = (com.google.android.gms.internal.location.S_2) obj;
        com.google.android.gms.common.api.a_2 api = com.google.android.gms.internal.location.n_2.k;
        locationClient.K((com.google.android.gms.location.k_2) this.source, completion);
    }

    @Override
    public void refresh() {
        // A null gesture controller skips the clear.
        MapClickHandler mapClickHandler = ((DraleLiaActivity) this.source).getMapFragment().getGestureController();
        if (mapClickHandler != null) {
            mapClickHandler.clearSelectedMarker();
        }
    }

    @Override
    public Object get() {
        ((ActivityProvider) this.source).getClass();
        // The getClass call on source above only forces the cast, failing early when source is not
        // an ActivityProvider; the returned instance does not depend on source.
        final CrashlyticsInstance firebaseCrashlytics = CrashlyticsInstance.getInstance();

        SizeCalculator.requireProvided(firebaseCrashlytics);

        return firebaseCrashlytics;
    }
}
