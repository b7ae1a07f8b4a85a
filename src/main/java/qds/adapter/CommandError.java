/*
 * Carries a numeric result code, an optional description and a timestamp in milliseconds; zero is
 * the success code, and the string form is used only in log lines.
 */
package qds.adapter;

public final class CommandError {
    public int code;
    public String description;
    public long timestamp;

    public CommandError(int code) {
        this.code = code;
    }

    public CommandError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public CommandError() {
    }

@Override
    public final String toString() {
        return "{Error: [code = " + this.code + ", description = " + this.description + ", timestamp = " + timestamp + "]}";
    }
}
