/*
 * Binds each layer item into a grid cell. Each cell gets a title, an icon loaded by Picasso at a
 * fixed square size, and an on/off switch. Switch clicks go to the handler given at construction.
 */
package app.layers

import com.zendanex.itraffic.R

import android.widget.ImageView
import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.squareup.picasso.Picasso

class MapSettingsLayersAdapter(items: MutableList<MapSettingsLayerItem>, val handler: (Any?, Any?) -> Unit) : BaseQuickAdapter<MapSettingsLayerItem, BaseViewHolder>(R.layout.map_layer_list_item, items) {

    override fun convert(holder: BaseViewHolder, item: MapSettingsLayerItem) {
        holder.setText(R.id.title, item.title)

        // Both sides use the same dimension, so the icon fits inside a square.
        val imageWidth = context.resources.getDimension(R.dimen.map_settings_layer_item_icon_size).toInt()
        val imageHeight = context.resources.getDimension(R.dimen.map_settings_layer_item_icon_size).toInt()

        val creator = Picasso.get().load(item.image)

        creator.resize(imageWidth, imageHeight)
        creator.centerInside()

        if (item.imagePlaceholder != null)
            creator.placeholder(item.imagePlaceholder!!)


        creator.into(holder.getView<ImageView>(R.id.icon), null)

        val switchComponent = holder.getView<Switch>(R.id.layer_switch)
        // Cells are recycled, so the checked state and click listener are reset on every bind to
        // match the current item.
        switchComponent.isChecked = item.active
        switchComponent.setOnClickListener(LayerSwitchClickListener(item, switchComponent, this))
    }

}
