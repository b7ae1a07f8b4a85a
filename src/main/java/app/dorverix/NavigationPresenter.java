/*
 * Bundles the dialog and action helpers that one BaseActivity needs and tears them down together.
 * The two one-argument constructors only decide where the activity comes from and how the
 * ParkingSaveController is built. Both then delegate to the three-argument constructor, which
 * creates every other helper from that same activity. release() is the matching teardown: it
 * dismisses any open dialog or sheet, cancels a pending request, and clears the activity and
 * callback references that several helpers hold, ending with this presenter's own activity field.
 */
package app.dorverix;

import androidx.fragment.app.Fragment;

import app.address.util.AddressDialogHelper;
import app.map.ui.BaseActivity;
import app.bottomsheet.EditPoiSheet;
import app.parking.save.ParkingSaveController;
import retrofit2.Call;
import app.share.ShareUrlHandler;
import app.util.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.utils.BookmarkDialogManager;
import com.zendanex.itraffic.utils.DialogUtils;
import com.zendanex.itraffic.utils.EventSubscriptionHelper;
import com.zendanex.itraffic.utils.LocationDialogController;
import com.zendanex.itraffic.utils.NavigationStartHelper;

import de.mrapp.android.bottomsheet.BottomSheet;

import eventreport.ReportDialog;

import java.lang.ref.WeakReference;

public final class NavigationPresenter {
    public BaseActivity activity;
    public final BookmarkDialogManager utils;
    public final NavigationStartHelper navigationHelper;
    public final ShareUrlHandler shareUrlHandler;
    public final ParkingSaveController helper;
    public final ReportDialog reportDialog;
    public final EventSubscriptionHelper location;
    public final EditPoiSheet editPoiSheet;
    public final AddressDialogHelper addressDialogHelper;

    /**
     * The host activity comes from fragment.getActivity(), and the parking controller is built from the
     * fragment itself.
     */
    public NavigationPresenter(Fragment fragment) {
        // getActivity() is cast to BaseActivity, so the fragment must be hosted by one. Before the
        // fragment is attached, getActivity() returns null, and that null is passed on to every
        // helper.
        this(new NavigationStartHelper(fragment), new ParkingSaveController(fragment),
                (BaseActivity) fragment.getActivity());

    }
    public NavigationPresenter(BaseActivity activity) {
        this(new NavigationStartHelper(activity), createParkingSaveController(activity),
                activity);

    }

    /**
     * Without a fragment the controller is filled in by hand. The activity goes in a WeakReference
     * so the controller does not keep it reachable, and the location provider is built from the
     * same activity.
     */
    private static ParkingSaveController createParkingSaveController(BaseActivity activity) {
        ParkingSaveController controller = new ParkingSaveController();
        controller.activityRef = new WeakReference<>(activity);
        controller.locationProvider = new LocationDialogController(activity);
        return controller;
    }

    public NavigationPresenter(NavigationStartHelper navigationHelper, ParkingSaveController helper,
                               BaseActivity activity) {
        this.activity = activity;
        this.shareUrlHandler = new ShareUrlHandler(activity);
        this.utils = new BookmarkDialogManager(activity);
        this.navigationHelper = navigationHelper;
        this.helper = helper;
        this.reportDialog = new ReportDialog(activity);
        this.location = new EventSubscriptionHelper(activity);
        this.editPoiSheet = new EditPoiSheet(activity);
        this.addressDialogHelper = new AddressDialogHelper(new WeakReference<>(activity));
    }

    // Dismisses open dialogs and drops the references held by the helpers.
    public void release() {
        this.shareUrlHandler.setContext(null);
        BookmarkDialogManager manager = this.utils;
        // The bookmark dialog is dismissed while its manager still holds the host; only then are
        // the host's activity and the delete callback cleared.
        DialogUtils.dismissDialog(manager.dialog);
        manager.host.activity = null;
        manager.callback = null;
        this.navigationHelper.cleanup();
        ReportDialog report = this.reportDialog;
        DialogUtils.dismissDialog(report.progressDialog);
        report.activity = null;
        EventSubscriptionHelper subscriptionHelper = this.location;
        subscriptionHelper.activity = null;
        // Cancelling the Retrofit call stops an in-flight request whose response would otherwise
        // arrive after the activity was cleared. When no request was started, this step is
        // skipped.
        Call pendingRequest = subscriptionHelper.request;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // getBottomSheet() is null when the edit sheet was never shown, and the address dialog
        // below can be null the same way, so both are checked before dismissing.
        BottomSheet bottomSheet = this.editPoiSheet.getBottomSheet();
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        MaterialDialog dialog = this.addressDialogHelper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity = null;
    }
}
