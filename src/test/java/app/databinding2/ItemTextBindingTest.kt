/*
 * Inflates layouts through DataBindingUtil to check that each layout maps to a generated binding.
 * The first test casts the sheet item's binding to ItemTextBindingImpl and checks its view field,
 * its link from the root view and its pending-binding state; the second inflates a fixed list of
 * layouts and checks each binding can be found again from its root.
 */
package app.databinding2

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zendanex.itraffic.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemTextBindingTest {
    @Test
    fun inflatingTheSheetItemGivesItsBindingWithTheLayoutViews() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cast fails if this layout maps to any binding class other than ItemTextBindingImpl.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity), R.layout.main_map_lower_sheet_item, null, false
        ) as ItemTextBindingImpl

        assertSame(binding.root.findViewById<TextView>(R.id.title_view_044c), binding.titleView)
        // getBinding recovers the binding from its root view, so the root is linked to the
        // instance that inflated it.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        // A new binding has work pending until executePendingBindings runs it.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun everyMappedLayoutInflatesToABinding() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layouts = intArrayOf(
            R.layout.activity_full_screen_image, R.layout.component_location_picker, R.layout.dialog_all_events, R.layout.item_discover_header,
            R.layout.item_event, R.layout.item_event_list, R.layout.item_image, R.layout.item_poi_map_card,
            R.layout.parking_cell, R.layout.personalization_category_cell,
            R.layout.personalization_details_match_banner, R.layout.personalization_details_section_common_header
        )
        for (layout in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), layout, null, false)
            // No variables are set, so each layout must bind with its defaults without throwing.
            binding.executePendingBindings()
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
    }
}
