package app.map.ui;

import B1.z0_2;

import android.view.View;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.zendanex.itraffic.ui.activities.WebViewBasedActivity;

public final class InitCallbacks implements
        B1.C_2,
        L5.o_2.a_2,
        t6.h_2,
        k7.e_2 {

    // Selects which registrar d() delegates to.
    public final int kind;

    public InitCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public z0_2 c(View view, z0_2 windowInsets) {
        int i = WebViewBasedActivity.NONE;
        r1.d_2 insets = windowInsets.a.f(7);
        // The top padding is always 0. The other three sides take the inset values.
        view.setPadding(insets.a, 0, insets.c, insets.d);
        return z0_2.b;
    }

    @Override
    public Object d(k7.v_2 container) {
        // Only kind 3 uses the sessions registrar; every other value uses the transport registrar.
        switch (kind) {
            case 3:
                return FirebaseSessionsRegistrar.a(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public void invoke(Object p0) {
        ((M4.b_2) p0).getClass();
    }

    @Override
    public t6.i_2 b(Object p0) {
        ConfigFetchHandler.a_2 response = (ConfigFetchHandler.a_2) p0;
        return t6.l.e(null);
    }

    /**
     * Always sets kind to 1, so d() delegates to the transport registrar.
     */
    public InitCallbacks(M4.b_2.a_2 source, int kind) {
        this.kind = 1;
    }
}
