/*
 * Shows a BottomSheetDialog with ExpandOnShowListener attached and checks the sheet ends in
 * STATE_EXPANDED. The app theme is set before the dialog is built, and the main looper is idled
 * after show so the show listener and any posted work run before the state is read.
 */
package app.more.fragments

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpandOnShowListenerTest {
    @Test
    fun showingTheSheetOpensItFully() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.zendanex.itraffic.R.style.AppTheme)
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(TextView(activity).apply { text = "sheet" })
        dialog.setOnShowListener(ExpandOnShowListener())
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        // design_bottom_sheet is the Material container holding the content; its behaviour carries
        // the sheet state.
        val sheet = dialog.findViewById<android.widget.FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
    }
}
