package app.events;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of a throwable's stack trace, after a first line naming the report kind.
 */
public final class StackTraceText {
    public final int kind;
    public final Throwable throwable;

    public StackTraceText(int kind, Throwable throwable) {
        this.kind = kind;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        StringWriter writer = new StringWriter();
        writer.write(kind == 0 ? "Crash\n" : "Error\n");
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
