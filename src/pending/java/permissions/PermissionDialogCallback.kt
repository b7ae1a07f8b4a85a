package permissions

import Q3.a_2
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendanex.msgcommons.permission.PermissionsActivity
import app.search3.SearchBottomSheet
import app.search3.SearchViewModel

/**
 * One class serves two callbacks with different targets. List clicks need a SearchBottomSheet and
 * button clicks need a (Boolean) -> Unit. The wrong type throws ClassCastException.
 */
class PermissionDialogCallback(val target: Any) : MaterialDialog.SingleButtonCallback, a_2 {

    override fun a(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        target as SearchBottomSheet
        (target.viewModel.value as SearchViewModel).indexLiveData.setValue(i)
        target.g0()
    }

    override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        PermissionsActivity.DEFAULT_INDEX
        target as (Boolean) -> Unit
        // Any button routed here passes true.
        target.invoke(true)
    }
}
