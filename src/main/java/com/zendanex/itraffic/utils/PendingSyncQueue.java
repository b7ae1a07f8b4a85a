/*
 * Persistent retry queue for changes bound for the server. Entries live in pending and, as JSON,
 * in default shared preferences under the subclass's key. runTask reloads the list and
 * processPending runs execute for the head entry. On success it drops that entry and moves on; on
 * failure it retries after ten seconds. An empty queue also reschedules, so a running queue polls
 * every ten seconds.
 */
package com.zendanex.itraffic.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import model.ChangeSet;
import androidx.preference.PreferenceManager;
import scheduler.ToggleableWorker;

/**
 * Queue that keeps track of client side likes and subscription changes, persists these between
 * app sessions, and performs periodic writes to server.
 * <p>
 * Subclasses serialize custom data, store in shared preferences, and overrides the "execute" method.
 *
 * @param <T> Data type for a pending entry in the queue
 */
@SuppressWarnings("java:S109")
public abstract class PendingSyncQueue<T> extends ToggleableWorker {
    /**
     * The head is the next entry to send. runTask replaces this list with one loaded from
     * preferences, so callers must save after adding or their entries are lost.
     */
    public LinkedList<T> pending = new LinkedList<>();
    public final TypeToken<List<T>> listType;
    public Timer timer;
    public TimerTask timerTask;

    public abstract String getStorageKey();

    public PendingSyncQueue(TypeToken<List<T>> listType) {
        this.listType = listType;
    }

    /**
     * It takes no argument, so it must read the entry to send from pending. The head is removed
     * only after it returns normally, so a send that throws is sent again.
     */
    public abstract ChangeSet execute() throws OperationException;

    @Override
    public final synchronized void runTask() {
        // Reloading first makes the saved copy the source of truth, so entries saved in an earlier
        // session are sent after a restart.
        pending = loadPending();
        processPending();
    }

    @Override
    public final void stopTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Load pending from shared preferences
     */
    public final LinkedList<T> loadPending() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context);
        // A missing key reads as an empty JSON array, so the first run starts with an empty list.
        String json = prefs.getString(getStorageKey(), "[]");

        Gson gson = new Gson();
        // listType carries the element type that erasure removes; without it Gson would build maps
        // instead of T.
        List<T> list = gson.fromJson(json, listType.getType());
        return new LinkedList<>(list);
    }

    /**
     * Save pending to shared preferences
     */
    public final synchronized void savePending() {
        Gson gson = new Gson();
        String json = gson.toJson(pending);

        // commit writes synchronously, so the stored list matches pending before this returns.
        PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
                .edit()
                .putString(getStorageKey(), json)
                .commit();
    }

    /**
     * Sends the pending entries one by one, retrying later on failure.
     */
    public final void processPending() {
        synchronized (this) {
            // Nothing is sent while the worker is not running.
            if (running) {
                if (!pending.isEmpty()) {
                    synchronized (this) {
                        if (running) {
                            try {
                                execute();

                                synchronized (this) {
                                    // Each success drops the head and saves before recursing. A
                                    // queue of n entries makes n nested calls, and each removal is
                                    // persisted on its own.
                                    pending.poll();
                                    savePending();
                                }

                                processPending();
                            } catch (OperationException e) {
                                // A ServerReportedException is treated as a final answer and the
                                // entry is dropped, so it is not retried forever. Any other
                                // OperationException keeps the entry for the next retry.
                                if (e instanceof ServerReportedException) {
                                    synchronized (this) {
                                        pending.poll();
                                        savePending();
                                    }
                                }
                                scheduleRetry();
                            }
                        }
                    }

                } else {
                    // With an empty queue it keeps polling, so entries added later still get sent.
                    scheduleRetry();
                }
            }
        }
    }

    /**
     * Schedules a retry job.
     */
    public final synchronized void scheduleRetry() {
        if (!running) {
            return;
        }

        // Cancelling the old task and timer before making new ones leaves at most one scheduled
        // retry per queue.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                processPending();
            }
        };

        // The delay is 10 * 1000 ms, ten seconds. It fires once, on the timer's own thread, which
        // then calls processPending.
        timer.schedule(timerTask, 10 * 1000);
    }
}
