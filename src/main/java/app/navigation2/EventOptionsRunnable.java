/*
 * Delayed step of the sign-in dialog that restores and closes the dialog, opens the screen chosen
 * by the dialog's option, then shows a sign-out toast. For ADD it opens the event editor, adding
 * the category as an extra when one was given. For CREATED it opens the created-events list, and
 * any other option opens nothing.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.MyEventsOption;
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity;
import com.zendanex.itraffic.ui.activities.events.CreatedEventsActivity;
import com.zendanex.itraffic.utils.NavigationUtils;

public final class EventOptionsRunnable implements Runnable {

    public final EventOptionsDialog dialog;

    public EventOptionsRunnable(EventOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog may have been dismissed or recreated within the 2000 ms; it has no activity then.
        if (dialog.getActivity() == null) {
            return;
        }
        dialog.dismissLoading();
        dialog.dismiss();
        
        Activity activity = dialog.getActivity();
        MyEventsOption option = dialog.option;
        Integer category = dialog.category;
        if (option == MyEventsOption.ADD) {
            if (category == null) {
                //Create new event
                NavigationUtils.openEventEditor(activity, null);
            } else {
                //Create new event with pre-selected category
                Intent intent = new Intent(activity, AddEditEventActivity.class);

                Bundle bundle = new Bundle();
                // Same key as EventOptionsDialog.KEY_CATEGORY.
                bundle.putInt("EVENT_CATEGORY", category);
                intent.putExtras(bundle);

                activity.startActivity(intent);
            }
        } else if (option == MyEventsOption.CREATED) {
            //Open created events
            activity.startActivity(new Intent(activity, CreatedEventsActivity.class));
        }
        // Shown whatever the option, including when no screen was opened; it needs the activity to
        // still be attached.
        Toast.makeText(dialog.getActivity(), dialog.getActivity().getString(R.string.successfully_signed_out), Toast.LENGTH_SHORT).show();
    }
}
