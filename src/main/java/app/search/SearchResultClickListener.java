/*
 * Callback that receives the action-bar element whose card was tapped.
 */
package app.search;

import com.zendanex.itraffic.ui.entities.SearchResultMapActionBarElement;

public interface SearchResultClickListener {
    public void onResultClicked(SearchResultMapActionBarElement action);
}
