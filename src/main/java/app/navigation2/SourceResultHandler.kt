package app.navigation2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.navigation.preview.NavigationPreviewFragment
import com.zendanex.msgcommons.entity.Destination

/**
 * Takes the place picked in the location selector as the preview's new source, shows its name and
 * requests routes from it. A cancelled result or a missing extra leaves the preview untouched.
 */
class SourceResultHandler(val fragment: NavigationPreviewFragment) : ActivityResultCallback<ActivityResult?> {
    override fun onActivityResult(result: ActivityResult?) {
        val source = if (result != null && result.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            result.data?.getSerializableExtra("DESTINATION") as Destination?
        } else null
        source?.also {
            fragment.viewModel.sourceLocation = it.location.asLatLng()
            fragment.viewModel.sourceAddress = it.localizedName
            fragment.binding.captionText.text = fragment.viewModel.sourceAddress
            fragment.resetNavigation()
        }
    }
}
