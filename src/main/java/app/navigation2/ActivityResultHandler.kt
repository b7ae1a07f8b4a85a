/*
 * Handles the result of an activity launched from the navigation preview. On RESULT_OK it reads a
 * Destination from the returned intent's "DESTINATION" extra, copies its location and name into
 * the fragment's view model, shows the name as the title and resets navigation. Any other result
 * is ignored.
 */
package app.navigation2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.navigation.preview.NavigationPreviewFragment
import com.zendanex.msgcommons.entity.Destination

class ActivityResultHandler(val owner: Any) :
    ActivityResultCallback<ActivityResult?> {
    override fun onActivityResult(result: ActivityResult?) {
        // The owner is cast without a check, so this callback must be registered only by a
        // NavigationPreviewFragment; any other owner throws ClassCastException.
        val fragment = owner as NavigationPreviewFragment
        val destination = if (result != null && result.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            result.data?.getSerializableExtra(
                "DESTINATION") as Destination?
        } else null
        destination?.also {
            fragment.viewModel.destinationLocation = it.location.asLatLng()
            fragment.viewModel.destinationAddress = it.localizedName
            fragment.viewModel.destinationFixed = false
            fragment.binding.titleText.text = fragment.viewModel.destinationAddress
            fragment.resetNavigation()
        }
    }
}
