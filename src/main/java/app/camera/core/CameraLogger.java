package app.camera.core;

import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Logger that passes messages at or above a minimum level to every registered {@link LogSink}.
 * A message is built from the given objects joined by spaces; the last {@link Throwable}
 * among them is handed to the sinks as well.
 */
public final class CameraLogger {
    /**
     * The copy-on-write set means print calls iterate a snapshot, so sinks can be added or removed
     * while logging, and a sink added twice is held once.
     */
    public static final CopyOnWriteArraySet<LogSink> listeners = new CopyOnWriteArraySet<>();

    public static final int minLevel;

    static {
        LogSink defaultLogSink = new LogSink() {
            @Override
            public final void print(String tag, int level, String message, Throwable t) {
                // Levels outside 0 to 3 are dropped without output.
                if (level == 0) {
                    Log.v(tag, message, t);
                } else if (level == 1) {
                    Log.i(tag, message, t);
                } else if (level == 2) {
                    Log.w(tag, message, t);
                } else if (level == 3) {
                    Log.e(tag, message, t);
                }
            }
        };
        // This is fixed at 3, so only level 3 calls reach the sinks, and calls at levels 0 to 2
        // return null.
        minLevel = 3;
        listeners.add(defaultLogSink);
    }

    public String tag;

    public static CameraLogger withTag(String str) {
        CameraLogger CameraLogger = new CameraLogger();
        CameraLogger.tag = str;
        return CameraLogger;
    }

    /**
     * Returns the trimmed text that was sent, or null when filtered out. Null entries append
     * "null", and the last Throwable in the array wins.
     */
    public final String log(Object[] objArr, int i) {
        if (minLevel <= i && listeners.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Throwable th = null;
            for (Object obj : objArr) {
                if ((obj instanceof Throwable)) {
                    th = (Throwable) obj;
                }
                sb.append(obj);
                sb.append(" ");
            }
            String trim = sb.toString().trim();
            Iterator<LogSink> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().print(tag, i, trim, th);
            }
            return trim;
        }
        return null;
    }

    public interface LogSink {
        void print(String tag, int level, String message, Throwable throwable);
    }
}
