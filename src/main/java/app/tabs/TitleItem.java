package app.tabs;

import listing.ListItem;

/**
 * List title item
 */
public final class TitleItem implements ListItem
{
    // Members

    /**
     * The title to display
     */
    public final String title;



    // Constructors

    /**
     * Creates an instance containing data to display
     *
     * @param title The title to display
     */
    public TitleItem(final String title)
    {
        this.title = title;
    }



    // ListItem implementation

    /**
     * The type of this view
     *
     * @return The view type of title items
     */
    @Override
    public int getViewType()
    {
        return 1;
    }
}
