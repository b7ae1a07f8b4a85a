/*
 * Search results fragment for guests: guest mode on, logged-in mode off, and no header resource.
 */
package app.navigation2;

public class GuestSearchResults extends SearchResultsFragment{

    @Override
    public final Integer getHeaderRes(){
        return null;
    }

    @Override
    public final boolean isLoggedInMode(){
        return false;
    }

    @Override
    public final boolean isGuestMode(){
        return true;
    }
}
