/*
 * Checks that ContributeSubModuleAdapter, built with a context, 0 and null, creates a
 * CardBaseBinding whose root is its card view and whose icon and title views are bound.
 */
package app.contribute

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.databinding2.CardBaseBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContributeCardBindingTest {

    @Test
    fun contributeCardInflatesThroughTheBinderMapper() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = ContributeSubModuleAdapter(context, 0, null)
        // The cast fails if the adapter returns any other binding type.
        val binding = adapter.createViewHolder(LayoutInflater.from(context), FrameLayout(context)) as CardBaseBinding
        assertSame(binding.root, binding.cardView)
        assertNotNull(binding.iconImage)
        assertNotNull(binding.titleText)
    }
}
