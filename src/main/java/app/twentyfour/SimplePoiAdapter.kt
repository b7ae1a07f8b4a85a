/*
 * A lighter POI list for one category, where each row shows only the POI name and the category's
 * listing icon. Binding wires the card to onPoiClick through SimplePoiClickListener. It wires the
 * primary icon to onPoiDetailsClick through MultiActionClickListener in mode 0. Both taps reach
 * the same TwentyFourPoiCallbacks passed to the constructor.
 */
package app.twentyfour

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.squareup.picasso.Picasso

internal class SimplePoiAdapter(
    val context: Context,
    val pois: List<TwentyFourPoi>,
    val category: TwentyFourCategory,
    val listener: TwentyFourPoiCallbacks,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return pois.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only SimplePoiViewHolder instances.
        val simplePoiViewHolder: SimplePoiAdapter.SimplePoiViewHolder =
            (holder as SimplePoiAdapter.SimplePoiViewHolder)
        val poi: TwentyFourPoi = pois.get(position)
        simplePoiViewHolder.nameText.setText(poi.getName())
        simplePoiViewHolder.card.setOnClickListener(
            SimplePoiClickListener(this, poi),
        )
        // Mode 0 makes MultiActionClickListener cast this to SimplePoiAdapter and call
        // listener.onPoiDetailsClick with poi.
        simplePoiViewHolder.primaryIcon.setOnClickListener(
            MultiActionClickListener(this, 0, poi),
        )
        // Every row gets the same icon because category is fixed; a null listingIcon skips the
        // load.
        category.listingIcon?.let {
            Picasso.get().load(it).into(simplePoiViewHolder.secondaryIcon, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(
                2131558661, parent,
                false,
            )
        return SimplePoiAdapter.SimplePoiViewHolder(view)
    }

    class SimplePoiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView
        val nameText: TextView
        val primaryIcon: ImageView
        val secondaryIcon: ImageView

        /**
         * Each view is found once; !! throws if an id is missing, and the cast throws if the view
         * has another type.
         */
        init {
            val nameView: View = view.findViewById<View>(2131363396)!!
            this.nameText = nameView as TextView
            val cardView: View = view.findViewById<View>(2131362061)!!
            this.card = cardView as CardView
            val primaryIconView: View = view.findViewById<View>(2131361862)!!
            this.primaryIcon = primaryIconView as ImageView
            val secondaryIconView: View = view.findViewById<View>(2131362512)!!
            this.secondaryIcon = secondaryIconView as ImageView
        }
    }
}
