/*
 * Shows one tile per MyEventsOption constant, in enum order, and routes a tap by sign-in state and
 * then by option. Binding only reads each option's title and image resources. All routing happens
 * in the holder's onClick, which uses the activity field and casts it to FragmentActivity when no
 * user is signed in.
 */
package app.events.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.MyEventsOption;
import com.zendanex.itraffic.sharedpreferences.AppPreferences;
import com.zendanex.itraffic.ui.activities.events.CreatedEventsActivity;
import com.zendanex.itraffic.ui.activities.events.SubscribedEventsActivity;
import com.zendanex.itraffic.utils.NavigationUtils;

import app.navigation2.EventOptionsDialog;

/**
 * The "my events" tiles of the events home, one per MyEventsOption. Without a signed-in user a tap
 * asks to sign in first (EventOptionsDialog then opens the option); otherwise adding opens the
 * event editor, favourites the subscribed events and created the user's own events. activity must be set before binding.
 */
public final class MyEventsOptionsAdapter extends RecyclerView.Adapter<MyEventsOptionsAdapter.OptionViewHolder> {
    /**
     * This field is not set by a constructor, so it stays null until assigned; onClick uses it for
     * every route.
     */
    public Activity activity;
    /**
     * values() returns a new array each call, so this copy belongs to the adapter; position n is
     * the enum constant with ordinal n.
     */
    public final MyEventsOption[] options = MyEventsOption.values();

    @Override
    public int getItemCount() {
        return options.length;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int index) {
        MyEventsOption option = options[index];
        holder.title.setText(option.getTitleId());
        holder.icon.setImageResource(option.getImageId());
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_category, parent, false);
        return new OptionViewHolder(itemView);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final ImageView icon;
        public final LinearLayout container;

        public OptionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_view);
            icon = view.findViewById(R.id.icon);
            container = view.findViewById(R.id.container);
            // Clicks are taken on the inner container, not on the whole item view, so only that
            // area reacts.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            MyEventsOption option = options[getLayoutPosition()];
            // A null profile means no user is signed in. This check runs first, so every option,
            // ADD included, goes through the dialog in that case.
            if (AppPreferences.getUserProfile() == null) {
                EventOptionsDialog dialog = new EventOptionsDialog();
                Bundle bundle = new Bundle();
                // The option goes into the dialog's arguments under KEY_OPTION, so it is kept if
                // the dialog fragment is re-created.
                bundle.putSerializable(EventOptionsDialog.KEY_OPTION, option);
                dialog.setArguments(bundle);
                // The cast fails with ClassCastException if activity is not a FragmentActivity;
                // the dialog is shown under the tag "dialog".
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
            } else if (option == MyEventsOption.ADD) {
                // Passes null as the event argument.
                NavigationUtils.openEventEditor(activity, null);
            } else if (option == MyEventsOption.FAVOURITE) {
                activity.startActivity(new Intent(activity, SubscribedEventsActivity.class));
            } else {
                activity.startActivity(new Intent(activity, CreatedEventsActivity.class));
            }
        }
    }
}
