package app.navigation2;

import com.zendanex.msgcommons.entity.Destination;

/**
 * Callback for when the user picks a Destination entry.
 */
public interface EventSelectionListener {
    void onSelected(Destination destination);
}
