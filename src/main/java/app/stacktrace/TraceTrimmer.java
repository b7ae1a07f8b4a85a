package app.stacktrace;

/**
 * Shortens a stack trace before it is kept.
 */
public interface TraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
