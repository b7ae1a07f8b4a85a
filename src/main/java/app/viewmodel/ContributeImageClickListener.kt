/*
 * Opens the activity's image bottom sheet through contributeImageHandler on each click.
 */
package app.viewmodel

import android.view.View
import com.zendanex.itraffic.modules.contribute.addMapError.AddMapErrorActivity

class ContributeImageClickListener(val activity: AddMapErrorActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.contributeImageHandler.showBottomSheet()
  }
}
