/*
 * Callback that receives a Destination plus the list action chosen for it, so one handler serves
 * several actions.
 */
package app.search;

import com.zendanex.itraffic.ui.adapters.ListWithMapAdapterListenerActions;
import com.zendanex.msgcommons.entity.Destination;

public interface ListActionListener {
    public void onActionSelected(Destination destination, ListWithMapAdapterListenerActions selectionAction);
}
