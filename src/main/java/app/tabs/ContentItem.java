package app.tabs;

import listing.ListItem;

import app.personalization.ui.models.SortableItem;

/**
 * List content item
 */
public final class ContentItem implements ListItem
{
    // Members

    /**
     * The sortable item represented in this object
     */
    public final SortableItem item;



    // Constructors

    /**
     * Creates an instance containing data to display
     *
     * @param item The sortable item represented in this object
     */
    public ContentItem(final SortableItem item)
    {
        this.item = item;
    }



    // ListItem implementation

    /**
     * The type of this view
     *
     * @return The view type of content items
     */
    @Override
    public int getViewType()
    {
        return 2;
    }
}
