package app.navigation5

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.R
import app.databinding.CardBinding

/**
 * Shows one card page per step, in list order. Nothing is saved across restores.
 */
class RouteStepPagerAdapter(context: Context?, dataList: List<RouteStep>) : PagerAdapter() {

    private val inflater = LayoutInflater.from(context)
    lateinit var binding: CardBinding

    private val steps: List<RouteStep> = dataList;
    private val displayedSteps: List<RouteStep> = dataList;

    override fun getCount() = displayedSteps.size

    // This method is called when we need to instantiate a page for a new position
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // The field is reassigned on every page, so it refers only to the most recently created
        // card.
        binding = DataBindingUtil.inflate(inflater, R.layout.card, view, false, null)
        // With no icon resource, the image view keeps its layout default.
        steps[position].stepIndex?.let {
            binding.iconImage.setImageResource(it)
        }
        binding.titleText.text = steps[position].distance
        binding.subtitleText.text = steps[position].desc
        // Add the view at position 0
        view.addView(binding.root, 0)
        return binding.root
    }

    // This method is called when we need to destroy a page for a position
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The page key returned by instantiateItem is the card's root view itself.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view.equals(`object`)

    /**
     * Pages are rebuilt from the step list, so no state is restored or saved.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = Unit

    override fun saveState(): Parcelable? = null


}
