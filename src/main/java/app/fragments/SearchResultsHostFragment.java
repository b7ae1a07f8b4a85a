package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.navigation2.SearchResultsFragment;

/**
 * Hosts the places search: shows the results fragment made for the user's sign-in state, and
 * navigates up through the steps that fragment pushed on the host's child back stack.
 */
public abstract class SearchResultsHostFragment extends Fragment {
    public abstract SearchResultsFragment createFragment(boolean isLoggedInUser);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(requireContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(view.getId()) == null) {
            boolean loggedIn = GoogleSignIn.getLastSignedInAccount(requireContext()) != null;
            getChildFragmentManager().beginTransaction().replace(view.getId(), createFragment(loggedIn)).commitNow();
        }
    }

    public boolean canNavigateUp() {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    public void navigateUp() {
        getChildFragmentManager().popBackStack();
    }
}
