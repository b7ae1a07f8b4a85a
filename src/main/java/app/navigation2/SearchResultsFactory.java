/*
 * Results host that creates the logged-in results fragment for signed-in users and the guest one
 * otherwise.
 */
package app.navigation2;

import app.fragments.SearchResultsHostFragment;

public class SearchResultsFactory extends SearchResultsHostFragment {
    @Override
    public final SearchResultsFragment createFragment(boolean isLoggedInUser){
        return isLoggedInUser ? new LoggedInSearchResults() : new GuestSearchResults();
    }
}
