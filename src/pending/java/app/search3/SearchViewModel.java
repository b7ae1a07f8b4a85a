package app.search3;

import androidx.lifecycle.T_2;
import androidx.lifecycle.z_2;

import java.util.List;

public final class SearchViewModel extends T_2 {
    /**
     * Plain field, not observed; indexLiveData is a separate value and is not updated from it
     * here.
     */
    public int selectedIndex;
    public final z_2<Integer> indexLiveData = new z_2<>();
    public List<String> historyItems = kotlin.collections.x_2.a;
    public String query = "";
}
