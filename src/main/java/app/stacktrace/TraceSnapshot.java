/*
 * Holds a captured trace in final fields: class and method names, the stack frames, and a cause
 * snapshot that links snapshots into a chain.
 */
package app.stacktrace;

public final class TraceSnapshot {
    public final String className;
    public final TraceSnapshot cause;
    public final StackTraceElement[] elements;
    public final String methodName;

    public TraceSnapshot(String className, String methodName, StackTraceElement[] elements, TraceSnapshot cause) {
        this.className = className;
        this.methodName = methodName;
        this.elements = elements;
        this.cause = cause;
    }
}
