/*
 * Builds a bare FrameLayout whose id is kept across state saves, fills it once with the results
 * fragment from the subclass's createFragment, and answers up-navigation from the child back
 * stack. The id must survive recreation because the child fragment manager restores the results
 * fragment into its container by that id. onSaveInstanceState stores the id and onCreateView reads
 * it back before generating a new one. onViewCreated adds a fragment only when the container holds
 * none, so a restored results fragment and its pushed steps are kept.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.navigation2.SearchResultsFragment;
import app.poi2.PoiType;
import repository.ImageRepository;

import java.util.ArrayList;

/**
 * Hosts the places search: shows the results fragment made for the user's sign-in state, and
 * navigates up through the steps that fragment pushed on the host's child back stack.
 */
public abstract class SearchResultsHostFragment extends Fragment {
    private static final String CONTAINER_ID_KEY = "SEARCH_RESULTS_CONTAINER_ID";

    private int containerId = View.NO_ID;

    public abstract SearchResultsFragment createFragment(boolean isLoggedInUser);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(requireContext());
        // The saved id is read only while none is set, so a view rebuilt within the same instance
        // keeps its current id.
        if (containerId == View.NO_ID && savedInstanceState != null) {
            containerId = savedInstanceState.getInt(CONTAINER_ID_KEY, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        frame.setId(containerId);
        return frame;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CONTAINER_ID_KEY, containerId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(view.getId()) == null) {
            boolean loggedIn = GoogleSignIn.getLastSignedInAccount(requireContext()) != null;
            SearchResultsFragment results = createFragment(loggedIn);
            // The places search starts at the top level: every selectable POI type, under no parent type.
            ArrayList<Integer> types = new ArrayList<>();
            for (PoiType type : ImageRepository.getInstance().getAll()) {
                // Types with category id 0 are left out: types with category ids 0, 3 and 5 put
                // only the last two types' ids in the list.
                if (type.getCategoryId() != 0) types.add(type.getId());
            }
            Bundle args = new Bundle();
            args.putIntegerArrayList("SELECTED_POI_TYPE_KEY", types);
            args.putInt("PARENT_POI_TYPE", 0);
            results.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(view.getId(), results).commitNow();
        }
    }

    /**
     * True while the results fragment has pushed at least one step; navigateUp then pops the
     * newest one.
     */
    public boolean canNavigateUp() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    public void navigateUp() {
        getChildFragmentManager().popBackStack();
    }
}
