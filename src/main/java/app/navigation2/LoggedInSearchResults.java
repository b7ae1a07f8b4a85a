/*
 * Search results fragment for signed-in users: logged-in mode on, guest mode off, and no header
 * resource.
 */
package app.navigation2;

public class LoggedInSearchResults extends SearchResultsFragment{

    @Override
    public final Integer getHeaderRes(){
        return null;
    }

    @Override
    public final boolean isLoggedInMode(){
        return true;
    }

    @Override
    public final boolean isGuestMode(){
        return false;
    }
}
