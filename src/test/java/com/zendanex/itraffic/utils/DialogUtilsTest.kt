/*
 * Robolectric tests of DialogUtils on a bare AppCompatActivity. One test shows a dialog and checks
 * that back leaves it open, while OK runs the callback once and closes it. The other checks that
 * showMessageDialog returns a dialog not yet shown, and that dismissDialog closes it and takes
 * null.
 */
package com.zendanex.itraffic.utils

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.DialogAction
import com.zendanex.itraffic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {
    @Test
    fun aNonCancellableDialogStaysOnBackAndItsOkRunsTheCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var pressed = 0
        val dialog = DialogUtils.showDialogWithResources(activity, R.string.all_, R.string.any, true) { d, which ->
            if (which == DialogAction.POSITIVE) pressed++
            d.dismiss()
        }
        // Runs the work queued on the paused main looper before the dialog's state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).text.toString())
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // Lets the click's queued work run first; the callback counts POSITIVE only, so 1 means
        // exactly one OK press.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pressed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theProgressDialogIsBuiltButNotShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DialogUtils.showMessageDialog(activity, "Reporting")
        assertFalse(dialog.isShowing)
        dialog.show()
        assertTrue(dialog.isShowing)
        DialogUtils.dismissDialog(dialog)
        assertFalse(dialog.isShowing)
        // Passing means null is accepted without throwing, since no assertion follows.
        DialogUtils.dismissDialog(null)
    }
}
