package app.eventutil;

import app.events.Codec;
import app.events.EventTextFormatter;
import common.LogDateFormats;
import app.events.Logger2;

import dates.CategoryMapper;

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

import com.bugfender.sdk.i1_2;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the event-screen view binding, the speed-camera and auto-alert switch, and the JSON codec
 * for log entries. The static flags below are read by updateSeldaBexState.
 */
public final class EventHelper implements Codec {
    /**
     * Any one of these flags keeps tracking active. autoAlertEnabled counts only while the
     * speed-camera preference is also on.
     */
    public static boolean manualAlertActive;
    public static boolean seldaBexEnabled;
    public static boolean autoAlertEnabled;
    public static Context appContext;

    @Override
    public Object decode(String serialized) {
        return parseLogEntry(serialized);
    }

    /**
     * Builds a log entry from one JSON line. "line", "level" and "absoluteTime" are required: if
     * one is missing or not numeric, the whole entry is null. Every other key becomes "" when
     * absent. The key-to-field pairs match serializeLogEntry, so a round trip keeps each value in
     * the same field.
     */
    public static i1_2 parseLogEntry(String line) {
        try {
            JSONObject json = new JSONObject(line);
            int id = json.getInt("line");
            int tag = json.getInt("level");
            long timestamp = json.getLong("absoluteTime");
            String dateValue = json.optString("date");
            Date date = null;
            // A missing or unparsable date leaves d null instead of failing the whole entry.
            try {
                date = LogDateFormats.getFormat().parse(dateValue);
            } catch (ParseException ignored) {}
            String package_ = json.has("tag") ? json.getString("tag") : "";
            String clazz = json.has("method") ? json.getString("method") : "";
            String method = json.has("file") ? json.getString("file") : "";
            String extra = json.has("text") ? json.getString("text") : "";
            String extra2 = json.has("thn") ? json.getString("thn") : "";
            String extra3 = json.has("th") ? json.getString("th") : "";

            i1_2 logEntry = new i1_2();
            logEntry.a_5 = id;
            logEntry.b = tag;
            logEntry.c = timestamp;
            logEntry.d = date;
            logEntry.e = package_;
            logEntry.f = clazz;
            logEntry.g = method;
            logEntry.h = extra;
            logEntry.i = extra2;
            logEntry.j = extra3;
            return logEntry;
        } catch (JSONException ignored) {
            // Silently fail.
            return null;
        }
    }

    @Override
    public String encode(Object toSerialize) {
        return serializeLogEntry((i1_2) toSerialize);
    }

    /**
     * The inverse of parseLogEntry, with the same keys. Null string fields are written as "", so
     * parsing always gives back non-null strings.
     */
    public static String serializeLogEntry(i1_2 logEntry) {
        try {
            JSONObject json = new JSONObject();

            json.put("line", logEntry.a_5);
            json.put("level", logEntry.b);
            json.put("absoluteTime", logEntry.c);
            json.put("date", LogDateFormats.getFormat().format(logEntry.d));
            json.put("tag", logEntry.e != null ? logEntry.e : "");
            json.put("method", logEntry.f != null ? logEntry.f : "");
            json.put("file", logEntry.g != null ? logEntry.g : "");
            json.put("text", logEntry.h != null ? logEntry.h : "");
            json.put("thn", logEntry.i != null ? logEntry.i : "");
            json.put("th", logEntry.j != null ? logEntry.j : "");

            return json.toString();
        } catch (JSONException e) {
            Logger2.d(e);
            return null;
        }
    }


    /**
     * Turns speed-camera tracking and auto-alert listening on or off together, based on the static
     * flags.
     */
    public static void updateSeldaBexState() {
        SeldaBexManager instance = SeldaBexManager.INSTANCE;
        // This runs before either branch, so sound follows seldaBexEnabled on every call.
        // Deactivation later sets it back to false.
        SeldaBexManager.soundDisabled = seldaBexEnabled;
        if (manualAlertActive || seldaBexEnabled || (autoAlertEnabled && AppPreferences.isSeldaBexEnabled())) {
            // The navigating check under the manager's lock makes activation idempotent. Repeat
            // calls start no second handler thread and register the bus only once.
            synchronized (instance) {
                if (!SeldaBexManager.navigating) {
                    AppLogger.log(false, "speedCamera2", "speedCameraLog2", " activate()");
                    SeldaBexManager.navigating = true;
                    HandlerThread thread = new HandlerThread("SPEED_CAMERA_LOCATION_HANDLER_THREAD_TAG");
                    SeldaBexManager.handlerThread = thread;
                    thread.start();
                    // The handler needs the thread's looper, so the thread must be started first.
                    SeldaBexManager.handler = new Handler(thread.getLooper());
                    AppUtils.registerBus(instance);
                }
            }
            // Register auto alert listener.
            AutomaticAlertManager manager = AutomaticAlertManager.INSTANCE;
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert startProcessing()");
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert resetVariables()");
            // Unlike the speed-camera setup above, this reset runs on every activating call, even
            // while tracking is already on.
            AutomaticAlertManager.firstRun = true;
            AutomaticAlertManager.timeOfLastProcessing = 0L;
            AppUtils.registerBus(manager);
        } else {
            // Un-register auto alert listener.
            AutomaticAlertManager manager = AutomaticAlertManager.INSTANCE;
            AppLogger.log(false, "automaticGeofences", "automaticGeofencesLog", "auto alert stopProcessing()");
            AppUtils.unregisterBus(manager);
            // Only a previously activated manager is torn down. Clearing the handler and thread
            // lets a later activation create fresh ones.
            synchronized (instance) {
                if (SeldaBexManager.navigating) {
                    // Only deactivate if were previously activated.
                    AppLogger.log(false, "speedCamera2", "speedCameraLog2", " deactivate()");
                    SeldaBexManager.navigating = false;
                    if (SeldaBexManager.handler != null) {
                        SeldaBexManager.handler.removeCallbacksAndMessages(null);
                        SeldaBexManager.handler = null;
                    }
                    if (SeldaBexManager.handlerThread != null) {
                        SeldaBexManager.handlerThread.quit();
                        SeldaBexManager.handlerThread = null;
                    }
                    AppUtils.unregisterBus(instance);
                    SeldaBexManager.soundDisabled = false;
                }
            }
        }
    }

    /**
     * Fills the date labels of an event row. The weekday label replaces the calendar block when
     * the event falls between now and dayStart(1), or between dayStart(1) and dayStart(2), or when
     * the filter is WEEKEND.
     */
    public static void bindEventDate(Activity activity, Event event, EventTimeFilterValue timeFilter, RelativeLayout view) {
        LinearLayout calendar = view.findViewById(R.id.calendarLayout);
        TextView dayOfWeek = view.findViewById(R.id.day_of_week_label);
        TextView month = view.findViewById(R.id.month_label);
        TextView dayOfMonth = view.findViewById(R.id.day_of_month_label);
        String dayOfWeekText = EventTextFormatter.getTimeFilterLabel(activity, event, timeFilter);
        // Without a label from the time filter, the full weekday name of the start time is shown.
        if (dayOfWeekText == null) {
            dayOfWeekText = DateFormat.format("EEEE", new Date(event.getStartTimestampMillis())).toString();
        }
        dayOfWeek.setText(dayOfWeekText);
        dayOfMonth.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date(event.getStartTimestampMillis())));
        month.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(event.getStartTimestampMillis())));
        if (CategoryMapper.occursBetween(event, System.currentTimeMillis(), CategoryMapper.dayStart(1)) || timeFilter == EventTimeFilterValue.WEEKEND || CategoryMapper.occursBetween(event, CategoryMapper.dayStart(1), CategoryMapper.dayStart(2))) {
            calendar.setVisibility(View.GONE);
            dayOfWeek.setVisibility(View.VISIBLE);
        } else {
            calendar.setVisibility(View.VISIBLE);
            dayOfWeek.setVisibility(View.GONE);
        }
    }

    /**
     * Binds an event card. If the category is not found, only the expired indicator and the
     * cleared image change.
     */
    public static void bindEventCard(Event event, PercentRelativeLayout view, boolean showCategoryLabel) {
        ImageView eventImageView = view.findViewById(R.id.event_image);
        ImageView categoryImageView = view.findViewById(R.id.category_icon);
        RelativeLayout layoutCategoryLabel = view.findViewById(R.id.eventCategoryNameWrapper);
        TextView textEventView = view.findViewById(R.id.eventCategoryName);

        EventCategory category = EventCategoryStore.getInstance().getById(event.getCategory());

        // The image is cleared first, so the view keeps no image from an earlier bind while the
        // new one loads or when there is none.
        eventImageView.setImageDrawable(null);

        // An event counts as expired when it is flagged so, or when its end time has already
        // passed.
        final boolean isExpired = event.isExpired() || (event.getEndTimestampMillis() < System.currentTimeMillis());
        if (isExpired) {
            view.findViewById(R.id.expiredIndicator).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.expiredIndicator).setVisibility(View.GONE);
        }

        if (category != null) {
            view.setBackgroundColor(category.getColor());
            if (showCategoryLabel && !isExpired) {
                textEventView.setVisibility(View.VISIBLE);
                textEventView.setText(category.getName());
                layoutCategoryLabel.setBackgroundColor(category.getColor());
                // An alpha of 210 out of 255 leaves the label background about 82% opaque.
                layoutCategoryLabel.getBackground().setAlpha(210);
            }
            if (AppUtils.isStringNotEmpty(category.getImage())) {
                // getDimension returns pixels as a float, and the cast truncates it.
                final int width = (int) ConsumerItrafficApp.context.getResources().getDimension(R.dimen.activity_image_horizontal_margin);
                final int height = (int) ConsumerItrafficApp.context.getResources().getDimension(R.dimen.alert_element_height);

                RequestCreator sizingCreator = Picasso.get().load(category.getImage());
                sizingCreator.resize(width, height);
                sizingCreator.centerCrop();
                sizingCreator.into(categoryImageView, null);
            }

            if (AppUtils.isStringNotEmpty(event.getImageUrl())) {
                int deviceWidthForImage = AppUtils.getScreenSize(ConsumerItrafficApp.context).x;
                int deviceHeight = AppUtils.getScreenSize(ConsumerItrafficApp.context).x;
                int deviceHeightForImage;
                // The target height is half of deviceHeight in portrait and a quarter in
                // landscape. For example, 1080 gives 540 or 270.
                if (ConsumerItrafficApp.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    deviceHeightForImage = deviceHeight / 2;
                } else {
                    deviceHeightForImage = deviceHeight / 4;
                }

                // The width is appended after "?", so the image URL is expected to have no query
                // of its own.
                RequestCreator sizingCreator = Picasso.get().load(event.getImageUrl() + "?w=" + deviceWidthForImage);
                sizingCreator.resize(deviceWidthForImage, deviceHeightForImage);
                sizingCreator.centerCrop();
                sizingCreator.into(eventImageView, null);
            }
        }
    }

    /**
     * A subscribed event shows a green check; otherwise it shows a grey plus.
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
