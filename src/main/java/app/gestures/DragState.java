/*
 * Pairs a fixed drag Orientation with a mutable last timestamp that starts at zero.
 */
package app.gestures;

import androidx.compose.foundation.gestures.Orientation;

public final class DragState {
    public final Orientation orientation;

    public long lastTimestamp;

    public DragState(Orientation orientation) {
        this.orientation = orientation;
        this.lastTimestamp = 0;
    }
}
