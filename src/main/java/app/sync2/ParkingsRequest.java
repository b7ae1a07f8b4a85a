/*
 * Network operation for the parkings endpoint: getPathSegments returns a new list on each call
 * holding itrafficserver then parkings, and the method and parameters go straight to
 * NetworkOperation.
 */
package app.sync2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.zendanex.msgcommons.network.NetworkOperation;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParkingsRequest extends NetworkOperation {
    public static final NetworkOperation.RequestMethod defaultMethod = NetworkOperation.RequestMethod.GET;

    public ParkingsRequest(@Nullable NetworkOperation.RequestMethod method, @NonNull HashMap<String, String> parameters) {
        super(method, parameters);
    }

    @NonNull
    @Override
    public ArrayList<String> getPathSegments() {
        ArrayList<String> segments = new ArrayList<>();
        segments.add("itrafficserver");
        segments.add("parkings");
        return segments;
    }
}
