/*
 * Base class for the single-choice lists. It inflates item_selectable for every row, owns the view
 * holder, and turns a tap on a row's container into onItemSelected(position). Subclasses supply
 * the count, the binding, isItemSelected and onItemSelected, and call updateSelection from
 * onBindViewHolder so the divider and check mark match the row.
 */
package app.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

import com.zendanex.itraffic.R;

public abstract class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.SelectableViewHolder> {

    @Override
    public final SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();

        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_selectable, parent, false);
        return new SelectableViewHolder(itemView);
    }

    public abstract void onItemSelected(int position);

    public abstract boolean isItemSelected(int position);

    /**
     * The divider is hidden only on the last row. For example, with 5 items position 4 hides it
     * and positions 0 to 3 show it. Both states are set because holders are recycled.
     */
    public void updateSelection(SelectableViewHolder holder, int position) {
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        boolean selected = this.isItemSelected(position);
        int color = ConsumerItrafficApp.context.getResources().getColor(R.color.colorPrimaryDark);
        // Selected rows get the check tinted with colorPrimaryDark. Other rows have the filter
        // cleared, so a recycled holder drops an old tint.
        if (selected) {
            holder.check.setColorFilter(color);
        } else {
            holder.check.clearColorFilter();
        }
    }

    public final class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final ImageView icon;
        public final View divider;
        public final ImageView check;

        public SelectableViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title_view);
            this.icon = view.findViewById(R.id.icon);
            this.divider = view.findViewById(R.id.divider);
            this.check = view.findViewById(R.id.check);
            view.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = this.getLayoutPosition();
            SelectableAdapter.this.onItemSelected(position);
        }
    }

}
