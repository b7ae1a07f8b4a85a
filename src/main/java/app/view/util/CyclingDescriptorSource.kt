package app.view.util

/**
 * What a view keeps under its callback tag (see ViewUtils.getViewTagState): the callbacks that
 * ViewUtils.notifyViewCallbacks runs, last registered first.
 */
class CyclingDescriptorSource {
    val callbacks = ArrayList<Callback>()

    /** One callback kept on a view. */
    fun interface Callback {
        fun notifyCallback()
    }
}
