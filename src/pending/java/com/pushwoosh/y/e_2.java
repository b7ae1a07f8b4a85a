/*
 * Runs a request on a background thread through a weakly held client, then passes a non-null
 * result to a callback on the main thread. Because the client is held weakly, the task keeps no
 * client alive: once the client is collected, doInBackground returns null and the callback is
 * skipped.
 */
package com.pushwoosh.y;

import android.os.AsyncTask;

import com.pushwoosh.function.Callback;
import com.zendanex.itraffic.msgmaps.map.Security.Result;
import com.pushwoosh.internal.network.PushRequest;
import com.pushwoosh.internal.network.c_2;
import com.pushwoosh.internal.utils.PWLog;

import java.lang.ref.WeakReference;

public final class e_2 extends AsyncTask<Void, Void, Result> {

    public final WeakReference<c_2> a;
    public final PushRequest b;
    public final String c;
    public final Callback d;

    public e_2(c_2 client, PushRequest request, String tag, Callback callback) {
        a = new WeakReference<>(client);
        this.b = request;
        this.c = tag;
        this.d = callback;
    }

    @Override
    public final Result doInBackground(Void... voids) {
        if (a.get() != null) {
            return a.get().a(b, c);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Result result) {
        super.onPostExecute(result);
        // A null result and an absent callback both end here with nothing done. An exception
        // thrown by the callback is logged under the tag RequestManager and not rethrown, so it
        // cannot crash onPostExecute.
        if (result != null && d != null) {
            try {
                d.process(result);
            } catch (Exception e) {
                PWLog.error("RequestManager", "Error while processing request callback: " + e.getMessage());
            }
        }
    }
}
