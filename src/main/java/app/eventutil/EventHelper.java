/*
 * Provides static helpers for event screens plus an on/off switch for speed-camera and
 * automatic-alert processing. updateSeldaBexState reads three static flags and a preference. It
 * then either starts SeldaBexManager (its own handler thread and bus registration) and resets and
 * registers AutomaticAlertManager, or unregisters both and tears the thread down. The bind methods
 * fill event rows and cards: date labels, colours, the expired marker, the category label,
 * Picasso-loaded images and the subscribe icon. Callers set the flags before calling the switch,
 * and the bind methods run on the UI thread because they touch views.
 */
package app.eventutil;

import app.events.EventTextFormatter;

import timeutils.TimeRangeUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.app.ConsumerItrafficApp;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.sharedpreferences.AppPreferences;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import app.util.AppUtils;
import app.stores.EventCategoryStore;
import seldabex.SeldaBexManager;
import alerts.AutomaticAlertManager;
import app.logging.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


/**
 * Holds the event-screen view binding and the speed-camera and auto-alert switch. The static
 * flags below are read by updateSeldaBexState.
 */
public final class EventHelper {
    /**
     * Any one of manualAlertActive and seldaBexEnabled, or autoAlertEnabled together with the
     * preference, keeps processing active.
     */
    public static boolean manualAlertActive;
    public static boolean seldaBexEnabled;
    /**
     * This flag only counts when AppPreferences.isSeldaBexEnabled() is also true.
     */
    public static boolean autoAlertEnabled;
    public static Context applicationContext;

    public static void updateSeldaBexState() {
        // SeldaBexManager's state is static; its INSTANCE is used both as the lock and as the bus
        // subscriber.
        SeldaBexManager instance = SeldaBexManager.INSTANCE;
        // This runs before either branch, so sound follows seldaBexEnabled on every call.
        // Deactivation later sets it back to false.
        SeldaBexManager.soundDisabled = seldaBexEnabled;
        // Example: manualAlertActive false, seldaBexEnabled false and autoAlertEnabled true with
        // the preference off takes the else branch and stops both managers.
        if (manualAlertActive || seldaBexEnabled || (autoAlertEnabled && AppPreferences.isSeldaBexEnabled())) {
            // Holding the lock stops two concurrent calls from both seeing isNavigating false and
            // starting two handler threads.
            synchronized (instance) {
                // isNavigating makes activation idempotent: repeated activating calls leave the
                // running thread and its bus registration in place.
                if (!SeldaBexManager.isNavigating) {
                    AppLogger.log(false, "speedCamera2", "speedCameraLog2", " activate()");
                    SeldaBexManager.isNavigating = true;
                    HandlerThread thread = new HandlerThread("SPEED_CAMERA_LOCATION_HANDLER_THREAD_TAG");
                    SeldaBexManager.handlerThread = thread;
                    thread.start();
                    // getLooper is only valid after start(), since it waits for the thread to
                    // create its Looper; work posted to this handler runs off the main thread.
                    SeldaBexManager.handler = new Handler(thread.getLooper());
                    AppUtils.registerBus(instance);
                }
            }
            // Register auto alert listener.
            AutomaticAlertManager manager = AutomaticAlertManager.INSTANCE;
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert startProcessing()");
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert resetVariables()");
            // Unlike the speed-camera part, this reset and registration happen on every activating
            // call, setting firstRun and zeroing the last-processing time each time.
            AutomaticAlertManager.firstRun = true;
            AutomaticAlertManager.timeOfLastProcessing = 0L;
            AppUtils.registerBus(manager);
        } else {
            // Un-register auto alert listener.
            AutomaticAlertManager manager = AutomaticAlertManager.INSTANCE;
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert stopProcessing()");
            // The alert manager is unregistered on every stopping call, before and regardless of
            // the speed-camera check below.
            AppUtils.unregisterBus(manager);
            synchronized (instance) {
                if (SeldaBexManager.isNavigating) {
                    // Only deactivate if were previously activated.
                    AppLogger.log(false, "speedCamera2", "speedCameraLog2", " deactivate()");
                    SeldaBexManager.isNavigating = false;
                    if (SeldaBexManager.handler != null) {
                        // Pending callbacks are dropped before the thread quits, so nothing queued
                        // runs after deactivation; nulling the fields lets the next activation
                        // build fresh ones.
                        SeldaBexManager.handler.removeCallbacksAndMessages(null);
                        SeldaBexManager.handler = null;
                    }
                    if (SeldaBexManager.handlerThread != null) {
                        SeldaBexManager.handlerThread.quit();
                        SeldaBexManager.handlerThread = null;
                    }
                    AppUtils.unregisterBus(instance);
                    // Sound is reset only when stopping from an active state; if the manager was
                    // already stopped, the value set at the top of the method remains.
                    SeldaBexManager.soundDisabled = false;
                }
            }
        }
    }

    /**
     * Fills the date labels of an event row. The weekday label replaces the calendar block when
     * the event falls between now and startOfDayAfter(1), or between startOfDayAfter(1) and
     * startOfDayAfter(2), or when the filter is WEEKEND.
     */
    public static void bindEventDate(Activity activity, Event event, EventTimeFilterValue timeFilter, RelativeLayout view) {
        // These lookups assume the row layout contains all four ids; a missing id would return
        // null and fail on the first setText or setVisibility.
        LinearLayout calendar = view.findViewById(R.id.calendarLayout);
        TextView dayOfWeek = view.findViewById(R.id.day_of_week_label);
        TextView month = view.findViewById(R.id.month_label);
        TextView dayOfMonth = view.findViewById(R.id.day_of_month_label);
        // When getTimeFilterLabel returns null, the label falls back to the full weekday name of
        // the start in the default locale, e.g. "Friday".
        String dayOfWeekText = EventTextFormatter.getTimeFilterLabel(activity, event, timeFilter);
        if (dayOfWeekText == null) {
            dayOfWeekText = DateFormat.format("EEEE", new Date(event.getStartTimestampMillis())).toString();
        }
        dayOfWeek.setText(dayOfWeekText);
        // "dd" gives a two-digit day such as "05" and "MMM" gives the short month name, both in
        // the default locale and both taken from the start timestamp.
        dayOfMonth.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(event.getStartTimestampMillis())));
        month.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date(event.getStartTimestampMillis())));
        if (TimeRangeUtils.isInRange(event, System.currentTimeMillis(), TimeRangeUtils.startOfDayAfter(1)) || timeFilter == EventTimeFilterValue.WEEKEND || TimeRangeUtils.isInRange(event, TimeRangeUtils.startOfDayAfter(1), TimeRangeUtils.startOfDayAfter(2))) {
            calendar.setVisibility(View.GONE);
            dayOfWeek.setVisibility(View.VISIBLE);
        } else {
            calendar.setVisibility(View.VISIBLE);
            dayOfWeek.setVisibility(View.GONE);
        }
    }

    /**
     * Fills an event card from the event and its category in EventCategoryStore. When the category
     * id is not found, only the image clear and the expired marker are applied: no colour, label
     * or images.
     */
    public static void bindEventCard(Event event, PercentRelativeLayout view, boolean showCategoryLabel) {
        ImageView eventImageView = view.findViewById(R.id.event_image);
        ImageView categoryImageView = view.findViewById(R.id.category_icon);
        RelativeLayout layoutCategoryLabel = view.findViewById(R.id.eventCategoryNameWrapper);
        TextView textEventView = view.findViewById(R.id.eventCategoryName);

        EventCategory category = EventCategoryStore.getInstance().getById(event.getCategory());

        // The image is cleared before any load, so an earlier image does not remain while the new
        // one loads or when this event has no image URL.
        eventImageView.setImageDrawable(null);

        // Either the expired flag or an end time before now marks the card expired, which also
        // suppresses the category label below.
        final boolean isExpired = event.isExpired() || (event.getEndTimestampMillis() < System.currentTimeMillis());
        if (isExpired) {
            view.findViewById(R.id.expiredIndicator).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.expiredIndicator).setVisibility(View.GONE);
        }

        if (category != null) {
            view.setBackgroundColor(category.getColor());
            // The label is only ever made visible here; when this test fails, its visibility stays
            // as the layout or an earlier bind left it.
            if (showCategoryLabel && !isExpired) {
                textEventView.setVisibility(View.VISIBLE);
                textEventView.setText(category.getName());
                layoutCategoryLabel.setBackgroundColor(category.getColor());
                // An alpha of 210 out of 255 makes the label background about 82% opaque, so the
                // card shows slightly through it.
                layoutCategoryLabel.getBackground().setAlpha(210);
            }
            if (AppUtils.isStringNotEmpty(category.getImage())) {
                // The icon's target size comes from two dimension resources, converted to pixels
                // and truncated to int.
                final int width = (int) ConsumerItrafficApp.context.getResources().getDimension(R.dimen.activity_image_horizontal_margin);
                final int height = (int) ConsumerItrafficApp.context.getResources().getDimension(R.dimen.alert_element_height);

                RequestCreator sizingCreator = Picasso.get().load(category.getImage());
                sizingCreator.resize(width, height);
                sizingCreator.centerCrop();
                sizingCreator.into(categoryImageView, null);
            }

            if (AppUtils.isStringNotEmpty(event.getImageUrl())) {
                int deviceWidthForImage = AppUtils.getScreenSize(ConsumerItrafficApp.context).x;
                // Both width and height come from the screen's x size, so the image height is that
                // width halved in portrait and quartered otherwise. Example: a 1080-pixel-wide
                // screen gives 1080x540 in portrait and 1080x270 in landscape.
                int deviceHeight = AppUtils.getScreenSize(ConsumerItrafficApp.context).x;
                int deviceHeightForImage;
                if (ConsumerItrafficApp.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    deviceHeightForImage = deviceHeight / 2;
                } else {
                    deviceHeightForImage = deviceHeight / 4;
                }

                // The pixel width is also added to the URL as a w parameter, e.g. "...?w=1080",
                // before Picasso resizes and center-crops to the computed box.
                RequestCreator sizingCreator = Picasso.get().load(event.getImageUrl() + "?w=" + deviceWidthForImage);
                sizingCreator.resize(deviceWidthForImage, deviceHeightForImage);
                sizingCreator.centerCrop();
                sizingCreator.into(eventImageView, null);
            }
        }
    }

    /**
     * A subscribed event gets the check icon and green text; otherwise it gets the plus icon and
     * grey text. Colours are read through the application context's resources.
     */
    public static void bindSubscribedState(boolean subscribed, ImageView image, TextView text) {
        if (subscribed) {
            image.setImageResource(R.drawable.ic_add_correct);
            text.setTextColor(ConsumerItrafficApp.context.getResources().getColor(R.color.app_green));
        } else {
            image.setImageResource(R.drawable.ic_add);
            text.setTextColor(ConsumerItrafficApp.context.getResources().getColor(R.color.medium_grey));
        }
    }
}
