package app.stacktrace;

public final class TraceLimiter implements TraceTrimmer {

    public final int maxFrames;

    public TraceLimiter() {
        this.maxFrames = 1024;
    }

    // Keeps the first and the last frames of an oversized trace and drops the middle.
    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= maxFrames) {
            return elements;
        }

        // With 1024, 512 head and 512 tail frames are kept; an odd limit like 5 keeps 3 head and 2
        // tail frames.
        int tail = maxFrames / 2;
        int keep = maxFrames - tail;

        StackTraceElement[] limited = new StackTraceElement[maxFrames];
        System.arraycopy(elements, 0, limited, 0, keep);
        System.arraycopy(elements, elements.length - tail, limited, keep, tail);

        return limited;
    }
}
