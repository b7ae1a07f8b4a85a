/*
 * Hooks image selection and clearing from ImageHandler: both forward to the optional callback, and
 * selection also shows a short toast.
 */
package app.imageview

import android.widget.ImageView
import android.widget.Toast
import app.map.ui.BaseActivity
import com.zendanex.itraffic.R
import com.zendanex.itraffic.ui.utils.ImageHandler

class ToastImageHandler(
    activity: BaseActivity,
    val callback: ImageLoadCallback?,
    imageView: ImageView
) : ImageHandler(activity, imageView, null) {

    override fun onImageSelected() {
        callback?.onSelected()
        // Toast still shows when callback is null.
        Toast.makeText(activity, activity.getString(R.string.image_selected), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onImageCleared() {
        callback?.onCleared()
    }
}
