/*
 * Runs a network request, retrying connection failures with growing pauses, and turns the response
 * stream into a ChangeSet with the converter a subclass supplies. Each instance runs only once.
 * executeBlocking returns the result on the caller's thread. executeAsync and executeAsyncOn start
 * a new thread that calls executeAndDeliver and report to the stored callback, on the main looper
 * when MAIN is chosen. The cancelled flag stops retries and suppresses delivery.
 */
package com.zendanex.msgcommons.operation;

import app.render.SessionFactory;

import android.os.Handler;
import android.os.Looper;

import com.zendanex.msgcommons.exceptions.ConnectionErrorException;
import com.zendanex.msgcommons.exceptions.OperationAlreadyUsedException;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.network.NetworkOperation;

import model.ChangeSet;
import model.OperationCallback;

import okio.BufferedSource;

import java.io.IOException;

/**
 * Executes an {@link NetworkOperation} and instantiates a {@link ChangeSet} from the server response
 */
public abstract class Operation {
    public OperationCallback callback;

    /**
     * The first execute call sets this flag, and any later call throws
     * OperationAlreadyUsedException.
     */
    public boolean executed; //only once used
    /**
     * Checked before each attempt, after the request finishes, and again before a callback is
     * invoked.
     */
    public boolean cancelled;

    public PostingToThread postingThread;

    /**
     * Subclasses can override this limit; with the default of 3, a request is tried at most four
     * times.
     */
    public int getMaxRetries() {
        return 3;
    }

    public abstract NetworkOperation createNetworkOperation();

    public abstract SessionFactory createResultConverter();


    /**
     * Trace with the default of 3: attempt 1 fails and waits 2 s, attempt 2 waits 4 s, attempt 3
     * waits 8 s, and the fourth failure has retryCount 4 > 3, so it is rethrown.
     * NoNetworkAvailableException and ServerException are not caught and end the call at once.
     * Null is returned if cancellation comes before a successful attempt.
     */
    public final BufferedSource executeWithRetry() throws OperationException {
        int retryCount = 0;

        NetworkOperation networkOperation = createNetworkOperation();

        BufferedSource response = null;
        while (!cancelled) {
            retryCount++;
            try {
                response = networkOperation.execute();
                //success, leave the while loop
                break;
            } catch (ConnectionErrorException error) {
                if (retryCount > getMaxRetries()) {
                    throw error;
                }
            }

            //retry after exponential backoff of 2^retryCount seconds
            long delay = (long) (1000*Math.pow(2, retryCount));
            try {
                // An interrupt is swallowed, so the loop keeps going until it succeeds, is
                // cancelled, or reaches the retry limit.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Executes this Operation BLOCKING and returns a {@link ChangeSet}
     */
    public ChangeSet executeBlocking() throws OperationException {
        if (executed) {
            throw new OperationAlreadyUsedException();
        }
        executed = true;

        ChangeSet result;
        BufferedSource response = executeWithRetry();
        // On cancellation the stream is closed instead of parsed, and null is returned.
        if (!cancelled) {
            result = createResultConverter().createEngine(response);
        } else {
            result = null;
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Runs on whichever thread calls it; failures go to notifyError and results to notifySuccess,
     * and both do nothing once cancelled.
     */
    public void executeAndDeliver(){
        if (executed) {
            throw new OperationAlreadyUsedException();
        }
        executed = true;
        ChangeSet result;
        try {
            BufferedSource response = executeWithRetry();
            result = null;
            if (!cancelled) {
                result = createResultConverter().createEngine(response);
            }
        } catch (OperationException e) {
            notifyError(e);
            return;
        }
        notifySuccess(result);
    }
    /**
     * Executes this Operation ASYNC to deliver the {@link ChangeSet} on the BACKGROUND
     */

    public final void executeAsync(OperationCallback callback) {
        this.callback = callback;
        // BACKGROUND means the callback runs directly on the worker thread started in
        // executeAsyncOn.
        executeAsyncOn(callback, PostingToThread.BACKGROUND);
    }

    /**
     * Executes this Operation ASYNC to deliver the {@link ChangeSet} on the given Thread type @param thread
     */
    public final void executeAsyncOn(OperationCallback callback, PostingToThread thread) {
        this.callback = callback;
        this.postingThread = thread;

        // Each call starts a new thread, so the caller returns at once.
        Thread operationThread = new Thread(new Runnable() {
            public void run() {
                executeAndDeliver();
            }
        });
        operationThread.start();
    }

    public final void notifyError(final OperationException e) {
        if (cancelled) {
            // Returning without calling the callback.
            return;
        }

        // With MAIN the callback is posted to the main looper; cancelled is checked at posting
        // time, not when the posted lambda runs.
        if (postingThread == PostingToThread.MAIN) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(e));
        } else {
            callback.onError(e);
        }
    }

    public final void notifySuccess(final ChangeSet changeSet){
        if (cancelled) {
            // Returning without calling the callback.
            return;
        }

        if (postingThread == PostingToThread.MAIN) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(changeSet));
        } else {
            callback.onSuccess(changeSet);
        }
    }
    public enum PostingToThread {
        MAIN, BACKGROUND
    }
}
