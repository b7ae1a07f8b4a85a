/*
 * Renders StadiumMenu in a ComponentActivity under Robolectric, then reads the Compose semantics
 * tree to find the texts shown and to fire click actions. The view model gets recording callbacks:
 * the third appends the chosen ParkingRecommendedType to parkingTypes, and the fourth appends a
 * "name@latitude/fenceSize" string to transports. show must run first, because nodes, texts and
 * tap all start from the root it stores.
 */
package app.stadium

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.stadium.ui.StadiumMenu
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.msgcommons.entity.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 30: the stadium menu offers its parking types and their parkings, and hands on the user's choice. */
@RunWith(RobolectricTestRunner::class)
class StadiumMenuTest {

    private val parkingTypes = mutableListOf<ParkingRecommendedType>()
    private val transports = mutableListOf<String>()

    /**
     * Two lists are filled, so Spectators and Media are offered. Only the spectator parking is
     * listed at first, as the assertion that "Aspire Media" is absent shows.
     */
    private val model = StadiumMainMenuModel().apply {
        headerText = "Khalifa International Stadium"
        spectatorsTransports = listOf(transport(StadiumMainMenuModel.TransportType.Parking, "Aspire P1", 25.265))
        mediaTransports = listOf(transport(StadiumMainMenuModel.TransportType.MediaParking, "Aspire Media", 25.26))
    }

    /**
     * Each transport gets a one-point fence at its own position, so the fence size in a recorded
     * string is 1.
     */
    private fun transport(type: StadiumMainMenuModel.TransportType, name: String, lat: Double) =
        StadiumMainMenuModel.Transport(type, name, "2 km", "4 min", null, lat, 51.445, null,
            listOf(LatLng(lat, 51.445)))

    private lateinit var root: ViewRootForTest

    private fun show() {
        val vm = StadiumMainMenuViewModel(model, {}, {}, { parkingTypes.add(it) },
            { lat, _, name, fence -> transports.add("$name@$lat/${fence.size}") })
        vm.isLoading.value = true
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { StadiumMenu(vm) }
        // Lets composition and any posted work run before the tree is read.
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The Compose root is taken two levels below the content view. The casts fail if
        // setContent places it elsewhere.
        root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
    }

    /**
     * Robolectric's main looper runs nothing on its own; this runs the tasks that fall due within
     * the next 100 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun nodes(): List<SemanticsNode> {
        // Depth-first over the merged semantics tree, each parent before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    /**
     * A node's text parts are joined with the default ", " separator; nodes without text are
     * dropped.
     */
    private fun texts() = nodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    private fun tap(text: String) {
        // Takes the first node, in depth-first order, that has a text part exactly equal to the
        // given one. It throws if no node matches, and the !! fails if that node has no click
        // action. The action is invoked directly rather than through a touch event.
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun theMenuShowsItsParkingTypesAndHandsOnTheChoice() {
        show()
        assertTrue(texts().containsAll(listOf("Khalifa International Stadium", "Spectators", "Media",
            "Select General Admissions Parking", "Aspire P1")))
        assertFalse(texts().contains("Aspire Media"))

        tap("Directions")
        // One tap records exactly one type.
        assertEquals(listOf(ParkingRecommendedType.Spectators), parkingTypes)

        tap("Aspire P1")
        // 25.265 is the spectator parking's latitude and 1 is its one-point fence.
        assertEquals(listOf("Aspire P1@25.265/1"), transports)
    }
}
