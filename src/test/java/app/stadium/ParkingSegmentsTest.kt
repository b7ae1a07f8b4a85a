/*
 * Renders ParkingSegments in a Robolectric ComponentActivity and inspects the Compose semantics
 * tree rather than views. show sets the content and idles the main looper so composition runs,
 * then reaches the Compose root under android.R.id.content. The helpers flatten that tree and read
 * each node's text. A tap is made by invoking a node's click action directly.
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
import app.stadium.ui.ParkingSegments
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The parking-type selector of the stadium menu: one segment per offered type. */
@RunWith(RobolectricTestRunner::class)
class ParkingSegmentsTest {

    private fun show(types: List<ParkingRecommendedType>, tapped: MutableList<ParkingRecommendedType>): SemanticsNode {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ParkingSegments(ArrayList(types)) { tapped.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The first child of the content view is the view setContent added. Its first child is the
        // Compose host that implements ViewRootForTest, whose semanticsOwner holds the tree.
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.rootSemanticsNode
    }

    /**
     * The traversal is pre-order, with each node before its children, so texts are listed in the
     * order the segments appear in the tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Gives null for nodes without Text; a node with several texts gets them joined with ", ".
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun tappingASegmentReportsItsType() {
        val tapped = mutableListOf<ParkingRecommendedType>()
        val root = show(listOf(ParkingRecommendedType.Spectators, ParkingRecommendedType.Hospitality), tapped)

        assertEquals(listOf("Spectators", "Hospitality"), root.all().mapNotNull { it.text() })
        root.all().first { it.text() == "Hospitality" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(ParkingRecommendedType.Hospitality), tapped)
    }

    @Test
    fun noTypesDrawNoSegments() {
        val root = show(emptyList(), mutableListOf())
        // With an empty list, no node carries any text.
        assertTrue(root.all().none { it.text() != null })
    }
}
