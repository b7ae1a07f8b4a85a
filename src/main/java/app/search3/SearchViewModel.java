/*
 * Holds search-screen state in a ViewModel: a selected index with a LiveData for observers, the
 * history strings and the query text, which starts empty.
 */
package app.search3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

public final class SearchViewModel extends ViewModel {
    public int selectedIndex;
    public final MutableLiveData<Integer> indexLiveData = new MutableLiveData<>();
    public List<String> historyItems = Collections.emptyList();
    public String query = "";
}
