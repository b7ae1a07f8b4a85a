package ralrelix

import app.map.ui.BaseActivity
import com.zendanex.msgcommons.entity.Destination

/** The change-name dialog; it keeps the destination whose names are being changed. */
class NameEditor(activity: BaseActivity) : BaseReportDialog(activity) {
    var destination: Destination? = null
}
