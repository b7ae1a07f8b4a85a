package app.clicks;

import com.zendanex.msgcommons.entity.LocationResult;

public interface ResultCallback {
    /**
     * It has a single method, so a lambda can implement it.
     */
    void onLocationFound(LocationResult location);
}
