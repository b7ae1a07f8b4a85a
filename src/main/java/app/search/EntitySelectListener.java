/*
 * Callback that receives a selected Destination; implementers decide what selection does.
 */
package app.search;

import com.zendanex.msgcommons.entity.Destination;

public interface EntitySelectListener {
    public void onEntitySelected(Destination destination);
}
