/*
 * Caches a notification title and text, loaded once at creation from two subclass hooks, and
 * serves them through the final getters that the base notification builder calls. It also keeps
 * the service registered on the default EventBus from creation until destruction.
 */
package app.location4;

import app.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseForegroundTextUpdateLocationService extends BaseLocationForegroundService{

    public String contentTitle;
    public String contentText;

    @Override
    public final String getContentTitle() {
        return contentTitle;
    }

    @Override
    public final String getContentText() {
        return contentText;
    }

    @Override
    public void onCreate() {
        AppLogger.log(false,"location", LOCATION_TAG, "BaseForegroundTextUpdateLocationService   onCreate() called");

        super.onCreate();

        // Both fields are filled only after super.onCreate returns, and the getters return null
        // until then.
        contentTitle = loadContentTitle();
        contentText = loadContentText();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        AppLogger.log(false,"location", LOCATION_TAG, "BaseForegroundTextUpdateLocationService   onDestroy() called");

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract String loadContentTitle();

    public abstract String loadContentText();
}
