package stadium.preview

import android.content.DialogInterface
import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewFragment

/**
 * Finishes the hosting activity when the dialog is cancelled.
 */
internal class FinishOnCancelListener(private val fragment: StadiumNavigationPreviewFragment) : DialogInterface.OnCancelListener {

    /**
     * The activity is null once the fragment is detached; then nothing finishes.
     */
    override fun onCancel(di: DialogInterface) {
        fragment.activity?.finish()
    }
}
