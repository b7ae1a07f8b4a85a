package app.clicks;

import com.zendanex.msgcommons.entity.LatLng2;

public interface ResultCallback {
    /**
     * It has a single method, so a lambda can implement it.
     */
    void onResult(LatLng2 location);
}
