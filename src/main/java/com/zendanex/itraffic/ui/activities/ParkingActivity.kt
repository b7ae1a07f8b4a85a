/*
 * Lists the active parking destinations from DestinationsStore and opens each one through
 * ParkingItemClickListener. The activity registers on the event bus in onResume and unregisters in
 * onDestroy. The sticky DestinationsDataSourceAvailableEvent is delivered again on registration,
 * so the list fills even if the data arrived earlier, and DestinationsDataSourceUpdatedEvent
 * refreshes it later. When the store has no parking destinations, a message replaces the list.
 */
package com.zendanex.itraffic.ui.activities

import android.os.Bundle
import android.view.View
import annotations.BusSubscriber
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.Subscribe
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgplaces.parking.entities.Parking
import androidx.core.content.ContextCompat
import app.databinding2.ListCardBaseBinding
import app.dorverix.ParkingListAdapter
import events.DestinationsDataSourceAvailableEvent
import events.DestinationsDataSourceUpdatedEvent
import app.util.AppUtils
import org.greenrobot.eventbus.ThreadMode
import app.map.ui.BaseActivity
import app.map.ui.ParkingBackClickListener
import app.map.ui.ParkingItemClickListener
import app.sync3.DestinationsStore

@BusSubscriber
class ParkingActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = -0;
    }

    private lateinit var binding: ListCardBaseBinding;

    fun getBinding(): ListCardBaseBinding {
        return binding;
    }

    /**
     * Replaced with a new adapter on each refresh.
     */
    var adapter: ParkingListAdapter? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView<ListCardBaseBinding>(this, R.layout.activity_destination_list)

        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPrimaryDark));
        getBinding().subtitle.setText(getString(R.string.label_destination_type_parking));

        getBinding().list.setOnItemClickListener(ParkingItemClickListener(this));
        getBinding().icon.setOnClickListener(ParkingBackClickListener(this));
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterBus(this)
    }

    override fun onResume()
    {
        super.onResume();
        AppUtils.registerBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDataReady(event: DestinationsDataSourceAvailableEvent) {
        refreshParkingList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataUpdated(event: DestinationsDataSourceUpdatedEvent) {
        refreshParkingList()
    }

    fun refreshParkingList() {
        // Both handlers run on the main thread, so the views below are changed from that thread.
        val destinations = DestinationsStore.parkingDestinations

        if(destinations.isEmpty()){
            getBinding().list.setVisibility(View.GONE)
            getBinding().title.setVisibility(View.VISIBLE)
            getBinding().title.setText(getString(R.string.label_no_parking_locations))
        }
        else{
            getBinding().list.setVisibility(View.VISIBLE)
            getBinding().title.setVisibility(View.GONE)

            // only parkings marked active are listed
            val parkingDestinations = destinations.filter { (it.originalIdentifiable as Parking).active }

            // Rebuilds the adapter from the filtered list instead of changing the old adapter in
            // place.
            adapter = ParkingListAdapter(this, R.layout.item_destination, parkingDestinations)
            getBinding().list.setAdapter(adapter);
        }
    }
}
