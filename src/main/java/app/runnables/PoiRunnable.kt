package app.runnables

import ralrelix.PoiEditDialog

/**
 * Posted by the POI options sheet once a POI editor's dialog has been filled. Kind 2: the change
 * category dialog's category spinner starts reporting picks to its editor, which then offers that
 * category's sub-types; set after the first selection has been laid out, so the POI's own sub-type
 * stays selected until the user picks another category. Other kinds do nothing.
 */
class PoiRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        if (kind == 2) {
            val editor = target as PoiEditDialog
            editor.categorySpinner.onItemSelectedListener = editor
        }
    }
}
