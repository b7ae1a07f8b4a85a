/*
 * Stores a view and its subtractPadding flag as RealViewSizeResolver's two properties.
 */
package app.size

import android.view.View

data class ViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : RealViewSizeResolver<T>
