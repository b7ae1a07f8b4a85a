/*
 * Callback interface that hands one LatLng location to onResult.
 */
package app.clicks;

import com.zendanex.msgcommons.entity.LatLng;

public interface ResultCallback {
    void onResult(LatLng location);
}
