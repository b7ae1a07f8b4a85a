package app.tabs;

import app.databinding2.SingleTextHeaderBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder for a title data item
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder
{
    //Members

    /**
     * The binding to this view holder for the single text header
     */
    public final SingleTextHeaderBinding binding;



    // Constructors

    /**
     * Creates an instance
     *
     * @param binding The binding to this view holder for the single text header
     */
    public TitleViewHolder(final SingleTextHeaderBinding binding)
    {
        super(binding.container);
        this.binding = binding;
    }
}
