package listing;

/**
 * A row of a list shown through a DelegatingAdapter; its view type picks the delegate that draws
 * it.
 */
public interface ListItem {
    int getViewType();
}
