/*
 * Static helpers that read and write app settings in the default SharedPreferences of
 * ConsumerItrafficApp.context, so that context must be set before any call. Flags are stored as
 * booleans, and lists and the user profile as Gson JSON strings. Every write uses an Editor with
 * apply(), which queues the change asynchronously rather than committing it before returning. The
 * two list stores are read-modify-write: addHistoricalSearchEntry loads through
 * getHistoricalSearchEntries, then updates, sorts, trims and saves, while
 * getNotifiedAutomaticAlertRules drops expired rules on every read using a cooldown taken from
 * remote config.
 */
package com.zendanex.itraffic.sharedpreferences;

import androidx.preference.PreferenceManager;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import app.config2.ConfigRepository;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zendanex.itraffic.entity.AutomaticAlertGeoFence;
import com.zendanex.itraffic.entity.HistoricalSearchEntry;
import com.zendanex.itraffic.entity.NotifiedAutomaticAlertRule;
import com.zendanex.itraffic.entity.SocialUser;
import com.zendanex.itraffic.utils.LowercaseEnumTypeAdapterFactory;
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AppPreferences {

    /**
     * Two independent keys hold the same setting. isSeldaBexEnabled and setSeldaBexEnabled pick
     * one by API level, so a value saved under one key is never seen under the other.
     */
    private static final String SPEED_CAMERA_ENABLED = "SPEED_CAMERA_ENABLED";
    private static final String SPEED_CAMERA_ENABLED_FOR_OS_11_ABOVE = "SPEED_CAMERA_ENABLED_FOR_OS_11_ABOVE";

    private static final String HISTORICAL_SEARCH_ENTRY = "HISTORICAL_SEARCH_ENTRY";

    private static final String IS_ADMIN_KEY = "IS_ADMIN_KEY";

    private static final String GEOFENCES_FOR_AUTOMATIC_ALERTS = "GEOFENCES_FOR_AUTOMATIC_ALERTS";

    private static final String NOTIFIED_AUTOMATIC_ALERT_RULES = "NOTIFIED_AUTOMATIC_ALERT_RULES";

    private static final String FORCED_LOGGING = "FORCED_LOGGING";

    private static final String USER_PROFILE = "USER_PROFILE";

    private static final String WORLD_CUP_WIZARD_INITIATION_VIEW_MINIMIZED = "WORLD_CUP_WIZARD_INITIATION_VIEW_MINIMIZED";

    private static final String WORLD_CUP_WIZARD_FINISHED = "WORLD_CUP_WIZARD_FINISHED";

    /**
     * On API 30 and above this reads the second key, so a value stored before an OS upgrade is not
     * read after it. A missing key reads as false.
     */
    public static boolean isSeldaBexEnabled() {
        final Context context = ConsumerItrafficApp.context;
        String flag;
        if (Build.VERSION.SDK_INT >= 30) {
            flag = SPEED_CAMERA_ENABLED_FOR_OS_11_ABOVE;
        } else {
            flag = SPEED_CAMERA_ENABLED;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(flag, false);
    }

    /**
     * Picks the key with the same API-level test as isSeldaBexEnabled, so a write and a later read
     * on one device use the same key.
     */
    public static void setSeldaBexEnabled(final boolean enabled) {
        final Context context = ConsumerItrafficApp.context;
        String flag;
        if (Build.VERSION.SDK_INT >= 30) {
            flag = SPEED_CAMERA_ENABLED_FOR_OS_11_ABOVE;
        } else {
            flag = SPEED_CAMERA_ENABLED;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putBoolean(flag, enabled);
        prefsEditor.apply();
    }

    /**
     * Adds a search to the history. If an equal entry already exists, its choice count and
     * timestamp are bumped instead, so no duplicate is stored. Matching relies on
     * HistoricalSearchEntry.equals.
     */
    public static void addHistoricalSearchEntry(final HistoricalSearchEntry historicalSearchEntry) {
        final List<HistoricalSearchEntry> historicalSearchEntries = getHistoricalSearchEntries();

        final Iterator<HistoricalSearchEntry> iterator = historicalSearchEntries.iterator();

        // Either bump an existing matching entry or append the new one
        while (true) {

            // The list is appended to while an iterator is open. This works only because the loop
            // breaks at once and the iterator is never advanced again.
            if (!iterator.hasNext()) {
                historicalSearchEntries.add(historicalSearchEntry);
                break;
            }

            final HistoricalSearchEntry p = iterator.next();

            // The stored copy p is the one updated, not the argument, so the saved entry keeps its
            // accumulated count.
            if (p.equals(historicalSearchEntry)) {
                p.increaseNumberOfTimeItWasChoosen();
                p.setLastSearchedTimeStamp(System.currentTimeMillis());
                break;
            }
        }
        // Sorting uses the entries' own compareTo, so which entry ends up last and gets trimmed
        // depends on that ordering.
        Collections.sort(historicalSearchEntries);

        // Each call adds at most one entry, so removing one entry when the size passes 100 keeps
        // the list at 100 or fewer. For example, 101 entries drop back to 100.
        if(historicalSearchEntries.size() > 100) {
            historicalSearchEntries.remove(historicalSearchEntries.size() - 1);
        }

        // Uses the same adapter factory as getHistoricalSearchEntries, so enums are written and
        // read back the same way.
        final String jsonString = new GsonBuilder()
                .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
                .create().toJson(historicalSearchEntries);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putString(HISTORICAL_SEARCH_ENTRY, jsonString);
        prefsEditor.apply();
    }

    public static List<HistoricalSearchEntry> getHistoricalSearchEntries() {
        // A missing key defaults to "[]", so a fresh install gets an empty list that Gson builds
        // as an ArrayList, which addHistoricalSearchEntry can append to.
        final String jsonString = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getString(HISTORICAL_SEARCH_ENTRY, "[]");

        return new GsonBuilder()
                .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
                .create()
                .fromJson(jsonString, new TypeToken<List<HistoricalSearchEntry>>() {}.getType());
    }

    public static String getAdminKey() {

        return PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getString(IS_ADMIN_KEY, "");
    }

    public static void setWorldCupWizardInitiationViewMinimized(final boolean value) {

        final Context context = ConsumerItrafficApp.context;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putBoolean(WORLD_CUP_WIZARD_INITIATION_VIEW_MINIMIZED, value);
        prefsEditor.apply();
    }

    public static boolean isWorldCupWizardFinished() {
        final Context context = ConsumerItrafficApp.context;
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(WORLD_CUP_WIZARD_FINISHED, false);
    }

    public static List<AutomaticAlertGeoFence> getAutomaticAlertGeoFences() {
        final String jsonString = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getString(GEOFENCES_FOR_AUTOMATIC_ALERTS, "[]");
        // A missing key decodes from "[]" to an empty list. Unlike the search history, plain Gson
        // is used here, without the enum adapter factory.
        return jsonString == null ? null : new Gson().fromJson(jsonString, new TypeToken<List<AutomaticAlertGeoFence>>(){}.getType());
    }

    /**
     * Returns and saves back only the stored rules still
     * inside the cooldown. Expired rules are gone from the next call on.
     */
    public static List<NotifiedAutomaticAlertRule> getNotifiedAutomaticAlertRules() {

        final Context context =  ConsumerItrafficApp.context;
        final String jsonString = PreferenceManager.getDefaultSharedPreferences(context).getString(NOTIFIED_AUTOMATIC_ALERT_RULES, "[]");
        final Gson gson = new Gson();
        final List<NotifiedAutomaticAlertRule> notifiedAutomaticAlertRules = gson.fromJson(jsonString, new TypeToken<List<NotifiedAutomaticAlertRule>>(){}.getType());

        final List<NotifiedAutomaticAlertRule> filteredList = new ArrayList<>();
        final ConfigEntity remoteConfigEntity = ConfigRepository.instance.get();

        Integer configuredCooldownMinutes;
        final int automaticGeofencesCooldownBeforeNotifySameRuleMinutes;

        // The cooldown comes from remote config only when both the config and its value are
        // non-null. Otherwise it falls back to 60 minutes.
        if(remoteConfigEntity != null && (configuredCooldownMinutes = remoteConfigEntity.getAutomaticGeofencesCoolDownBeforeNotifySameRuleMinutes()) != null) {
            automaticGeofencesCooldownBeforeNotifySameRuleMinutes = configuredCooldownMinutes;
        } else {
            automaticGeofencesCooldownBeforeNotifySameRuleMinutes = 60;
        }

        // The L suffix makes the product a long, so large minute values cannot overflow int. With
        // the default of 60 minutes this gives 60 * 60000 = 3,600,000 ms.
        long cooldownBeforeCleaningNotifiedAutomaticAlertRuleMillis = automaticGeofencesCooldownBeforeNotifySameRuleMinutes * 60000L;

        for (final NotifiedAutomaticAlertRule notifiedAutomaticAlertRule : notifiedAutomaticAlertRules) {
            // A rule notified 30 minutes ago gives 1,800,000 ms, below the 3,600,000 ms default,
            // so it is kept. A rule exactly at the cooldown is dropped, because the test is
            // strict.
            long millisDiff = System.currentTimeMillis() - notifiedAutomaticAlertRule.getNotifiedTimestampMillis();
            if (millisDiff < cooldownBeforeCleaningNotifiedAutomaticAlertRuleMillis) {
                filteredList.add(notifiedAutomaticAlertRule);
            }
        }

        SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = pref.edit();
        // The rules are written back with the same plain Gson that read them, so later reads
        // decode the same format.
        prefsEditor.putString(NOTIFIED_AUTOMATIC_ALERT_RULES, gson.toJson(filteredList));
        prefsEditor.apply();
        return filteredList;
    }

    public static boolean isForcedLogging() {
        final Context context = ConsumerItrafficApp.context;
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FORCED_LOGGING, false);
    }

    public static void setUserProfile(SocialUser profile) {
        final Context context = ConsumerItrafficApp.context;
        // A null profile stores null, which SharedPreferences treats as removing the key, so
        // getUserProfile then returns null.
        final String profileJsonStr = profile == null ? null : new Gson().toJson(profile);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = pref.edit();
        prefsEditor.putString(USER_PROFILE, profileJsonStr);
        prefsEditor.apply();
    }

    public static SocialUser getUserProfile() {

        final Context context = ConsumerItrafficApp.context;
        // The null default separates "no saved profile" from a stored one, and Gson is skipped in
        // that case.
        final String profileJsonStr = PreferenceManager.getDefaultSharedPreferences(context).getString(USER_PROFILE, null);
        return profileJsonStr == null ? null : new Gson().fromJson(profileJsonStr, SocialUser.class);
    }
}
