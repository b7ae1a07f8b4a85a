package click

import android.view.View
import app.databinding2.FrameLayoutBindingBase

/**
 * The guidance screen's searching-state container: the view ClickHandler checks to tell the
 * searching state (shown) from the warning state (hidden).
 */
internal val FrameLayoutBindingBase.cameraView: View
    get() = contentFrame
