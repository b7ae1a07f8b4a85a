package app.contentcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.bottommenu.contentview.ContentType
import com.zendanex.itraffic.R
import java.lang.ref.WeakReference

/**
 * The menu's content row (image, title, subtitle), added at the end of the menu. The one-text
 * kind (IMAGE_TEXT) hides the subtitle; navigation content also gets a holder for the layout it
 * reports to.
 */
class ContentViewHolder(parentLayout: ViewGroup, val type: ContentType) {
    val root: View = LayoutInflater.from(parentLayout.context).inflate(R.layout.image_title, parentLayout, false)
    val image: ImageView = root.findViewById<ImageView>(R.id.title_icon_image)!!
    val title: TextView = root.findViewById<TextView>(R.id.title_text)!!
    val subtitle: TextView = root.findViewById<TextView>(R.id.subtitle_text)!!

    /** The row's name, renamed in place when the user edits it (e.g. a bookmark's). */
    val swipeableContainer: NameRow = NameRow(title)

    class NameRow(private val nameView: TextView) {
        fun updateName(name: String) {
            nameView.text = name
        }
    }

    /** Set for NAVIGATION content only. */
    val navigationContent: NavigationContent? = if (type == ContentType.NAVIGATION) NavigationContent() else null

    class NavigationContent {
        var parentLayout: WeakReference<ViewGroup>? = null
    }

    init {
        subtitle.visibility = if (type == ContentType.IMAGE_TEXT) View.GONE else View.VISIBLE
        parentLayout.addView(root)
    }
}
