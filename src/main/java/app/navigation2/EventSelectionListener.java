package app.navigation2;

import com.zendanex.msgcommons.entity.Destination2;

/**
 * Callback for when the user picks a Destination2 entry.
 */
public interface EventSelectionListener {
    void onSelected(Destination2 destination);
}
