/*
 * Bottom sheet that lists map layers with switches and, when enabled, offers a choice between
 * default and satellite map types. It reads its configuration from a view model shared with the
 * host activity and overlays layer states saved in preferences. Switch changes go to
 * LayerActionHandler, which saves them and posts them back through the same view model.
 */
package app.layers

import com.zendanex.itraffic.R

import app.events.listeners.ActivityActionClickListener
import app.events.listeners.ClickHandler
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import ui.binding.FeedLayoutBinding

class MapSettingsLayersSheet : BottomSheetDialogFragment() {
    lateinit var binding: FeedLayoutBinding
    /**
     * Scoped to the activity, so mapSettingsDescriptor must be set there before this sheet's view
     * is created.
     */
    val viewModel: MapSettingsViewModel by viewModels(::requireActivity)
    lateinit var mapSettingsLayersAdapter: MapSettingsLayersAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FeedLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has set binding, which every step here needs.
        updateMapTypeButtons()

        binding.layoutDefault.setOnClickListener(ClickHandler(1, this))

        binding.header.setOnClickListener(ActivityActionClickListener(1, this))


        // The title is centred only when the map type section is hidden.
        if (viewModel.mapSettingsDescriptor.showMapType == false) binding.title.gravity = Gravity.CENTER_HORIZONTAL
        if (viewModel.mapSettingsDescriptor.mapSettingsLayersListingMainTitle != null) binding.title.setText(viewModel.mapSettingsDescriptor.mapSettingsLayersListingMainTitle!!)

        // Descriptor states are only defaults; saved choices override them below.
        val layerItems = viewModel.mapSettingsDescriptor.mapSettingsLayersDescriptor.map { MapSettingsLayerItem(it.id, it.name, it.imagePlaceHolder, it.image, it.isActive) }

        val json = Gson().toJson(HashMap<Int, Boolean>())
        val layersStatusJson = PreferencesHolder.preferences.getString("MAP_LAYERS", json)
        val layersStatus: HashMap<Int, Boolean> = Gson().fromJson(layersStatusJson, LayerStatusTypeToken().type)

        // Layers absent from the saved map keep the descriptor default; for example, if the
        // descriptor says layer 3 is on and the saved map is {3:false}, the switch shows off.
        layerItems.forEach {
            if (layersStatus[it.layerId] != null)
                it.active = layersStatus[it.layerId]!!
        }

        // Kind 0 makes switch clicks save to MAP_LAYERS and publish to the view model.
        mapSettingsLayersAdapter = MapSettingsLayersAdapter(layerItems.toMutableList(), LayerActionHandler(0, this))

        binding.list.layoutManager = GridLayoutManager(context, 2)
        binding.list.adapter = mapSettingsLayersAdapter

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expands fully on show so the sheet does not open half collapsed.
        dialog.setOnShowListener(ExpandOnShowListener())
        return dialog
    }

    fun updateMapTypeButtons() {
        // With the map type hidden, the footer and divider are removed and no card is styled.
        if (viewModel.mapSettingsDescriptor.showMapType == false) {
            binding.footer.visibility = View.GONE
            binding.divider.visibility = View.GONE
            return
        }
        // Prefers the in-memory value, then the saved one, then 0 when neither exists.
        val mapType = viewModel.mapTypeLiveData.value ?: PreferencesHolder.preferences.getInt("MAP_TYPE", 0)
        // 0 highlights the default card; any other value highlights the satellite card.
        if (mapType != 0) {
            binding.ivDefault.setBackgroundResource(R.drawable.card_bg)
            binding.tvDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.ik_gray_3))
            binding.ivSatellite.setBackgroundResource(R.drawable.card_bg_selected)
            binding.tvSatellite.setTextColor(ContextCompat.getColor(requireContext(), R.color.ik_blue))
        } else {
            binding.ivSatellite.setBackgroundResource(R.drawable.card_bg)
            binding.tvSatellite.setTextColor(ContextCompat.getColor(requireContext(), R.color.ik_gray_3))
            binding.ivDefault.setBackgroundResource(R.drawable.card_bg_selected)
            binding.tvDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.ik_blue))
        }
    }

    /**
     * Updates only the view model and preferences; the cards are restyled by calling
     * updateMapTypeButtons.
     */
    fun setMapType(mapType: Int) {
        viewModel.mapTypeLiveData.value = mapType
        val editor = PreferencesHolder.preferences.edit()
        editor.putInt("MAP_TYPE", mapType)
        editor.apply()
    }

}
