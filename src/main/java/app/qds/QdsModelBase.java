/*
 * Shared state and logic for the location-reporting model: numeric settings kept both in
 * SharedPreferences and in the settings map, queued locations in pendingLocations, and daily
 * counters. The subclass supplies the preferences, the default settings and the refresh interval.
 * The getters here always read preferences, while isSettingAllowed refreshes the map and checks
 * keys against it. Locks from LockHolder keep settings work separate from location-queue work.
 */
package app.qds;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.concurrency.LockHolder;

import com.zendanex.msgqds.utils.QDSUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class QdsModelBase {
    /**
     * Maps each setting key to its value as a numeric string; null until initializeSettings runs.
     */
    @Nullable
    public HashMap settings;

    /**
     * Locations waiting to be sent; onLocationsSent removes them under locationsLock.
     */
    public Vector pendingLocations;

    public long lastSentTimestamp;
    public long dailyCount;
    public long sentCount;
    public long dailyLimit;
    /**
     * Time of the last checkAndResetForNewDay call, compared with the next call to detect a new
     * day.
     */
    public long lastTimestamp;
    public long sendingTime;

    public Context context;

    @NonNull
    @CheckResult
    @WorkerThread
    public static boolean isSettingsValid(@NonNull HashMap settings) {
        // True only when every value parses as an int. An empty map gives true, and the loop stops
        // at the first value that fails, including a null value.
        boolean result = true;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.isSettingsDictionaryValuesCorrect called with settings = " + settings);
        Iterator<String> keyIterator = settings.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            String value = (String) settings.get(key);
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModel.isSettingValueCorrect called with key = " + key + ", value = " + value);
            boolean settingResult;
            try {
                Integer.parseInt(value);
                settingResult = true;
            } catch (Throwable e) {
                QDSUtility.log(QDSUtility.QDSLogPriority.HIGH, "QDSModel.isSettingValueCorrect - exception thrown of: " + e.getMessage());
                settingResult = false;
            }
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModel.isSettingValueCorrect result = " + settingResult);
            if (!settingResult) {
                result = false;
                break;
            }
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,"QDSModelBase.isSettingsDictionaryValuesCorrect result = " + result);
        return result;
    }

    @WorkerThread
    public final void checkAndResetForNewDay(long currentTimestamp) {
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.checkAndResetForNewDay called with currentTimestamp = " + currentTimestamp);

        long previousTimestamp = lastTimestamp;

        boolean sameDay;
        // A single-pass loop, used only so break can leave early once the dates differ.
        do {
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSUtility.isTimestampsInTheSameDay called with timestamp1 = " + currentTimestamp + ", timestamp2 = " + previousTimestamp);
            // Calendar.getInstance uses the default time zone, so the day boundary is local. For
            // example, 23:59 and 00:05 the next morning have different DAY_OF_YEAR values and
            // reset the counters, and 31 December and 1 January reset them through the YEAR check.
            Calendar currentCalendar = Calendar.getInstance();
            Calendar previousCalendar = Calendar.getInstance();
            currentCalendar.setTime(new Date(currentTimestamp));
            previousCalendar.setTime(new Date(previousTimestamp));
            if (currentCalendar.get(Calendar.YEAR) != previousCalendar.get(Calendar.YEAR) || currentCalendar.get(Calendar.DAY_OF_YEAR) != previousCalendar.get(Calendar.DAY_OF_YEAR)) {
                sameDay = false;
                break;
            }
            sameDay = true;
        } while (false);
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSUtility.isTimestampsInTheSameDay result = " + sameDay);
        // Only the daily counters reset; sentCount and lastSentTimestamp are kept. Because
        // lastTimestamp starts at 0, which is in 1970, the first call on a fresh instance normally
        // resets them.
        if (!sameDay) {
            dailyLimit = 0L;
            dailyCount = 0L;
        }

        // Updated on every call, whether or not the day changed.
        lastTimestamp = currentTimestamp;
    }

    @CheckResult
    @WorkerThread
    public final long getLocationsSendingTimeInMillis() {
        // RT defaults to 30 in the subclass, giving 30 × 1000 = 30000 ms; an absent key reads as 0
        // and gives 0.
        long result = Long.valueOf(getSettingValue("RT"));
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModel.getLocationsSendingTimeInSeconds called with result = " + result);
        result *= 1000L;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getLocationsSendingTimeInMillis called with result = " + result);
        return result;
    }

    @CheckResult
    @WorkerThread
    @NonNull
    public final String getSettingValue(@NonNull String key) {
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getSettingValue called with key = " + key);
        String defaultValue = "0";
        // Reads preferences directly rather than the settings map, so a value written by
        // saveSettings is seen here.
        String result = getSharedPreferences().getString(key, defaultValue);
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getSettingValue result = " + result);
        return result;
    }

    @CheckResult
    @WorkerThread
    public final boolean isSettingAllowed(String setting) {
        boolean result = false;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.isSettingAllowed called with setting = " + setting);
        HashMap settings;
        // Under settingsLock, the map is built on first use; otherwise each existing key is
        // refreshed from preferences. The key set itself does not change here.
        synchronized (LockHolder.INSTANCE.settingsLock) {
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getSettings called");
            if (this.settings == null) {
                initializeSettings();
            } else {
                Iterator<String> keyIterator  = this.settings.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    this.settings.put(key, getSettingValue(key));
                }
            }
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getSettings result = " + this.settings);
            settings = this.settings;
        }
        // The search runs outside the lock on the map just refreshed. A setting is allowed only if
        // it is one of the map's keys, so a null or unknown setting gives false.
        Iterator<String> keyIterator = settings.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (key.equals(setting)) {
                result = true;
                break;
            }
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.isSettingKeysListAllowed result = " + result);
        return result;
    }

    @CheckResult
    @WorkerThread
    public final boolean isSettingKeysAllowed(@NonNull Set<String> keys) {
        // An empty set gives true, and the loop stops at the first key that isSettingAllowed
        // rejects; each check refreshes the settings map again.
        boolean result = true;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.isSettingKeysListAllowed called with keys = " + keys);
        Iterator<String> keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (!isSettingAllowed(key)) {
                result = false;
                break;
            } else {
                result = true;
            }
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.isSettingKeysListAllowed result = " + result);
        return result;
    }

    public final boolean isSettingKeysListAllowed(Vector keys) {
        // Same rule for a Vector; each element is cast to String, so an element of another type
        // throws ClassCastException.
        boolean result = true;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.isSettingKeysListAllowed called with keys = " + keys);
        Iterator keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            if (!isSettingAllowed(key)) {
                result = false;
                break;
            }
            result = true;
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.isSettingKeysListAllowed result = " + result);
        return result;
    }

    @WorkerThread
    public final void onLocationsSent(@NonNull ArrayList sentLocations) {
        synchronized (LockHolder.INSTANCE.locationsLock) {
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM, "QDSModelBase.locationsSent called with sentLocations = " + sentLocations.toString());
            // Sent locations are copied into a Vector first, each cast to Location. Then one equal
            // entry per sent location is removed from pendingLocations, and sent locations that
            // are not in the queue are ignored.
            Vector locations = new Vector(sentLocations.size());
            Iterator iterator = sentLocations.iterator();
            while (iterator.hasNext()) {
                Location location = (Location) iterator.next();
                locations.add(location);
            }
            iterator = locations.iterator();
            while (iterator.hasNext()) {
                pendingLocations.remove((Location) iterator.next());
            }
        }
    }

    @WorkerThread
    public final void saveSettings(@NonNull Map<String, String> settings) {
        QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL, "QDSModelBase.saveSettings called with settings = " + settings);
        Iterator<String> keyIterator = settings.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            String value = settings.get(key);
            // Each key gets its own lock hold, editor and apply, so a reader between iterations
            // may see only part of the new settings. apply updates the in-memory preferences at
            // once and writes to disk in the background.
            synchronized (LockHolder.INSTANCE.settingsLock) {
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.setSettingValue called with key = " + key + ", value = " + value);
                SharedPreferences sharedPreferences = getSharedPreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                editor.apply();
            }
        }
    }

    public abstract int getLocationRefreshIntervalInSeconds();

    public abstract SharedPreferences getSharedPreferences();

    /**
     * An implementation must leave settings non-null, since isSettingAllowed iterates the map
     * right after calling this.
     */
    public abstract void initializeSettings();
}
