/*
 * When a dialog is cancelled, finishes the fragment's host activity, or does nothing if the
 * fragment has none.
 */
package app.navigation.preview

import android.content.DialogInterface

class FinishOnCancelListener(val fragment: NavigationPreviewFragment) : DialogInterface.OnCancelListener {
  override fun onCancel(dialog: DialogInterface?) {
    fragment.activity?.finish()
  }
}
