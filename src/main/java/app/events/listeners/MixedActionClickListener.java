package app.events.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.MyEventsOption;
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationWizardActivity;
import com.zendanex.itraffic.sharedpreferences.AppPreferences;
import com.zendanex.itraffic.ui.activities.events.EventsHomeActivity;
import com.zendanex.itraffic.utils.NavigationUtils;

import app.navigation2.EventOptionsDialog;

/**
 * Action 0: the events home's create-event text starts adding an event. Action 3: the snackbar
 * shown on the home map without location access opens the app's settings page. Action 4: the
 * personalization wizard's button goes to the next page, and on the last page submits. Other
 * actions (1, the crowd-report map's location button) do nothing here.
 */
public final class MixedActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MixedActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                addEvent((EventsHomeActivity) target);
                break;
            case 3: {
                Fragment fragment = (Fragment) target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                fragment.startActivity(intent);
                break;
            }
            case 4: {
                PersonalizationWizardActivity wizard = (PersonalizationWizardActivity) target;
                ViewPager2 pages = wizard.findViewById(R.id.content_pager);
                if (pages.getAdapter() == null) {
                    break;
                }
                if (pages.getCurrentItem() == pages.getAdapter().getItemCount() - 1) {
                    wizard.submitPersonalization();
                } else {
                    wizard.goToNextPage();
                }
                break;
            }
            default:
                break;
        }
    }

    /** Without a signed-in user the sign-in dialog comes first and then opens the editor. */
    static void addEvent(FragmentActivity activity) {
        if (AppPreferences.getUserProfile() == null) {
            EventOptionsDialog dialog = new EventOptionsDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable(EventOptionsDialog.KEY_OPTION, MyEventsOption.ADD);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            NavigationUtils.openEventEditor(activity, null);
        }
    }
}
