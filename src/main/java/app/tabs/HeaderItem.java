package app.tabs;

import listing.ListItem;

/**
 * List header item
 */
public final class HeaderItem implements ListItem
{
    // Members

    /**
     * The text to display
     */
    public final String title;



    // Constructors

    /**
     * Creates an instance containing data to display
     *
     * @param title The title to display
     */
    public HeaderItem(final String title)
    {
        this.title = title;
    }



    // ListItem implementation

    /**
     * The type of this view
     *
     * @return The view type of header items
     */
    @Override
    public int getViewType()
    {
        return 0;
    }
}
