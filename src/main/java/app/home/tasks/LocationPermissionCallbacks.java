/*
 * Lockable callbacks for the home screen's location permission: flushCache resumes location
 * tracking on the map's camera follower when the map and its controller exist, clearCache writes a
 * rejection log line, and reset does nothing.
 */
package app.home.tasks;

import android.util.SparseArray;

import app.geo.listeners.LocationCameraFollower;
import app.map.MapFragment;

import com.zendanex.itraffic.modules.home.fragments.HomeFragment;

import app.logging.AppLogger;

import permissions.Lockable;

// Location permission callbacks of the home screen; resumes map location tracking when granted
public final class LocationPermissionCallbacks implements Lockable {
    public final Object callbacks;

    /**
     * flushCache needs this constructor, because it casts callbacks to HomeFragment.
     */
    public LocationPermissionCallbacks(HomeFragment fragment) {
        this.callbacks = fragment;
    }

    /**
     * Stores a new SparseArray with initial capacity 10 as callbacks.
     */
    public LocationPermissionCallbacks(int ignored) {
        final SparseArray array = new SparseArray(10);
        this.callbacks = array;
    }

    @Override
    public void flushCache() {
        final MapFragment mapFragment = ((HomeFragment) this.callbacks).getMapFragment();
        // A null map fragment or controller ends the call without resuming anything.
        if (mapFragment != null) {
            final LocationCameraFollower locationController = mapFragment.locationController;
            if (locationController != null) {
                locationController.resumeTracking();
            }
        }
    }

    @Override
    public void clearCache() {
        // Only records the rejection through AppLogger; nothing else changes.
        AppLogger.log(false, "permissions", "permissionsLog", "HomeFragment.showGeneralLocationNeedPermissionSnack().onPermissionsRejected()");
    }

    @Override
    public void reset() {
    }
}
