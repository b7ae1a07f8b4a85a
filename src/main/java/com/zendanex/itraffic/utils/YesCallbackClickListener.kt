/*
 * Adapts a plain Kotlin lambda to MaterialDialog's button callback, running it on every click
 * regardless of dialog or button.
 */
package com.zendanex.itraffic.utils

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class YesCallbackClickListener(@JvmField val yesCallback: () -> Unit) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        yesCallback()
    }
}
