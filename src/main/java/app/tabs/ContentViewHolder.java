package app.tabs;

import app.databinding2.SingleTextBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for content items
 */
public final class ContentViewHolder extends RecyclerView.ViewHolder
{
    //Members

    /**
     * The binding to this view holder for the single text item
     */
    public final SingleTextBaseBinding binding;



    // Constructors

    /**
     * Creates an instance
     *
     * @param binding The binding to this view holder for the single text base
     */
    public ContentViewHolder(final SingleTextBaseBinding binding)
    {
        super(binding.container);
        this.binding = binding;
    }
}
