/*
 * Concrete settings model kept as one process-wide instance: getInstance creates it under the
 * shared instance lock and afterwards only swaps in a newer Context. Settings live in a private
 * SharedPreferences file that is opened lazily. initializeSettings merges four defaults with the
 * stored values and writes the result back, so later getSettingValue reads in the base class find
 * every key.
 */
package app.qds;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.CheckResult;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.concurrency.LockHolder;

import com.zendanex.msgqds.utils.QDSUtility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public final class QdsModel extends QdsModelBase {
    @Nullable
    public Location lastLocation;

    @NonNull
    public String userId;

    @Nullable
    public SharedPreferences preferences;

    @NonNull
    @CheckResult
    @WorkerThread
    @Override
    public SharedPreferences getSharedPreferences() {
        // Opened once and cached; context must already be set, which the constructor does before
        // first use.
        if (preferences == null) {
            preferences = context.getSharedPreferences("com.quwic.QDS", Context.MODE_PRIVATE);
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModel.getSharedPreferences called with result = " + preferences);
        return preferences;
    }

    @WorkerThread
    @Override
    public void initializeSettings() {
        // Stored values win over these defaults, each a numeric string that the getters
        // parse.
        synchronized (LockHolder.INSTANCE.instanceLock) {
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM, "QDSModel.initializeSettings called");
            settings = new HashMap<>(3);
            settings.put("UD", "105");
            settings.put("UT", "5");
            settings.put("RT", "30");
            settings.put("BF", "1024");
            // Replacing the value of a key that is already present is not a structural change, so
            // this put inside the key iteration does not trigger a
            // ConcurrentModificationException.
            Iterator<String> keyIterator = settings.keySet().iterator();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                settings.put(key, getSharedPreferences().getString(key, (String) settings.get(key)));
            }
            // Writes the merged map to preferences, so any key absent from preferences is stored
            // with its default from then on.
            saveSettings(settings);
        }
    }

    public static QdsModel instance;

    @MainThread
    public static QdsModel getInstance(Context context, String userId) {
        synchronized (LockHolder.INSTANCE.instanceLock) {
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModel.getInstance called");
            // userId is used only when the instance is first created; later calls ignore it.
            if (instance == null) {
                instance = new QdsModel(context, userId);
            }
            if (context != instance.context) {
                instance.context = context;
            }
            return instance;
        }
    }

    @MainThread
    public QdsModel(Context context, String userId) {
        settings = null;
        lastSentTimestamp = 0L;
        dailyCount = 0L;
        sentCount = 0L;
        dailyLimit = 0L;
        lastTimestamp = 0L;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.Constructor(Context context) called");
        this.context = context;
        pendingLocations = new Vector<>();
        // With a null context, settings stays null until isSettingAllowed builds it.
        if (this.context != null) {
            initializeSettings();
        }
        lastLocation = null;
        this.userId = "";
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModel.Constructor(Context context) call done");
        if (userId != null) this.userId = userId;
    }


    @CheckResult
    @WorkerThread
    @Override
    public int getLocationRefreshIntervalInSeconds() {
        // Parses the stored UT value, 5 by default; a missing key gives 0 and a non-numeric value
        // throws NumberFormatException.
        int result = Integer.valueOf(getSettingValue("UT"));
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModel.getLocationRefreshIntervalInSeconds called with result = " + result);
        return result;
    }
}
