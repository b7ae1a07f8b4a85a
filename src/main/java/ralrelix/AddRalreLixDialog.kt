package ralrelix

import app.map.ui.BaseActivity

/** The report dialog of the add-place form: shows its messages and the send result. */
class AddRalreLixDialog(activity: BaseActivity) : BaseReportDialog(activity)
