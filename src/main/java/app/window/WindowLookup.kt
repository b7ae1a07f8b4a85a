/*
 * Finds the Window for a view: when the view's root is an instance of the reflected phone window
 * class, it reads the window from the reflected field of that root, otherwise it returns null. It
 * also lazily loads the platform tooltip title string, falling back to a fixed text.
 */
package app.window

import android.content.res.Resources
import android.view.View
import android.view.Window
import app.window2.PhoneWindowReflection

object WindowLookup {

    /**
     * LazyThreadSafetyMode.NONE adds no synchronization, so concurrent first access is undefined.
     */
    private val tooltipTitleLazy: Lazy<String> = lazy(LazyThreadSafetyMode.NONE, TooltipTitleLoader)

    private object TooltipTitleLoader : Function0<String> {
        override fun invoke(): String {
            val resources = Resources.getSystem()
            // getIdentifier returns 0 when the name is missing, and getString then throws
            // NotFoundException, which is caught below.
            val resourceId = resources.getIdentifier("tooltip_popup_title", "string", "android")
            return try {
                resources.getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                "Tooltip"
            }
        }
    }

    fun findPhoneWindow(view: View): Window? {
        val rootView = view.rootView
        val phoneWindowClass = PhoneWindowReflection.phoneWindowClassLazy.value
        // != true also covers a null class when the reflection lookup failed.
        if (phoneWindowClass?.isInstance(rootView) != true) {
            return null
        }
        val fieldLazy = PhoneWindowReflection.windowFieldLazy.value
        if (fieldLazy == null) {
            return null
        }
        return fieldLazy.get(rootView) as Window
    }
}
