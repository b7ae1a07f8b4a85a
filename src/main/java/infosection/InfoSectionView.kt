package infosection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.bottommenu.infoview.InfoType
import com.zendanex.itraffic.R

/**
 * The menu's title rows, added at the end of the menu. A single-text section shows the title only;
 * a multi-text section adds the subtitle; a POI section also shows the POI's icon.
 */
class InfoSectionView(parentLayout: ViewGroup, val type: InfoType) {
    val root: View = LayoutInflater.from(parentLayout.context).inflate(R.layout.image_title, parentLayout, false)
    val icon: ImageView = root.findViewById<ImageView>(R.id.title_icon_image)!!
    val title: TextView = root.findViewById<TextView>(R.id.title_text)!!
    val subtitle: InfoLine = InfoLine(root.findViewById<TextView>(R.id.subtitle_text)!!)

    /** One text row of the section; its text can be replaced while the menu shows. */
    class InfoLine(val textView: TextView) {
        fun updateText(text: CharSequence) {
            textView.text = text
        }
    }

    init {
        icon.visibility = if (type == InfoType.POI) View.VISIBLE else View.GONE
        subtitle.textView.visibility = if (type == InfoType.SINGLE_TEXT) View.GONE else View.VISIBLE
        parentLayout.addView(root)
    }
}
