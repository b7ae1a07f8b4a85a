/*
 * Data binding for the full_screen layout, filling FullScreenBinding's 32 views and two nested
 * bindings. The public constructor maps the tree into 36 slots, building both include bindings on
 * the way. The private one casts each slot to its parameter, links both includes as contained
 * bindings, tags the root and schedules the first pass. dirtyFlags holds this binding's own
 * pending state. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * also reach innerBinding and then sectionBinding, in that order.
 */
package app.databinding2;

import com.zendanex.itraffic.R;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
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

public final class WizardScreenBinding extends FullScreenBinding {
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIdMap;
	public long dirtyFlags;

	static {
		// The first argument of each setIncludes call is the slot of the view that holds the
		// include, and the int array gives the slot the include's binding fills.
		includedLayouts = new ViewDataBinding.IncludedLayouts(36);
		includedLayouts.setIncludes(0, new String[] { "component_action_bar" }, new int[] { 2 },
				new int[] { R.layout.component_action_bar });
		includedLayouts.setIncludes(1, new String[] { "wizard_initiation_section" }, new int[] { 3 },
				new int[] { R.layout.wizard_initiation_section });
		viewIdMap = new SparseIntArray();
		// Plain views fill slots 4 to 35. Slots 0 to 3 are the root, the view holding the card
		// include and the two include bindings.
		viewIdMap.put(R.id.headerLayout, 4);
		viewIdMap.put(R.id.titleText, 5);
		viewIdMap.put(R.id.topList, 6);
		viewIdMap.put(R.id.typesList, 7);
		viewIdMap.put(R.id.viewerLayout, 8);
		viewIdMap.put(R.id.viewerMessage, 9);
		viewIdMap.put(R.id.viewerTitle, 10);
		viewIdMap.put(R.id.topMessage, 11);
		viewIdMap.put(R.id.topMessageTitle, 12);
		viewIdMap.put(R.id.topMessageContent, 13);
		viewIdMap.put(R.id.topMessageText, 14);
		viewIdMap.put(R.id.topMessageArrow, 15);
		viewIdMap.put(R.id.contentLayout, 16);
		viewIdMap.put(R.id.alarmText, 17);
		viewIdMap.put(R.id.subtitleText, 18);
		viewIdMap.put(R.id.stepList, 19);
		viewIdMap.put(R.id.messageText, 20);
		viewIdMap.put(R.id.sectionLayout, 21);
		viewIdMap.put(R.id.unitText, 22);
		viewIdMap.put(R.id.unitValue, 23);
		viewIdMap.put(R.id.measurementValue, 24);
		viewIdMap.put(R.id.measurementText, 25);
		viewIdMap.put(R.id.actionList, 26);
		viewIdMap.put(R.id.footerLayout, 27);
		viewIdMap.put(R.id.footerText, 28);
		viewIdMap.put(R.id.footerList, 29);
		viewIdMap.put(R.id.buttonLayout, 30);
		viewIdMap.put(R.id.primaryButton, 31);
		viewIdMap.put(R.id.secondaryButton, 32);
		viewIdMap.put(R.id.overlayLayout, 33);
		viewIdMap.put(R.id.heroImage, 34);
		viewIdMap.put(R.id.carouselLayout, 35);
	}

	@Override
	public final boolean setVariable(int variableId, Object data) {
		// Every variable id reports success and nothing is stored.
		final boolean changed = true;
		return changed;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Checks this binding's own flag first, then each include in turn. The first pending
			// one returns true.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (innerBinding.hasPendingBindings()) {
			return true;
		}
		if (sectionBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Sets bit 0x4. Any nonzero value counts as pending.
			dirtyFlags = 0x4L;
		}
		// Both includes are invalidated before the outer rebind request, so a single pass can run
		// all three.
		innerBinding.invalidateAll();
		sectionBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
		// Includes run in the same pass as this binding, inner bar first, then the card section.
		executeBindingsOn(innerBinding);
		executeBindingsOn(sectionBinding);
	}

	public WizardScreenBinding(Object object, View view, SearchBoxLayoutBinding innerLayout,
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
		// Arguments pass straight through by position. Many neighbouring parameters share a type,
		// so a swap compiles and binds the wrong view silently.
		super(object, view, innerLayout, headerLayout, titleText, topList, contentLayout, subtitleText,
				stepList, actionList, sectionLayout, sectionTitle, buttonLayout, primaryButton,
				secondaryButton, footerLayout, footerText, footerList, overlayLayout, scrollView,
				cardLayout, cardTitle, carousel, carouselTitle, carouselSubtitle, carouselFooter,
				carouselLayout, heroImage, pager, secondaryPager, dotsIndicator, bottomLayout, bottomList,
				sectionBinding);
	}

	/**
	 * Binds an inflated full_screen: 36 slots, the action bar include at 2 and the wizard card
	 * include at 3 (inside slot 1), both linked to this binding.
	 */
	public WizardScreenBinding(androidx.databinding.DataBindingComponent component, View view) {
		// The slot array is built before any field exists, so it travels through this() as an
		// extra argument.
		this(component, view, mapBindings(component, view, 36, includedLayouts, viewIdMap));
	}

	private WizardScreenBinding(androidx.databinding.DataBindingComponent component, View view, Object[] v) {
		// Views are paired with parameters by slot number, not by id name: headerLayout receives
		// v[33], titleText v[34] and scrollView v[5]. Each index must match the view type the
		// layout places in that slot, or inflation throws ClassCastException or binds a different
		// view of the same type.
		this(component, view, (SearchBoxLayoutBinding) v[2], (LinearLayout) v[33], (TextView) v[34],
				(RecyclerView) v[35], (ConstraintLayout) v[30], (TextView) v[31], (RecyclerView) v[32],
				(RecyclerView) v[25], (ConstraintLayout) v[22], (TextView) v[23], (ConstraintLayout) v[6],
				(TextView) v[9], (TextView) v[8], (ConstraintLayout) v[26], (TextView) v[27],
				(RecyclerView) v[29], (RelativeLayout) v[4], (NestedScrollView) v[5], (ConstraintLayout) v[18],
				(TextView) v[19], (DiscreteScrollView) v[21], (TextView) v[24], (TextView) v[28],
				(TextView) v[20], (ConstraintLayout) v[12], (ImageView) v[14], (ViewPager2) v[15],
				(ViewPager2) v[16], (DotsIndicator) v[17], (LinearLayout) v[10], (RecyclerView) v[11],
				(ButtonCardBinding) v[3]);
		// Both includes are linked as contained bindings before invalidateAll, because
		// invalidateAll reaches into both and their rebind requests should route through this
		// binding.
		setContainedBinding(innerBinding);
		((View) v[0]).setTag(null);
		((View) v[1]).setTag(null);
		setContainedBinding(sectionBinding);
		// The root is tagged with this binding once the layout tags of slots 0 and 1 are cleared.
		setRootTag(view);
		// Runs last, once every field and link is in place.
		invalidateAll();
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);

		// Both includes receive the same owner as this binding.
		innerBinding.setLifecycleOwner(lifecycleOwner);
		sectionBinding.setLifecycleOwner(lifecycleOwner);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
