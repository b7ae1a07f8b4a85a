/*
 * Records an uncaught exception as a JSON crash report in the report store's queue and saves the
 * queue. It then passes the exception on to the handler given at construction, or to a handler
 * that does nothing when none was given. The report holds a random id, a title, the full formatted
 * stack trace and the current time in milliseconds.
 */
package app.events;

import app.navigation.utils.NavigationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.UUID;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static final NoOpExceptionHandler NO_OP_HANDLER = new NoOpExceptionHandler();
    public final ReportStore reportStore;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(ReportStore reportStore, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.reportStore = reportStore;
        // Falling back to the no-op handler lets uncaughtException delegate without a null check.
        this.defaultHandler = (uncaughtExceptionHandler == null) ? NO_OP_HANDLER : uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        NavigationUtils.checkNotNull(throwable, "throwable == null");
        ReportStore reportStore = this.reportStore;
        UUID randomUUID = UUID.randomUUID();
        String report = null;
        try {
            StackTraceText stackTrace = new StackTraceText(0, throwable);
            JSONObject object = new JSONObject();
            object.put("id", randomUUID.toString());
            // A trace whose text has no newline splits into one element, so the title falls back
            // to "Crash Report".
            String[] lines = stackTrace.toString().split("\n");
            // the second line of the formatted trace serves as the title
            object.put("title", lines.length > 1 ? lines[1] : "Crash Report");
            object.put("message", stackTrace.toString());
            object.put("date", new Date().getTime());
            report = object.toString();
        } catch (JSONException e) {
            // the report is stored as null
        }
        EventQueue<String> queue = reportStore.queue;
        // Saving right after adding, and before delegating, keeps the report on disk even if the
        // delegated handler ends the process.
        queue.add(report);
        queue.save();
        this.defaultHandler.uncaughtException(thread, throwable);
    }

    static final class NoOpExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public final void uncaughtException(Thread thread, Throwable th) {
        }
    }
}
