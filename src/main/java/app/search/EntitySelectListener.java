package app.search;

import com.zendanex.msgcommons.entity.Destination2;

/**
 * Callback receiving the destination that was selected.
 */
public interface EntitySelectListener {
    public void onEntitySelected(Destination2 destination2);
}
