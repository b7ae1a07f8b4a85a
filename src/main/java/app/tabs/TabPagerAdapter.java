package app.tabs;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;

import app.personalization.FullTeamWithMatches;

import app.personalization.ui.PlaceholderFragment;

import java.util.List;

/**
 * A pager adapter showing one page for each item of a list
 */
public final class TabPagerAdapter extends FragmentStateAdapter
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
    public TabPagerAdapter(final FragmentActivity notifier, final List<FullTeamWithMatches> items)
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
    public int getItemCount()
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
    public Fragment createFragment(final int position)
    {
        return new PlaceholderFragment();
    }
}
