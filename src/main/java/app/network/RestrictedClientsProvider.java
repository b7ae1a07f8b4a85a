/*
 * Keeps HTTP client providers bound to whichever unrestricted, unmetered network is currently
 * available, and callers read them from the two atomic references. A single shared instance,
 * created lazily, registers a ConnectivityManager callback when it is constructed. onAvailable
 * builds a fresh pair of providers over the new network's socket factory, and onLost of that same
 * network clears both. While no such network is known, or if registration failed, both references
 * stay null.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.mapbox.common.Logger;
import com.mapbox.common.MapboxSDKCommon;

import java.util.concurrent.atomic.AtomicReference;

import javax.net.SocketFactory;

/**
 * Provides clients which will use restricted or unrestricted networks depending on connectivity status
 */
public final class RestrictedClientsProvider {

    /**
     * Written on the callback thread and read from other threads, hence atomic references; null
     * means no suitable network.
     */
    public final AtomicReference<ApiClientProvider> unrestrictedClients = new AtomicReference<>();
    public final AtomicReference<ApiClientProvider> restrictedClients = new AtomicReference<>();

    /**
     * 0 keeps the providers' default per-host request limit; any other value is applied only to
     * providers built at the next onAvailable.
     */
    public byte priority = 0;

    /**
     * Stays false if registration fails, so a later call to registerNetworkCallback retries.
     */
    public boolean registered = false;

    public static final class SharedInstanceHolder {
        public static final RestrictedClientsProvider INSTANCE = new RestrictedClientsProvider();
    }

    public RestrictedClientsProvider() {
        registerNetworkCallback();
    }

    public synchronized void registerNetworkCallback() {
        if (registered) {
            return;
        }

        // Both capabilities are required, so a network that is only metered never reaches
        // onAvailable.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                .build();

        ConnectivityManager connectivityManager = (ConnectivityManager) MapboxSDKCommon.INSTANCE
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
           connectivityManager.registerNetworkCallback(request, new NetworkListener());
        } catch (Exception ex) {
            Logger.w("RestrictedClientsProvider", "Unable to register network callback to determine connection type: " +
                    ex.getMessage() + " Following restricted network request will fail.");
            return;
        }
        registered = true;
    }

    public final class NetworkListener extends ConnectivityManager.NetworkCallback {
        private Network current;

        @Override
        public void onAvailable(Network network) {
            // Unrestricted network is available, we create new clients and drop the old - if any.
            SocketFactory socketFactory = network.getSocketFactory();
            ApiClientProvider unrestrictedClients = new ApiClientProvider(socketFactory, false);
            ApiClientProvider restrictedClients = new ApiClientProvider(socketFactory, true);

            if (priority != 0) {
                unrestrictedClients.setMaxRequestsPerHost2(priority);
                restrictedClients.setMaxRequestsPerHost2(priority);
            }

            RestrictedClientsProvider.this.unrestrictedClients.set(unrestrictedClients);
            RestrictedClientsProvider.this.restrictedClients.set(restrictedClients);
            current = network;
        }

        @Override
        public void onLost(Network network) {
            // Losing an older network, for example A after B became available, leaves B's
            // providers in place.
            if (!network.equals(current)) {
                return;
            }
            current = null;
            unrestrictedClients.set(null);
            restrictedClients.set(null);
        }

        @Override
        public void onUnavailable() {
            // nothing to do here
        }
    }
}
