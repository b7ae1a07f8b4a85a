/*
 * Abstract binding for a full-screen layout that keeps each view and both nested bindings as
 * public final fields. The constructor copies its 32 arguments into fields by position and
 * reserves two local field slots. A concrete subclass such as WizardScreenBinding decides which
 * inflated view fills each parameter. getActionBarComponent returns the same nested binding as
 * innerBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class FullScreenBinding extends androidx.databinding.ViewDataBinding {
	/**
	 * The included bar's binding. WizardScreenBinding registers it as a contained binding and
	 * forwards invalidation, execution and the lifecycle owner to it.
	 */
	public final SearchBoxLayoutBinding innerBinding;
	public final LinearLayout eventsHeaderView;
	public final TextView titleText;
	public final RecyclerView ticketsRecycler;
	public final ConstraintLayout eventsContainer;
	public final TextView eventsHeading;
	public final RecyclerView events;
	public final RecyclerView featuredRv;
	public final ConstraintLayout favContainer;
	public final TextView favoritesHeading;
	public final ConstraintLayout buttonLayout;
	public final TextView primaryButton;
	public final TextView secondaryButton;
	public final ConstraintLayout footerLayout;
	public final TextView footerText;
	public final RecyclerView categoriesRecycler;
	public final RelativeLayout overlayLayout;
	public final NestedScrollView scrollView;
	public final ConstraintLayout cardLayout;
	public final TextView favoritesCount;
	public final DiscreteScrollView carousel;
	public final TextView carouselTitle;
	public final TextView carouselSubtitle;
	public final TextView carouselFooter;
	public final ConstraintLayout carouselLayout;
	public final ImageView heroImage;
	public final ViewPager2 pager;
	public final ViewPager2 secondaryPager;
	public final DotsIndicator dotsIndicator;
	public final LinearLayout bottomLayout;
	public final RecyclerView designatedLocationsRv;
	/**
	 * Second nested binding. WizardScreenBinding treats it the same way as innerBinding.
	 */
	public final ButtonCardBinding sectionBinding;

	/**
	 * sectionLayout is a ConstraintLayout, while sectionBinding is the nested ButtonCardBinding
	 * stored as sectionBinding; keep the two apart when adding parameters. Many neighbouring
	 * parameters share a type, so a swapped argument still compiles. The subclass must pass them
	 * in exactly this order.
	 */
	public FullScreenBinding(Object obj, View root, SearchBoxLayoutBinding innerLayout,
			LinearLayout headerLayout, TextView titleText, RecyclerView topList,
			ConstraintLayout contentLayout, TextView subtitleText, RecyclerView stepList,
			RecyclerView actionList, ConstraintLayout sectionLayout, TextView sectionTitle,
			ConstraintLayout buttonLayout, TextView primaryButton, TextView secondaryButton,
			ConstraintLayout footerLayout, TextView footerText, RecyclerView footerList,
			RelativeLayout overlayLayout, NestedScrollView scrollView, ConstraintLayout cardLayout,
			TextView cardTitle, DiscreteScrollView carousel, TextView carouselTitle,
			TextView carouselSubtitle, TextView carouselFooter, ConstraintLayout carouselLayout,
			ImageView heroImage, ViewPager2 pager, ViewPager2 secondaryPager,
			DotsIndicator dotsIndicator, LinearLayout bottomLayout, RecyclerView bottomList,
			ButtonCardBinding sectionBinding) {
		// Two local field slots are reserved for the base class.
		super(obj, root, 2);

		// Several fields do not share their parameter's name: topList goes to ticketsRecycler,
		// stepList to events, actionList to featuredRv, footerList to categoriesRecycler,
		// cardTitle to favoritesCount and bottomList to designatedLocationsRv. Search by field
		// name when tracing where a view comes from.
		this.innerBinding = innerLayout;
		this.eventsHeaderView = headerLayout;
		this.titleText = titleText;
		this.ticketsRecycler = topList;
		this.eventsContainer = contentLayout;
		this.eventsHeading = subtitleText;
		this.events = stepList;
		this.featuredRv = actionList;
		// The ConstraintLayout parameter sectionLayout lands in favContainer. The nested
		// ButtonCardBinding goes separately into sectionBinding.
		this.favContainer = sectionLayout;
		this.favoritesHeading = sectionTitle;
		this.buttonLayout = buttonLayout;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.footerLayout = footerLayout;
		this.footerText = footerText;
		this.categoriesRecycler = footerList;
		this.overlayLayout = overlayLayout;
		this.scrollView = scrollView;
		this.cardLayout = cardLayout;
		this.favoritesCount = cardTitle;
		this.carousel = carousel;
		this.carouselTitle = carouselTitle;
		this.carouselSubtitle = carouselSubtitle;
		this.carouselFooter = carouselFooter;
		this.carouselLayout = carouselLayout;
		this.heroImage = heroImage;
		this.pager = pager;
		this.secondaryPager = secondaryPager;
		this.dotsIndicator = dotsIndicator;
		this.bottomLayout = bottomLayout;
		this.designatedLocationsRv = bottomList;
		this.sectionBinding = sectionBinding;
	}

	/** The included action bar, as the personalization screen names it. */
	public SearchBoxLayoutBinding getActionBarComponent() {
		// Returns the very object held in innerBinding, so both names reach one binding.
		return innerBinding;
	}
}
