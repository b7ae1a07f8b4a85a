/*
 * Assembles a promotion bottom menu. createMenu builds a BottomMenuContainer for the given parent
 * and always adds the POI and menu-actions sections, then addBlockForType adds one content section
 * chosen by the promotion type.
 */
package app.views

import android.view.ViewGroup
import bottommenu.animation.BottomMenuContainer
import com.example.bottommenu.bottommenuview.MenuBuildBlock
import com.example.bottommenu.builder.PromotionMenuType

object PromotionMenuBuilder {

    fun createMenu(arout: ViewGroup, type: PromotionMenuType) : BottomMenuContainer {
        val context = arout.context
        val menuBuilder = BottomMenuContainer(context, arout)
        menuBuilder.buildSection(MenuBuildBlock.POI, null)
        menuBuilder.buildSection(MenuBuildBlock.MENU_ACTIONS_VIEW, null)
        addBlockForType(type, menuBuilder)
        return menuBuilder
    }

    /**
     * Maps each type to at most one section block, so VIDEO adds VIDEO_AUTO, while NONE adds
     * nothing and leaves only the sections added earlier. Each section is built with null as its
     * second argument.
     */
    fun addBlockForType(type: PromotionMenuType, bottomMenuBuilder: BottomMenuContainer) {
        when (type) {
            PromotionMenuType.IMAGE -> {
                bottomMenuBuilder.buildSection(MenuBuildBlock.IMAGE_VIEW, null)
            }
            PromotionMenuType.MULTIMEDIA -> {
                bottomMenuBuilder.buildSection(MenuBuildBlock.MEDIA_GALLERY, null)
            }
            PromotionMenuType.TEXT -> {
                bottomMenuBuilder.buildSection(MenuBuildBlock.TEXT_DESCRIPTION, null)
            }
            PromotionMenuType.VIDEO -> {
                bottomMenuBuilder.buildSection(MenuBuildBlock.VIDEO_AUTO, null)
            }
            PromotionMenuType.LOADING -> {
                bottomMenuBuilder.buildSection(MenuBuildBlock.LOADING, null)
            }
            // No promotion content: nothing to add.
            PromotionMenuType.NONE -> {
            }
        }
    }
}
