/*
 * Destination search screen narrowed to point-of-interest types. onCreate reads the selected types
 * and the parent type from the arguments, and onCreateView adds a category-tree switch row to the
 * base layout. onViewCreated picks the search hint, and createModel builds the search source from
 * the selection.
 */
package poi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.poi2.PoiType;
import app.search4.ItemDecoration;
import app.search4.PoiDestinationSource;
import app.util.AppUtils;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.msgplaces.search.ui.DestinationSearchFragment;
import repository.ImageRepository;

import java.util.ArrayList;
import java.util.List;

public abstract class PoiTypeFragment extends DestinationSearchFragment {
    public ArrayList<Integer> selectedPoiTypes;
    public int parentPoiType;

    /**
     * Counts the known types that have a nonzero category; if the selection has that size, it
     * returns null. Otherwise a single selected type is returned as is, and several types give the
     * first type's category. Example: [5] gives 5, and [5, 7] gives the category of type 5. The
     * list must not be empty unless the count is also 0, or get(0) throws.
     */
    public static Integer resolveSelectedType(List<Integer> selectedPoiTypes) {
        int countPoiTypes = 0;
        for (PoiType poiType : ImageRepository.getInstance().getAll()) {
            if (poiType.getCategoryId() != 0) {
                countPoiTypes++;
            }
        }
        // Every type selected means no filter
        if (countPoiTypes == selectedPoiTypes.size()) {
            return null;
        }
        PoiType firstType = ImageRepository.getInstance().findByType(selectedPoiTypes.get(0));
        return selectedPoiTypes.size() == 1
                ? selectedPoiTypes.get(0).intValue()
                : firstType.getCategoryId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read the selected POI types and the parent type from the arguments
        final Bundle args = getArguments();
        //noinspection ConstantConditions
        selectedPoiTypes = args.getIntegerArrayList("SELECTED_POI_TYPE_KEY");
        //noinspection ConstantConditions
        parentPoiType = args.getInt("PARENT_POI_TYPE");
        // The fields are set before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText editText = getView().findViewById(R.id.search_input_text);
        // Chooses one of three hints: the map hint when nothing is selected, the top-category hint
        // when parentPoiType is 0, or else the category prefix followed by the parent type's
        // localized name.
        if (AppUtils.isCollectionEmpty(selectedPoiTypes)) {
            editText.setHint(getString(R.string.text_hint_search_map));
        } else if (parentPoiType == 0) {
            editText.setHint(getString(R.string.poi_search_hint_top_categories));
        } else {
            editText.setHint(getString(R.string.poi_search_hint_category) + " "
                    + ImageRepository.getInstance().findByType(parentPoiType).getLocalizedName());
        }

    }

    @Override
    public ItemDecoration createModel() {
        // An empty selection passes null, the same value an all-types selection yields, and keeps
        // resolveSelectedType from reading an empty list.
        return new PoiDestinationSource(AppUtils.isCollectionEmpty(selectedPoiTypes)
                ? null : resolveSelectedType(selectedPoiTypes));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so layout attributes on the row's root are dropped and
        // addView gives it default layout params.
        View switchToPoiTypesView = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.switch_to_category_tree_item, null);
        ViewGroup parent = view.findViewById(R.id.secondary_views_container);
        parent.addView(switchToPoiTypesView);
        return view;
    }
}
