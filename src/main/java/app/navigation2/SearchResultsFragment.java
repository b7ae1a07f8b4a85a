/*
 * Shared base of the guest and logged-in results fragments. It lists destinations, opens the one
 * the user picks, and builds both the filter and the intent for the full results screen from the
 * inherited query and selected POI types. Subclasses only choose the mode and the header.
 */
package app.navigation2;

import android.content.Intent;

import destinationsearch.RecyclerAdapter;
import app.ui.content.Content;
import app.search4.ItemDecoration;
import poi.PoiTypeFragment;
import repository.ImageRepository;
import app.search.DestinationAdapter;
import app.search.EntitySelectListener;
import app.util.AppUtils;

import com.zendanex.itraffic.ui.activities.SearchResultsActivity;
import com.zendanex.itraffic.ui.utils.FilteredPoiList;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.msgcommons.entity.Destination;

import java.util.List;

public abstract class SearchResultsFragment extends PoiTypeFragment implements EntitySelectListener {

    @Override
    public final void onEntitySelected(final Destination selectedEntity) {
        NavigationUtils.openDestination(getActivity(), selectedEntity);
    }

    @Override
    public final RecyclerAdapter<?> createAdapter(List<? extends Destination> entities) {
        // Passes itself as the listener, so a tap in the list ends in onEntitySelected.
        return new DestinationAdapter(getActivity(), this, (List<Destination>) entities);
    }

    @Override
    public final ItemDecoration createModel() {
        return new FilteredPoiList(resolveSelectedType(selectedPoiTypes));
    }

    @Override
    public final Intent createResultIntent() {
        // A non-empty query takes priority over the type selection for both the content and the
        // title.
        if (AppUtils.isStringNotEmpty(query)) {
            return SearchResultsActivity.IntentBuilder.createIntent(getActivity(),
                    new Content.Text(query), query,
                    new FilteredPoiList(resolveSelectedType(selectedPoiTypes)));
        } else {
            // A title comes only from exactly one selected type, as its localized name; with no
            // types or two types the title is empty.
            String category = selectedPoiTypes.size() == 1 ? ImageRepository.getInstance().getById(resolveSelectedType(selectedPoiTypes).intValue()).getLocalizedName() : "";
            return SearchResultsActivity.IntentBuilder.createIntent(getActivity(),
                    new Content.Limit(), category,
                    new FilteredPoiList(resolveSelectedType(selectedPoiTypes)));
        }
    }
}
