package app.tabs;

import L2.a_2;

import Y1.m_2;

import androidx.fragment.app.Fragment;

import app.personalization.FullTeamWithMatches;

import app.personalization.ui.PlaceholderFragment;

import java.util.List;

/**
 * A pager adapter showing one page for each item of a list
 */
public final class TabPagerAdapter extends a_2
{
    //Members

    /**
     * The items to display
     */
    public final List<FullTeamWithMatches> items;



    // Constructors

    /**
     * Initializes an instance
     *
     * @param notifier The object handed to the base adapter
     * @param items The items to display
     */
    public TabPagerAdapter(final m_2 notifier, final List<FullTeamWithMatches> items)
    {
        super(notifier);
        this.items = items;
    }



    // Adapter implementation

    /**
     * Gets how many items to display
     *
     * @return see above
     */
    @Override
    public int d()
    {
        return this.items.size();
    }

    /**
     * Generates the fragment of a page
     *
     * @param position The page's position
     * @return A new fragment for the page
     */
    @Override
    public Fragment t(final int position)
    {
        return new PlaceholderFragment();
    }
}
