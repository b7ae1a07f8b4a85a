/*
 * Uncaught-exception handler that logs the exception's text and stack trace, pauses for two
 * seconds, then passes the exception on to defaultHandler.
 */
package crash;

import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        try {

            Log.d("Exception ", "Exception :" + exception.toString() + " and Message:" + exception.getMessage());
            Log.i("Exception", Log.getStackTraceString(exception));
            // brief pause before handing over to the default handler
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } catch (Throwable th) {
            Log.getStackTraceString(exception);
        }
        // defaultHandler must be set before this handler is installed. It is called even when
        // logging or the pause threw, because the catch above only swallows those errors.
        this.defaultHandler.uncaughtException(thread, exception);

    }
}
