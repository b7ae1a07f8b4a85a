/*
 * Shows the list of updates held in UpdatesStore and rebuilds it whenever the updates data source
 * reports that it is available or has changed. onViewCreated sets up the toolbar, fills the list
 * and subscribes the fragment to the event bus; onDestroyView unsubscribes it and dismisses any
 * snackbar or dialog still open. On Android 13 and later, when notifications are not yet allowed,
 * a snackbar offers to request the permission with request code 1001. onRequestPermissionsResult
 * handles that code: a grant shows a toast and registers for push, and a denial may open a dialog
 * that points the user to the app settings.
 */
package com.zendanex.itraffic.modules.notifications.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import app.util.AppUtils
import app.snackbar2.SnackbarManager
import app.databinding2.ListContentBinding
import datasource.UpdatesDataSourceAvailableEvent
import datasource.UpdatesDataSourceUpdatedEvent
import app.updates.UpdatesStore
import app.more.fragments.BindingFragment
import language.LanguageHelper
import app.notifications.AppSettingsClickListener
import app.notifications.DismissDialogListener
import app.notifications.UpdateItemClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionRequestRational
import permissions.shouldShowGoToSettings
import updates.UpdateItemDelegate

class NotificationsFragment : BindingFragment<ListContentBinding>() {
    override val layoutId: Int
        get() = R.layout.list_content

    /**
     * Taken when the fragment object is created, not when the view is created, and passed to
     * shouldShowGoToSettings after a denial.
     */
    var startTimeMillis = System.currentTimeMillis()
    /**
     * Null until a denial opens the settings dialog; kept so that onDestroyView can dismiss it.
     */
    var dialog: MaterialDialog? = null
    val permissionHelper = SnackbarManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the action bar
        InfoBannerBinder(
            requireActivity(),
            binding.toolbarInclude,
            true,
            getString(R.string.updates_title),
            false,
            false,
            ArrayList(),
            null,
            null,
            null
        ).bind()

        // The list is filled before subscribing, so it shows without waiting for an event; if a
        // sticky available event was already posted, subscribing may deliver it and rebuild the
        // list once more.
        loadUpdates()
        AppUtils.registerBus(this)

        activity?.run {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // versions get no snackbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Offer to request the notification permission
                    permissionHelper.show(
                        this,
                        getString(R.string.notification_permission_request),
                        getString(R.string.app_settings),
                        null,
                        -1L
                    ) {
                        // Requested through the fragment rather than the activity, so the result
                        // comes back to this fragment's onRequestPermissionsResult; 1001 must
                        // match the case handled there.
                        this@NotificationsFragment.requestPermissions(
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            1001
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call sets a new layout manager and a new adapter loaded with the current contents of
     * UpdatesStore, so the list is rebuilt in full rather than updated in place.
     */
    fun loadUpdates() {
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@NotificationsFragment.requireContext())
            // Inside apply, the bare this passed to UpdateItemClickListener is the RecyclerView,
            // and the qualified this is the fragment.
            adapter = UpdateItemDelegate(
                this@NotificationsFragment.requireContext(),
                true,
                UpdateItemClickListener(this, this@NotificationsFragment)
            ).apply {
                this.setItems(UpdatesStore.instance.get())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscription made in onViewCreated, so that neither event handler calls
        // loadUpdates after the view binding is gone.
        AppUtils.unregisterBus(this)

        // Dismiss the permission snackbar
        permissionHelper.dismiss()
        // Stops the settings dialog from outliving the view it was shown over.
        dialog?.dismiss()
    }

    /**
     * Being sticky, it receives the last posted available event at subscription as well as later
     * ones; it runs on the main thread because loadUpdates touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onUpdatesDataSourceAvailableEvent(event: UpdatesDataSourceAvailableEvent) {
        loadUpdates()
    }

    /**
     * Not sticky, so only updates posted while the fragment is subscribed trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onUpdatesDataSourceUpdatedEvent(event: UpdatesDataSourceUpdatedEvent) {
        loadUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // If the fragment is no longer attached there is nothing to show, so the result is
        // dropped.
        val activity = activity ?: return
        when (requestCode) {
            1001 -> {
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.permission_granted),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Push registration happens only on this grant path.
                    LanguageHelper.registerPush()
                } else {
                    // The settings dialog opens only when shouldShowGoToSettings returns true for
                    // the start time and the current rationale flag; otherwise the denial ends
                    // without any message.
                    if (shouldShowGoToSettings(
                            activity,
                            startTimeMillis,
                            PermissionRequestRational(
                                Manifest.permission.POST_NOTIFICATIONS,
                                activity.shouldShowRequestPermissionRationale(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            )
                        )
                    ) {
                        // Show dialog
                        context?.run {
                            // The dialog is stored in the field so that onDestroyView can close
                            // it; the positive button hands off to AppSettingsClickListener.
                            dialog = MaterialDialog.Builder(this)
                                .title(R.string.permission_request_title)
                                .content(R.string.permission_direct_to_settings)
                                .positiveText(R.string.app_settings)
                                .onPositive(AppSettingsClickListener(this@NotificationsFragment))
                                .onNegative(DismissDialogListener(this@NotificationsFragment))
                                .build().apply {
                                    show()
                                }
                        }
                    }
                }
            }
        }
    }
}
