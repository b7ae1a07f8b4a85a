/*
 * Shows the shortcuts cached in AndroidAutoCacheManager as a grid, each item opening that
 * shortcut's place list. While the cache is null the grid shows a loading state and registers a
 * callback that invalidates the screen, so onGetTemplate runs again once loading finishes. The
 * screen never adds itself as a lifecycle observer; OpenShortcutsClickListener does that before
 * pushing it, which is what makes onCreate and onDestroy run.
 */
package app.navigation6

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidauto.AndroidAutoCacheManager
import androidauto.LocalizedResources
import androidauto.ShortcutsCallback
import app.logging.AppLogger

class ShortcutsScreen(carContext: CarContext) : Screen(carContext), DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(
            pushLog = false,
            folderName = "androidAuto",
            fileName = "androidAutoLog",
            line = "ShortcutsScreen onCreate"
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(
            pushLog = false,
            folderName = "androidAuto",
            fileName = "androidAutoLog",
            line = "ShortcutsScreen onDestroy"
        )
        lifecycle.removeObserver(this)
    }

    override fun onGetTemplate(): Template {
        AppLogger.log(
            pushLog = false,
            folderName = "androidAuto",
            fileName = "androidAutoLog",
            line = "ShortcutsScreen onGetTemplate start with shortcuts available ? ${AndroidAutoCacheManager.shortcuts != null}"
        )

        val templateBuilder = GridTemplate.Builder()
        templateBuilder.setTitle(
            LocalizedResources.getLocalizedString(carContext, 2131952778, null)
        )

        templateBuilder.setHeaderAction(Action.BACK)

        val itemListBuilder = ItemList.Builder()
        val shortcuts = AndroidAutoCacheManager.shortcuts

        // Three cases: null means still loading, a non-empty list builds the grid, and an empty
        // list shows a replacement title with no items. A loading GridTemplate may not also carry
        // a list, so this branch sets none.
        if (shortcuts == null) {
            templateBuilder.setLoading(true)  // Enable loading state

            // Set up callback for async loading
            AndroidAutoCacheManager.shortcutsWaiter = object : ShortcutsCallback {
                // shortcutsWaiter is a single field, so each loading render replaces the earlier
                // callback; once called, invalidate() makes onGetTemplate read the cache again.
                override fun onShortcutsLoaded() {
                    invalidate()
                }
            }
        } else if (shortcuts.isNotEmpty()) {
            // Disable loading and add shortcuts
            templateBuilder.setLoading(false)

            // One grid item per shortcut, in the cache's list order.
            shortcuts.forEach { shortcut ->
                val itemBuilder = GridItem.Builder().apply {
                    setTitle(shortcut.shortcutName)
                    // Use the shortcut's own icon, or the default one when it has none
                    setImage(
                        CarIcon.Builder(
                            shortcut.icon?.let { IconCompat.createWithBitmap(it.toBitmap()) }
                                ?: IconCompat.createWithResource(carContext, 2131231754)
                        ).build()
                    )
                    // The listener captures this exact shortcut, so each item opens its own place
                    // list.
                    setOnClickListener(ShortcutItemClickListener(this@ShortcutsScreen, shortcut))
                }
                itemListBuilder.addItem(itemBuilder.build())
            }
            templateBuilder.setSingleList(itemListBuilder.build())
        } else {
            templateBuilder.setLoading(false)
            // This second setTitle replaces the title set above for the empty case.
            templateBuilder.setTitle(
                LocalizedResources.getLocalizedString(carContext, 2131951979, null)
            )
            // An empty list still counts as a list, which the builder requires whenever loading is
            // off.
            templateBuilder.setSingleList(itemListBuilder.build())
        }
        return templateBuilder.build()
    }
}
