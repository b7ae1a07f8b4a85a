/*
 * Holds the sections that BottomMenuContainer.buildSection creates inside it: a vertical
 * LinearLayout whose nullable section fields stay null until the matching block is built. It
 * relays menu commands from its action section to the delegate the container hands it, stamping
 * them with its own menuType.
 */
package bottommenu.animation

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import app.banner.BannerController
import app.banner.DescriptionSection
import app.banner.ImageSection
import app.banner.LoadingSection
import app.banner.MediaSection
import app.contentcards.ContentViewHolder
import app.ui.bottommenu.BottomMenuController
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.bottommenuview.DisplayType
import com.example.bottommenu.builder.BottomMenuType
import command.CommandSection
import infosection.InfoSectionView
import menu.MenuCommand
import java.lang.ref.WeakReference

class BottomMenuLayout : LinearLayout, MenuCallback {

    var delegate: WeakReference<MenuCallback>? = null
    lateinit var parentLayout: WeakReference<ViewGroup>
    /**
     * Both fields are lateinit, so reading either before it is assigned throws; a BottomMenuLayout
     * created outside the container must set both first.
     */
    lateinit var displayType: DisplayType
    lateinit var menuType: BottomMenuType
    var infoSection: InfoSectionView? = null
    var contentSection: ContentViewHolder? = null
    var actionSection: BottomMenuController? = null
    var commandSection: CommandSection? = null
    var mediaSection: MediaSection? = null
    var autoVideoSection: BannerController? = null
    var imageSection: ImageSection? = null
    var loadingSection: LoadingSection? = null
    var descriptionSection: DescriptionSection? = null

    constructor(context: Context) : super(context)

    override fun onCommandSelected(
        type: COMMAND_TYPE,
        menuType: BottomMenuType,
        command: MenuCommand?
    ) {
        delegate?.get()?.onCommandSelected(type, this.menuType, command)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
