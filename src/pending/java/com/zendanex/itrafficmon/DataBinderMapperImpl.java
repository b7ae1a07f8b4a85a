/*
 * Turns a layout id and an inflated view into the generated binding for one of 101 layouts. The
 * layoutIds table translates the id into an index 1..101. getDataBinder throws when a known
 * layout's view has no tag, passes indices 1..50 to the static getLayoutBinding and builds 51..101
 * itself. Every case compares the view's string tag with its layout's. It then either calls a
 * two-argument binding constructor, or maps views into a slot array, casts slots, links includes,
 * clears tags, attaches the binding and calls invalidateAll. getDependencies lists other modules'
 * mappers.
 */
package com.zendanex.itrafficmon;

import app.databinding2.SearchBoxLayoutBinding;
import databinding.BindingComponent;
import databinding.DataBinderMapper;
import databinding.ViewDataBinding;

import app.databinding2.ActionBarLayoutBinding;
import app.databinding2.ActionBarListBinding;
import app.databinding2.ActionBarRecyclerBinding;
import app.databinding2.ActionBarSectionBinding;
import app.databinding2.AttractionCellBinding;
import app.databinding2.HighlightAttractionCellBinding;
import app.databinding2.HighlightAttractionShortCellBinding;
import app.databinding2.ButtonCardBinding;
import app.databinding2.CardFourBinding;
import app.databinding2.CardFrameBinding;
import app.databinding2.CardImageTextBinding;
import app.databinding2.CardInfoFullBinding;
import app.databinding2.CardItemBinding;
import app.databinding2.CardSectionBinding;
import app.databinding2.ComposeHostFullBinding;
import app.databinding2.ConstraintFrameBinding;
import app.databinding2.ContentGroupBinding;
import app.databinding2.CoordinatorBinding;
import app.databinding2.ActivitySpecialPoiBinding;
import app.databinding2.DateAreaBinding;
import app.databinding2.DetailAttractionBinding;
import app.databinding2.EventCellExtraIncludeBinding;
import app.databinding2.EventCellIncludeBinding;
import app.databinding2.ExtendedFormBinding;
import app.databinding2.FavouritesBinding;
import app.databinding2.FragmentContributeMainBinding;
import app.databinding2.FragmentDetailBinding;
import app.databinding2.FragmentDiscoverBinding;
import app.databinding2.GridCardBinding;
import app.databinding2.HomeIncludeBinding;
import app.databinding2.ImageCardBinding;
import app.databinding2.WizardInterestCellBinding;
import app.databinding2.ImageListBinding;
import app.databinding2.ImageOverlayBinding;
import app.databinding2.ImageRelativeBinding;
import app.databinding2.ImageTextBinding;
import app.databinding2.ImageTextLinearBinding;
import app.databinding2.IncludeSearchBinding;
import app.databinding2.InfoGridBinding;
import app.databinding2.ItemAttractionBinding;
import app.databinding2.ItemCardDetailBinding;
import app.databinding2.ItemHeaderBinding;
import app.databinding2.ItemIconCardBinding;
import app.databinding2.ItemIconTextBinding;
import app.databinding2.ItemInfoFullBinding;
import app.databinding2.ItemLinearBinding;
import app.databinding2.ItemLocationBinding;
import app.databinding2.ItemSearchCategoryOnMapBinding;
import app.databinding2.ItemSectionBinding;
import app.databinding2.ItemTwentyFourHomeBinding;
import app.databinding2.ListScreenBinding;
import app.databinding2.MainMapLowerSheetItemBinding;
import app.databinding2.MainMapLowerSheetItemCollapsedBinding;
import app.databinding2.MainMapLowerSheetItemMicroExpandedBinding;
import app.databinding2.MapLocationBinding;
import app.databinding2.MapLowerSheetItemBinding;
import app.databinding2.MapLowerSheetItemEventsBinding;
import app.databinding2.NavigationFullBinding;
import app.databinding2.NotificationBoardingBinding;
import app.databinding2.Parking2Binding;
import app.databinding2.ParkingBinding;
import app.databinding2.PersonalizationBaseBinding;
import app.databinding2.PersonalizationBinding;
import app.databinding2.PersonalizationChipsHeaderBinding;
import app.databinding2.PersonalizationDetailsBinding;
import app.databinding2.ActivityPersonalizationAttractionDetailsMainSectionBinding;
import app.databinding2.PersonalizationDetailsHeaderBinding;
import app.databinding2.PersonalizationDetailsTextBinding;
import app.databinding2.PersonalizationEventBinding;
import app.databinding2.PersonalizationEventCellBinding;
import app.databinding2.PersonalizationFragmentBinding;
import app.databinding2.PersonalizationSectionBinding;
import app.databinding2.PersonalizationTagBinding;
import app.databinding2.PersonalizeTicketCellBinding;
import app.databinding2.PhotoBinding;
import app.databinding2.PlayerPhotoBinding;
import app.databinding2.ProfileDetailsFullBinding;
import app.databinding2.ProfileHeaderBinding;
import app.databinding2.ProgressCardBinding;
import app.databinding2.ProgressEditBinding;
import app.databinding2.ProgressPagerFullBinding;
import app.databinding2.RecyclerListBinding;
import app.databinding2.FragmentTeamsStepBinding;
import app.databinding2.RecyclerPairBinding;
import app.databinding2.RecyclerPanelBinding;
import app.databinding2.RecyclerToolbarBinding;
import app.databinding2.RouteBoxBinding;
import app.databinding2.RouteBoxFullBinding;
import app.databinding2.ScreenActionBarBinding;
import app.databinding2.ScreenAttractionBinding;
import app.databinding2.ScreenListBinding;
import app.databinding2.ScrollFormBinding;
import app.databinding2.SearchBoxBinding;
import app.databinding2.ComponentActionBarBinding;
import app.databinding2.SearchBoxLayoutBinding;
import app.databinding2.SearchFieldBinding;
import app.databinding2.SearchHomeBinding;
import app.databinding2.SheetHolderBaseBinding;
import app.databinding2.SheetItemBinding;
import app.databinding2.SimpleHeaderBinding;
import app.databinding2.SingleTextBinding;
import app.databinding2.WizardMatchStageCellBinding;
import app.databinding2.SixItemBinding;
import app.databinding2.SixViewCardBinding;
import app.databinding2.SectionHeaderBinding;
import app.databinding2.SwitchCardBinding;
import app.databinding2.TenItemBinding;
import app.databinding2.TextGridBinding;
import app.databinding2.TextPairBinding;
import app.databinding2.TextRowBaseBinding;
import app.databinding2.ToolbarLayoutBinding;
import app.databinding2.WhereToWatchAttractionCellBinding;
import app.databinding2.WizardScreenBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;


/**
 * Indices stored in layoutIds and the case labels must agree. A stored index with no case yields
 * null, and a case label that no key maps to is never reached through getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal layout indices used below.
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 101 equals the number of puts below, so the array never grows.
        // The keys are put in ascending order, so each put lands at the end of the sorted key
        // array instead of shifting earlier entries.
        layoutIds = new SparseIntArray(101);
        // Values run 1..101 with no gaps, and each value must equal a case label in
        // getLayoutBinding or getDataBinder. The value 0 is never stored, because get() returns 0
        // for a missing key and that value means "not handled".
        layoutIds.put(2131558429, 1);
        // Keys must be unique, because a repeated put overwrites the earlier value and would send
        // that layout id to a different case.
        layoutIds.put(2131558430, 2);
        layoutIds.put(2131558431, 3);
        layoutIds.put(2131558432, 4);
        // Keys need not be consecutive. 2131558433..2131558438 are not put, so get returns 0 for
        // them and getDataBinder returns null.
        layoutIds.put(2131558439, 5);
        layoutIds.put(2131558443, 6);
        layoutIds.put(2131558444, 7);
        layoutIds.put(2131558456, 8);
        layoutIds.put(2131558457, 9);
        layoutIds.put(2131558459, 10);
        layoutIds.put(2131558461, 11);
        layoutIds.put(2131558463, 12);
        layoutIds.put(2131558466, 13);
        layoutIds.put(2131558467, 14);
        layoutIds.put(2131558468, 15);
        layoutIds.put(2131558470, 16);
        layoutIds.put(2131558471, 17);
        layoutIds.put(2131558472, 18);
        layoutIds.put(2131558473, 19);
        layoutIds.put(2131558474, 20);
        layoutIds.put(2131558475, 21);
        layoutIds.put(2131558485, 22);
        layoutIds.put(2131558486, 23);
        layoutIds.put(2131558491, 24);
        layoutIds.put(2131558492, 25);
        layoutIds.put(2131558497, 26);
        layoutIds.put(2131558513, 27);
        layoutIds.put(2131558514, 28);
        layoutIds.put(2131558515, 29);
        layoutIds.put(2131558516, 30);
        layoutIds.put(2131558517, 31);
        layoutIds.put(2131558561, 32);
        layoutIds.put(2131558566, 33);
        layoutIds.put(2131558601, 34);
        layoutIds.put(2131558602, 35);
        layoutIds.put(2131558603, 36);
        layoutIds.put(2131558608, 37);
        layoutIds.put(2131558611, 38);
        layoutIds.put(2131558612, 39);
        layoutIds.put(2131558613, 40);
        layoutIds.put(2131558616, 41);
        layoutIds.put(2131558617, 42);
        layoutIds.put(2131558618, 43);
        layoutIds.put(2131558625, 44);
        layoutIds.put(2131558626, 45);
        layoutIds.put(2131558627, 46);
        layoutIds.put(2131558629, 47);
        layoutIds.put(2131558632, 48);
        layoutIds.put(2131558636, 49);
        layoutIds.put(2131558637, 50);
        // From index 51 on, the case lives in getDataBinder's own switch rather than in
        // getLayoutBinding, so the stored value decides which method must hold the case.
        layoutIds.put(2131558642, 51);
        layoutIds.put(2131558643, 52);
        layoutIds.put(2131558650, 53);
        layoutIds.put(2131558651, 54);
        layoutIds.put(2131558652, 55);
        layoutIds.put(2131558653, 56);
        layoutIds.put(2131558657, 57);
        layoutIds.put(2131558658, 58);
        layoutIds.put(2131558659, 59);
        layoutIds.put(2131558675, 60);
        layoutIds.put(2131558676, 61);
        layoutIds.put(2131558677, 62);
        layoutIds.put(2131558678, 63);
        layoutIds.put(2131558679, 64);
        // Indices 65, 66, 75, 82, 87, 90, 95 and 96 attach their binding with view.setTag under
        // key 2131362162. Every other mapped case uses setRootTag.
        layoutIds.put(2131558720, 65);
        layoutIds.put(2131558721, 66);
        layoutIds.put(2131558781, 67);
        layoutIds.put(2131558785, 68);
        layoutIds.put(2131558786, 69);
        layoutIds.put(2131558787, 70);
        layoutIds.put(2131558788, 71);
        layoutIds.put(2131558789, 72);
        layoutIds.put(2131558790, 73);
        layoutIds.put(2131558791, 74);
        layoutIds.put(2131558792, 75);
        layoutIds.put(2131558793, 76);
        layoutIds.put(2131558794, 77);
        layoutIds.put(2131558795, 78);
        layoutIds.put(2131558796, 79);
        layoutIds.put(2131558797, 80);
        layoutIds.put(2131558798, 81);
        layoutIds.put(2131558799, 82);
        layoutIds.put(2131558800, 83);
        layoutIds.put(2131558801, 84);
        layoutIds.put(2131558802, 85);
        layoutIds.put(2131558803, 86);
        layoutIds.put(2131558804, 87);
        layoutIds.put(2131558805, 88);
        layoutIds.put(2131558806, 89);
        // The key jumps from 2131558806 to 2131558840 while the value only steps from 89 to 90, so
        // the values stay gapless whatever the key gaps.
        layoutIds.put(2131558840, 90);
        layoutIds.put(2131558897, 91);
        layoutIds.put(2131558898, 92);
        layoutIds.put(2131558899, 93);
        layoutIds.put(2131558900, 94);
        layoutIds.put(2131558901, 95);
        layoutIds.put(2131558905, 96);
        layoutIds.put(2131558906, 97);
        layoutIds.put(2131558907, 98);
        layoutIds.put(2131558908, 99);
        layoutIds.put(2131558909, 100);
        // With 101 as the top value, (101 - 1) / 50 = 2 is the highest group getDataBinder ever
        // computes from this table.
        layoutIds.put(2131558910, 101);
    }

    /**
     * Builds the binding for an index in 1..50; any other index returns null. tag0 is compared
     * with String.equals, so a null tag0 fails the check and throws IllegalArgumentException
     * reading "Received: null". A tag of the wrong layout is rejected the same way.
     */
    public static ViewDataBinding getLayoutBinding(BindingComponent bindingComponent, View root, int index, Object tag0) {
        // index is the value stored in layoutIds, not the layout id itself. A raw layout id passed
        // here matches no label and gets null.
        switch (index) {
            // Binding classes do not follow layout names (activity_add_map_error builds
            // MapLocationBinding). Find a layout's binding by its tag string here, not by class
            // name.
            case 1: {
                // The expected tag has the form "layout/<layout name>_0". A mismatch means the
                // view was not inflated from the layout this index stands for, and the lookup
                // stops with IllegalArgumentException before any binding object is built.
                if (!"layout/activity_add_map_error_0".equals(tag0)) {
                    // The message names the layout and the tag actually found, e.g. "Received:
                    // layout/activity_add_poi_0" when case 1 is handed case 2's view.
                    throw new IllegalArgumentException("The tag for activity_add_map_error is invalid. Received: " + tag0);
                }
                // No slot array is built in this method for this layout. The binding receives the
                // component and the root as they are.
                return new MapLocationBinding(bindingComponent, root);
            }
            // Only case 49 accepts a "layout-land/" tag. Here a landscape-qualified tag for the
            // same layout is rejected like any other mismatch.
            case 2: {
                if (!"layout/activity_add_poi_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_add_poi is invalid. Received: " + tag0);
                }
                return new ExtendedFormBinding(bindingComponent, root);
            }
            // The index alone picks this body. If two case bodies were swapped, each would be
            // given the other layout's view, and only the tag check would stop it.
            case 3: {
                if (!"layout/activity_attractions_listing_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_attractions_listing is invalid. Received: " + tag0);
                }
                return new RecyclerPanelBinding(bindingComponent, root);
            }
            // String.equals is exact and case-sensitive, so a tag that differs only in case or has
            // different trailing text, such as a "_1" suffix, throws.
            case 4: {
                if (!"layout/activity_consumer_navigation_preview_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_consumer_navigation_preview is invalid. Received: " + tag0);
                }
                return new ToolbarLayoutBinding(bindingComponent, root);
            }
            // The tag check runs before the constructor, so a mismatched view is never handed to
            // ConstraintFrameBinding.
            case 5: {
                if (!"layout/activity_destination_details_with_menu_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_destination_details_with_menu is invalid. Received: " + tag0);
                }
                return new ConstraintFrameBinding(bindingComponent, root);
            }
            // activity_empty_android_auto builds NavigationFullBinding, so a search for the
            // binding class by layout name will not find it.
            case 6: {
                if (!"layout/activity_empty_android_auto_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_empty_android_auto is invalid. Received: " + tag0);
                }
                return new NavigationFullBinding(bindingComponent, root);
            }
            // Unlike the two-argument cases, this one builds the binding here from a five-slot
            // array and then performs the set-up steps itself.
            case 7: {
                if (!"layout/activity_ev_charging_station_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_ev_charging_station is invalid. Received: " + tag0);
                }
                // The count passed to mapBindings sizes the returned array, so every index read
                // below must be less than 5 (slots 0..4). The include table and the view-id table
                // passed alongside must describe the same slots, or the casts below see the wrong
                // objects.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, ActionBarLayoutBinding.INCLUDES, ActionBarLayoutBinding.VIEW_ID_MAP);
                // Each slot is cast to a fixed type. If the view at that slot in the layout has a
                // different type, this fails with ClassCastException, even for locals that are not
                // passed to the constructor.
                SearchBoxLayoutBinding searchBox1 = (SearchBoxLayoutBinding) bindings[1];
                ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
                FrameLayout frame2 = (FrameLayout) bindings[2];
                View view4 = (View) bindings[4];
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                // Arguments follow the constructor's order: the include from slot 1, then slots 3,
                // 4 and 0. The FrameLayout at slot 2 is not passed.
                ActionBarLayoutBinding binding = new ActionBarLayoutBinding(bindingComponent, root, searchBox1, layout3, view4, layout0);
                // -1L has all 64 bits set, so every flag in mDirtyFlags starts set before
                // invalidateAll runs.
                binding.mDirtyFlags = -1L;
                // The include slot can come back null, so the parent link is set only when the
                // included binding exists.
                ViewDataBinding included = binding.includedBinding;
                // The link is read back through binding.includedBinding, so it follows whatever
                // the constructor stored rather than searchBox1 directly.
                if (included != null) {
                    included.containingBinding = binding;
                }
                // This clears the string tag that was just checked. If this is the view passed in
                // as root, a repeat lookup on it fails the tag checks instead of building a second
                // binding.
                binding.contentView.setTag(null);
                // The binding is attached to the root through setRootTag only after the include
                // link and tag clearing are done, so it is never attached half set up.
                binding.setRootTag(root);
                // invalidateAll is the last step, after flags, include links, tags and the root
                // attachment are all in place.
                binding.invalidateAll();
                // Returned only after invalidateAll, so a caller never sees the binding before
                // that step.
                return binding;
            }
            // From here the layouts with no extra views to wire hand the root straight to the
            // binding's own two-argument constructor. That constructor does the mapping itself.
            case 8: {
                if (!"layout/activity_full_screen_image_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_full_screen_image is invalid. Received: " + tag0);
                }
                // PhotoBinding handles the image layout, while the video layout in case 9 uses the
                // separate PlayerPhotoBinding.
                return new PhotoBinding(bindingComponent, root);
            }
            // A video layout handed to case 8, or the reverse, throws, because the two tags differ
            // only in their last word.
            case 9: {
                if (!"layout/activity_full_screen_video_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag0);
                }
                return new PlayerPhotoBinding(bindingComponent, root);
            }
            // activity_guidance is built by FragmentDetailBinding. Activity and fragment binding
            // names do not match their layouts' prefixes.
            case 10: {
                if (!"layout/activity_guidance_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_guidance is invalid. Received: " + tag0);
                }
                return new FragmentDetailBinding(bindingComponent, root);
            }
            // activity_map_recycler builds ScreenListBinding. ListScreenBinding, a different
            // class, belongs to fragment_matches_step in case 41.
            case 11: {
                if (!"layout/activity_map_recycler_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_map_recycler is invalid. Received: " + tag0);
                }
                return new ScreenListBinding(bindingComponent, root);
            }
            // activity_map_settings builds ItemLinearBinding, whose name reads like a list item.
            // Only the tag check ties it to this activity layout.
            case 12: {
                if (!"layout/activity_map_settings_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_map_settings is invalid. Received: " + tag0);
                }
                return new ItemLinearBinding(bindingComponent, root);
            }
            case 13: {
                if (!"layout/activity_notification_boarding_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_notification_boarding is invalid. Received: " + tag0);
                }
                return new NotificationBoardingBinding(bindingComponent, root);
            }
            // activity_parking takes the two-argument path, while activity_parking2 in case 15
            // maps sixteen slots in this method.
            case 14: {
                if (!"layout/activity_parking_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_parking is invalid. Received: " + tag0);
                }
                return new ParkingBinding(bindingComponent, root);
            }
            // Same set-up order as case 7: construct, set flags, link the include, clear the
            // content view's tag, attach, invalidate.
            case 15: {
                if (!"layout/activity_parking2_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_parking2 is invalid. Received: " + tag0);
                }
                // 16 slots (0..15). Slot 1 holds an included SearchBoxLayoutBinding rather than a
                // View; the include table Parking2Binding.includes places it there.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, Parking2Binding.includes, Parking2Binding.viewIndexes);
                SearchBoxLayoutBinding searchBox1 = (SearchBoxLayoutBinding) bindings[1];
                ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
                // The layout's RelativeLayouts sit at slots 5, 7, 9 and 11 and its TextViews at 6,
                // 8, 10, 12 and 13, alternating from slot 5 upward.
                RelativeLayout layout5 = (RelativeLayout) bindings[5];
                RelativeLayout layout7 = (RelativeLayout) bindings[7];
                RelativeLayout layout9 = (RelativeLayout) bindings[9];
                RelativeLayout layout11 = (RelativeLayout) bindings[11];
                TextView textView8 = (TextView) bindings[8];
                TextView textView6 = (TextView) bindings[6];
                LinearLayout layout4 = (LinearLayout) bindings[4];
                FrameLayout frame2 = (FrameLayout) bindings[2];
                View view15 = (View) bindings[15];
                TextView textView13 = (TextView) bindings[13];
                View view3 = (View) bindings[3];
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                TextView textView12 = (TextView) bindings[12];
                TextView textView10 = (TextView) bindings[10];
                // Only slots 1, 14, 15 and 0 are passed on. Slot 1 is the included binding, and it
                // is linked back to this binding just below.
                Parking2Binding binding = new Parking2Binding(bindingComponent, root, searchBox1, layout14, view15, layout0);
                binding.mDirtyFlags = -1L;
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    included.containingBinding = binding;
                }
                binding.contentView.setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            // activity_personalization_all_events builds ActionBarListBinding. dialog_all_events
            // in case 33 builds ItemSectionBinding.
            case 16: {
                if (!"layout/activity_personalization_all_events_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_personalization_all_events is invalid. Received: " + tag0);
                }
                return new ActionBarListBinding(bindingComponent, root);
            }
            // Cases 17, 18 and 19 are the attraction details layout and two of its sections, each
            // with its own binding class and tag.
            case 17: {
                if (!"layout/activity_personalization_attraction_details_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_personalization_attraction_details is invalid. Received: " + tag0);
                }
                return new PersonalizationDetailsBinding(bindingComponent, root);
            }
            // Each of cases 17, 18 and 19 expects its own tag, so a view from one of these layouts
            // passed under another's id throws.
            case 18: {
                if (!"layout/activity_personalization_attraction_details_actions_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_personalization_attraction_details_actions is invalid. Received: " + tag0);
                }
                return new ImageRelativeBinding(bindingComponent, root);
            }
            case 19: {
                if (!"layout/activity_personalization_attraction_details_main_section_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_personalization_attraction_details_main_section is invalid. Received: " + tag0);
                }
                return new ActivityPersonalizationAttractionDetailsMainSectionBinding(bindingComponent, root);
            }
            // The stadium map layout builds CoordinatorBinding. The stadium section cell in case
            // 75 and the stadium route layouts in cases 49 and 90 each have their own binding.
            case 20: {
                if (!"layout/activity_personalization_attraction_stadium_map_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_personalization_attraction_stadium_map is invalid. Received: " + tag0);
                }
                return new CoordinatorBinding(bindingComponent, root);
            }
            // The search activity takes the two-argument path, unlike
            // fragment_search_location_selector in case 48, which maps ten slots here.
            case 21: {
                if (!"layout/activity_personalization_search_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_personalization_search is invalid. Received: " + tag0);
                }
                return new SearchBoxBinding(bindingComponent, root);
            }
            case 22: {
                if (!"layout/activity_special_poi_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_special_poi is invalid. Received: " + tag0);
                }
                return new ActivitySpecialPoiBinding(bindingComponent, root);
            }
            // Splash layout: five slots, of which only the ConstraintLayout at slot 0 reaches the
            // constructor.
            case 23: {
                if (!"layout/activity_splash_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag0);
                }
                // No include table is passed (null), so no slot holds a nested binding, and this
                // case does no containingBinding linking.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ItemHeaderBinding.viewIdMap);
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                LinearLayout layout3 = (LinearLayout) bindings[3];
                ImageView imageView2 = (ImageView) bindings[2];
                View view4 = (View) bindings[4];
                ImageView imageView1 = (ImageView) bindings[1];
                // Slots 1..4 are cast but not passed, so the type check is their only effect.
                ItemHeaderBinding binding = new ItemHeaderBinding(bindingComponent, root, layout0);
                // All flags are set before the content view's tag is cleared and the root is
                // attached.
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) binding.contentView).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 24: {
                if (!"layout/activity_with_text_cancel_and_accept_buttons_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_with_text_cancel_and_accept_buttons is invalid. Received: " + tag0);
                }
                return new ScrollFormBinding(bindingComponent, root);
            }
            // ProgressPagerFullBinding is built for the wizard activity. The wizard_* cell layouts
            // are cases 96 to 101.
            case 25: {
                if (!"layout/activity_worldcup_wizard_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for activity_worldcup_wizard is invalid. Received: " + tag0);
                }
                return new ProgressPagerFullBinding(bindingComponent, root);
            }
            // attraction_cell builds PersonalizationEventBinding, whereas AttractionCellBinding
            // belongs to timeless_attraction_cell in case 91.
            case 26: {
                if (!"layout/attraction_cell_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for attraction_cell is invalid. Received: " + tag0);
                }
                return new PersonalizationEventBinding(bindingComponent, root);
            }
            // component_action_bar builds ComponentActionBarBinding. ActionBarLayoutBinding,
            // ActionBarListBinding, ActionBarRecyclerBinding and ActionBarSectionBinding belong to
            // cases 7, 16, 93 and 94.
            case 27: {
                if (!"layout/component_action_bar_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for component_action_bar is invalid. Received: " + tag0);
                }
                return new ComponentActionBarBinding(bindingComponent, root);
            }
            // component_location_picker builds CardFrameBinding through the two-argument
            // constructor, unlike the component_searchbox layouts in cases 29 to 31, which map
            // slots here.
            case 28: {
                if (!"layout/component_location_picker_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for component_location_picker is invalid. Received: " + tag0);
                }
                return new CardFrameBinding(bindingComponent, root);
            }
            // The three search box layouts, cases 29, 30 and 31, map 4, 6 and 7 slots, and each
            // clears the tag through a binding field rather than through bindings[0].
            case 29: {
                if (!"layout/component_searchbox_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for component_searchbox is invalid. Received: " + tag0);
                }
                // Slots 0..3. The CardView at slot 0 is the view whose tag is cleared later,
                // through binding.rootLayout.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ProgressCardBinding.viewIdIndex);
                RelativeLayout layout2 = (RelativeLayout) bindings[2];
                CardView card0 = (CardView) bindings[0];
                TextView textView3 = (TextView) bindings[3];
                ImageView imageView1 = (ImageView) bindings[1];
                // Arguments run slot 2, slot 0, slot 3. The ImageView at slot 1 is only cast.
                ProgressCardBinding binding = new ProgressCardBinding(bindingComponent, root, layout2, card0, textView3);
                binding.mDirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 30: {
                if (!"layout/component_searchbox_enabled_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for component_searchbox_enabled is invalid. Received: " + tag0);
                }
                // Slots 0..5. The constructor takes six views, and the tag is then cleared through
                // binding.rootView.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ProgressEditBinding.viewIdIndex);
                RelativeLayout layout2 = (RelativeLayout) bindings[2];
                MaterialProgressBar progressBar3 = (MaterialProgressBar) bindings[3];
                CardView card0 = (CardView) bindings[0];
                ImageView imageView5 = (ImageView) bindings[5];
                EditText editText4 = (EditText) bindings[4];
                ImageView imageView1 = (ImageView) bindings[1];
                // Every slot is passed, in the order 2, 3, 0, 5, 4, 1, which must match the
                // constructor's parameters.
                ProgressEditBinding binding = new ProgressEditBinding(bindingComponent, root, layout2, progressBar3, card0, imageView5, editText4, imageView1);
                binding.mDirtyFlags = -1L;
                binding.rootView.setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 31: {
                if (!"layout/component_searchbox_no_building_enabled_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for component_searchbox_no_building_enabled is invalid. Received: " + tag0);
                }
                // Slots 0..6. Only the CardView at slot 0 reaches the constructor.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, SixViewCardBinding.viewIdToIndex);
                ImageView imageView2 = (ImageView) bindings[2];
                ImageView imageView3 = (ImageView) bindings[3];
                CardView card0 = (CardView) bindings[0];
                LinearLayout layout1 = (LinearLayout) bindings[1];
                // Here slot 6 holds the MaterialProgressBar, whereas case 30 has it at slot 3. The
                // search box variants do not share slot positions.
                MaterialProgressBar progressBar6 = (MaterialProgressBar) bindings[6];
                EditText editText4 = (EditText) bindings[4];
                ImageView imageView5 = (ImageView) bindings[5];
                SixViewCardBinding binding = new SixViewCardBinding(bindingComponent, root, card0);
                binding.mDirtyFlags = -1L;
                binding.rootView.setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 32: {
                if (!"layout/designated_location_cell_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for designated_location_cell is invalid. Received: " + tag0);
                }
                // Slots 0..4. The RelativeLayout at slot 0 has its tag cleared through
                // binding.rootView.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ItemLocationBinding.sViewsWithIds);
                RelativeLayout layout0 = (RelativeLayout) bindings[0];
                ImageView imageView2 = (ImageView) bindings[2];
                CardView card1 = (CardView) bindings[1];
                TextView textView4 = (TextView) bindings[4];
                View view3 = (View) bindings[3];
                // Arguments are slots 0, 2 and 4. The CardView at 1 and the View at 3 are only
                // cast.
                ItemLocationBinding binding = new ItemLocationBinding(bindingComponent, root, layout0, imageView2, textView4);
                binding.mDirtyFlags = -1L;
                binding.rootView.setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 33: {
                if (!"layout/dialog_all_events_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for dialog_all_events is invalid. Received: " + tag0);
                }
                return new ItemSectionBinding(bindingComponent, root);
            }
            case 34: {
                // This layout and fragment_search_location_selector in case 48 share a ten-slot
                // shape: TextViews at 7 and 9, FrameLayout at 4, Guidelines at 2 and 3,
                // RelativeLayout at 6, ImageViews at 5 and 8. Here slot 1 is an include binding,
                // while there it is a plain view.
                if (!"layout/fragment_contribute_location_selector_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_contribute_location_selector is invalid. Received: " + tag0);
                }
                // Slots 0..9, with slot 1 an included SearchBoxLayoutBinding. Slot 0 is not read
                // into a local; it is cast and cleared only after the include link is made.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, ScreenActionBarBinding.sIncludes, ScreenActionBarBinding.sViewsWithIds);
                SearchBoxLayoutBinding searchBox1 = (SearchBoxLayoutBinding) bindings[1];
                TextView textView9 = (TextView) bindings[9];
                FrameLayout frame4 = (FrameLayout) bindings[4];
                Guideline guideline2 = (Guideline) bindings[2];
                Guideline guideline3 = (Guideline) bindings[3];
                RelativeLayout layout6 = (RelativeLayout) bindings[6];
                ImageView imageView8 = (ImageView) bindings[8];
                TextView textView7 = (TextView) bindings[7];
                ImageView imageView5 = (ImageView) bindings[5];
                // The view at slot 0 is not a constructor argument here, so its tag is cleared
                // straight from bindings[0] after the include link.
                ScreenActionBarBinding binding = new ScreenActionBarBinding(bindingComponent, root, searchBox1, textView9, textView7, imageView5);
                binding.mDirtyFlags = -1L;
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    included.containingBinding = binding;
                }
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            // fragment_contribute_main takes the two-argument path, while
            // fragment_contribute_location_selector in case 34 maps ten slots.
            case 35: {
                if (!"layout/fragment_contribute_main_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_contribute_main is invalid. Received: " + tag0);
                }
                return new FragmentContributeMainBinding(bindingComponent, root);
            }
            // This case has the most includes in getLayoutBinding: five nested bindings, linked
            // one by one after the four tag clears.
            case 36: {
                if (!"layout/fragment_discover_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag0);
                }
                // 22 slots (0..21). Slots 4..8 hold included bindings: one SheetItemBinding at 4
                // and SheetHolderBaseBinding at 5, 6, 7 and 8. Slots 0..3 are only touched to
                // clear their tags.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, FragmentDiscoverBinding.includes, FragmentDiscoverBinding.viewIndexes);
                // None of the plain views at slots 9..21 reaches the constructor, so they are only
                // cast.
                LinearLayout layout15 = (LinearLayout) bindings[15];
                ConstraintLayout layout18 = (ConstraintLayout) bindings[18];
                ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
                TextView textView19 = (TextView) bindings[19];
                ImageView imageView12 = (ImageView) bindings[12];
                TextView textView13 = (TextView) bindings[13];
                RecyclerView recycler14 = (RecyclerView) bindings[14];
                RecyclerView recycler20 = (RecyclerView) bindings[20];
                RecyclerView recycler21 = (RecyclerView) bindings[21];
                View view16 = (View) bindings[16];
                View view17 = (View) bindings[17];
                SheetHolderBaseBinding sheetHolder6 = (SheetHolderBaseBinding) bindings[6];
                SheetItemBinding sheetItem4 = (SheetItemBinding) bindings[4];
                SheetHolderBaseBinding sheetHolder5 = (SheetHolderBaseBinding) bindings[5];
                SheetHolderBaseBinding sheetHolder7 = (SheetHolderBaseBinding) bindings[7];
                SheetHolderBaseBinding sheetHolder8 = (SheetHolderBaseBinding) bindings[8];
                ImageView imageView10 = (ImageView) bindings[10];
                TextView textView11 = (TextView) bindings[11];
                // The constructor receives the holders in slot order 6, 4, 5, 7, 8, not in
                // ascending order. Any reordering of its parameters must follow this argument
                // order.
                FragmentDiscoverBinding binding = new FragmentDiscoverBinding(bindingComponent, root, sheetHolder6, sheetItem4, sheetHolder5, sheetHolder7, sheetHolder8);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                ((LinearLayout) bindings[1]).setTag(null);
                ((LinearLayout) bindings[2]).setTag(null);
                ((LinearLayout) bindings[3]).setTag(null);
                // Slots 0..3 have had their tags cleared. Each of the five nested bindings is now
                // linked back to this binding, one null check each, because any include can be
                // absent.
                ViewDataBinding sheetHolder = binding.sheetHolderBinding;
                if (sheetHolder != null) {
                    sheetHolder.containingBinding = binding;
                }
                ViewDataBinding sheetItem = binding.sheetItemBinding;
                if (sheetItem != null) {
                    sheetItem.containingBinding = binding;
                }
                ViewDataBinding secondSheetHolder = binding.secondSheetHolderBinding;
                if (secondSheetHolder != null) {
                    secondSheetHolder.containingBinding = binding;
                }
                ViewDataBinding thirdSheetHolder = binding.thirdSheetHolderBinding;
                if (thirdSheetHolder != null) {
                    thirdSheetHolder.containingBinding = binding;
                }
                ViewDataBinding fourthSheetHolder = binding.fourthSheetHolderBinding;
                if (fourthSheetHolder != null) {
                    fourthSheetHolder.containingBinding = binding;
                }
                // Unlike the cases that clear the root's tag through a binding field, this case
                // clears the tags of slots 0..3 directly from the bindings array.
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 37: {
                if (!"layout/fragment_favourites_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag0);
                }
                // Two slots: the RelativeLayout root at 0 and a TextView at 1.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, FavouritesBinding.viewIndexes);
                RelativeLayout layout0 = (RelativeLayout) bindings[0];
                TextView textView1 = (TextView) bindings[1];
                // Only the RelativeLayout at slot 0 is passed. The TextView at 1 is cast but
                // unused.
                FavouritesBinding binding = new FavouritesBinding(bindingComponent, root, layout0);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) binding.rootView).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 38: {
                if (!"layout/fragment_guidance_map_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_guidance_map is invalid. Received: " + tag0);
                }
                // Three slots. Slot 0 is a ConstraintLayout that is only cast to clear its tag.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ImageOverlayBinding.viewIds);
                FrameLayout frame1 = (FrameLayout) bindings[1];
                ImageView imageView2 = (ImageView) bindings[2];
                // Only the ImageView at slot 2 is passed. The FrameLayout at 1 is only cast.
                ImageOverlayBinding binding = new ImageOverlayBinding(bindingComponent, root, imageView2);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 39: {
                if (!"layout/fragment_home_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag0);
                }
                // 22 slots (0..21), with the included HomeIncludeBinding at slot 1. Nineteen
                // values go to the constructor in a fixed order that must match its parameter
                // list.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, SearchHomeBinding.includes, SearchHomeBinding.viewIds);
                // Slots 2, 6, 11, 13 and 15 are cast but not passed to the constructor.
                NestedScrollView scrollView14 = (NestedScrollView) bindings[14];
                CoordinatorLayout coordinator8 = (CoordinatorLayout) bindings[8];
                ConstraintLayout layout15 = (ConstraintLayout) bindings[15];
                ImageView imageView7 = (ImageView) bindings[7];
                View view5 = (View) bindings[5];
                View view13 = (View) bindings[13];
                ImageView imageView11 = (ImageView) bindings[11];
                HomeIncludeBinding homeInclude1 = (HomeIncludeBinding) bindings[1];
                ConstraintLayout layout21 = (ConstraintLayout) bindings[21];
                FrameLayout frame2 = (FrameLayout) bindings[2];
                ImageView imageView12 = (ImageView) bindings[12];
                ImageView imageView18 = (ImageView) bindings[18];
                ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
                TextView textView19 = (TextView) bindings[19];
                RecyclerView recycler20 = (RecyclerView) bindings[20];
                RecyclerView recycler3 = (RecyclerView) bindings[3];
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                LinearLayout layout10 = (LinearLayout) bindings[10];
                View view6 = (View) bindings[6];
                View view16 = (View) bindings[16];
                TextView textView17 = (TextView) bindings[17];
                View view4 = (View) bindings[4];
                SearchHomeBinding binding = new SearchHomeBinding(bindingComponent, root, scrollView14, coordinator8, imageView7, view5, homeInclude1, layout21, imageView12, imageView18, layout9,
                        textView19, recycler20, recycler3, layout0, layout10, view16, textView17, view4);
                binding.mDirtyFlags = -1L;
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    included.containingBinding = binding;
                }
                // The tag is cleared through binding.layoutRoot, which was built from slot 0.
                binding.layoutRoot.setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 40: {
                if (!"layout/fragment_home1_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_home1 is invalid. Received: " + tag0);
                }
                // Seven slots (0..6). The CoordinatorLayout at 0 is cast only to clear its tag.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, SixItemBinding.viewIds);
                // Every cast in this case only checks a type, since no slot value is handed to the
                // constructor.
                NestedScrollView scrollView5 = (NestedScrollView) bindings[5];
                FrameLayout frame6 = (FrameLayout) bindings[6];
                View view3 = (View) bindings[3];
                FrameLayout frame1 = (FrameLayout) bindings[1];
                CardView card4 = (CardView) bindings[4];
                FrameLayout frame2 = (FrameLayout) bindings[2];
                // Unlike the other constructors in this file, this one takes the root view first,
                // then 0, then the binding component.
                SixItemBinding binding = new SixItemBinding(root, 0, bindingComponent);
                binding.mDirtyFlags = -1L;
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 41: {
                if (!"layout/fragment_matches_step_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_matches_step is invalid. Received: " + tag0);
                }
                // Seven slots. The FrameLayout at slot 0 has its tag cleared after the flags are
                // set.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, ListScreenBinding.sViewsWithIds);
                TextView textView2 = (TextView) bindings[2];
                RecyclerView recycler6 = (RecyclerView) bindings[6];
                TextView textView3 = (TextView) bindings[3];
                RelativeLayout layout5 = (RelativeLayout) bindings[5];
                LinearLayout layout1 = (LinearLayout) bindings[1];
                RelativeLayout layout4 = (RelativeLayout) bindings[4];
                // Passed in order: slots 6, 5, 1, 4. The TextViews at 2 and 3 are only cast.
                ListScreenBinding binding = new ListScreenBinding(bindingComponent, root, recycler6, layout5, layout1, layout4);
                binding.mDirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 42: {
                if (!"layout/fragment_more_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag0);
                }
                // 16 slots (0..15), with an included SearchBoxLayoutBinding at slot 1. The root at
                // slot 0 is a LinearLayout.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, SwitchCardBinding.sIncludes, SwitchCardBinding.sViewsWithIds);
                SearchBoxLayoutBinding searchBox1 = (SearchBoxLayoutBinding) bindings[1];
                FrameLayout frame15 = (FrameLayout) bindings[15];
                ImageView imageView7 = (ImageView) bindings[7];
                ImageView imageView4 = (ImageView) bindings[4];
                ImageView imageView12 = (ImageView) bindings[12];
                RelativeLayout layout6 = (RelativeLayout) bindings[6];
                RelativeLayout layout3 = (RelativeLayout) bindings[3];
                RelativeLayout layout11 = (RelativeLayout) bindings[11];
                RecyclerView recycler14 = (RecyclerView) bindings[14];
                Switch switch13 = (Switch) bindings[13];
                TextView textView9 = (TextView) bindings[9];
                TextView textView8 = (TextView) bindings[8];
                CardView card5 = (CardView) bindings[5];
                CardView card2 = (CardView) bindings[2];
                CardView card10 = (CardView) bindings[10];
                // Passed: the include at 1, then slots 14, 13, 9 and 2. The FrameLayout at 15,
                // ImageViews at 4, 7 and 12, RelativeLayouts at 3, 6 and 11, TextView at 8 and
                // CardViews at 5 and 10 are only cast.
                SwitchCardBinding binding = new SwitchCardBinding(bindingComponent, root, searchBox1, recycler14, switch13, textView9, card2);
                binding.mDirtyFlags = -1L;
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    included.containingBinding = binding;
                }
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 43: {
                if (!"layout/fragment_name_step_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_name_step is invalid. Received: " + tag0);
                }
                // Five slots. Only the EditText at slot 4 goes to the constructor.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, SearchFieldBinding.viewIds);
                TextView textView1 = (TextView) bindings[1];
                CardView card3 = (CardView) bindings[3];
                EditText editText4 = (EditText) bindings[4];
                TextView textView2 = (TextView) bindings[2];
                SearchFieldBinding binding = new SearchFieldBinding(bindingComponent, root, editText4);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 44: {
                if (!"layout/fragment_notifications_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag0);
                }
                // Three slots: root at 0, included search box at 1, list at 2.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, RecyclerToolbarBinding.includes, RecyclerToolbarBinding.viewIds);
                SearchBoxLayoutBinding searchBox1 = (SearchBoxLayoutBinding) bindings[1];
                RecyclerView recycler2 = (RecyclerView) bindings[2];
                // Every slot but 0 is passed. Slot 0 is used only for its tag clear below.
                RecyclerToolbarBinding binding = new RecyclerToolbarBinding(bindingComponent, root, searchBox1, recycler2);
                binding.mDirtyFlags = -1L;
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    included.containingBinding = binding;
                }
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 45: {
                if (!"layout/fragment_personal_details_step_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_personal_details_step is invalid. Received: " + tag0);
                }
                // Seven slots. Both RecyclerViews, at slots 3 and 6, go to the constructor, and
                // the ScrollView at 0 has its tag cleared.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, RecyclerPairBinding.viewIdMap);
                // The TextViews at slots 1, 2, 4 and 5 are cast but unused.
                TextView textView1 = (TextView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                RecyclerView recycler3 = (RecyclerView) bindings[3];
                TextView textView4 = (TextView) bindings[4];
                TextView textView5 = (TextView) bindings[5];
                RecyclerView recycler6 = (RecyclerView) bindings[6];
                RecyclerPairBinding binding = new RecyclerPairBinding(bindingComponent, root, recycler3, recycler6);
                binding.mDirtyFlags = -1L;
                ((ScrollView) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 46: {
                if (!"layout/fragment_personalization_main_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_personalization_main is invalid. Received: " + tag0);
                }
                // 36 slots (0..35), the largest array in this file. Slot 2 is an included
                // SearchBoxLayoutBinding and slot 3 an included ButtonCardBinding; the other slots
                // hold plain views.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 36, WizardScreenBinding.includedLayouts, WizardScreenBinding.viewIdMap);
                // Here the includes sit at slots 2 and 3, not at slot 1 as in the other search box
                // cases. Slot 1 is a LinearLayout whose tag is cleared below.
                SearchBoxLayoutBinding searchBox2 = (SearchBoxLayoutBinding) bindings[2];
                LinearLayout layout33 = (LinearLayout) bindings[33];
                TextView textView34 = (TextView) bindings[34];
                RecyclerView recycler35 = (RecyclerView) bindings[35];
                ConstraintLayout layout30 = (ConstraintLayout) bindings[30];
                TextView textView31 = (TextView) bindings[31];
                RecyclerView recycler32 = (RecyclerView) bindings[32];
                RecyclerView recycler25 = (RecyclerView) bindings[25];
                ConstraintLayout layout22 = (ConstraintLayout) bindings[22];
                TextView textView23 = (TextView) bindings[23];
                ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
                TextView textView9 = (TextView) bindings[9];
                TextView textView8 = (TextView) bindings[8];
                // The ImageView at slot 7 and the TextView at slot 13 are the only views cast but
                // left out of the constructor call.
                ImageView imageView7 = (ImageView) bindings[7];
                ConstraintLayout layout26 = (ConstraintLayout) bindings[26];
                TextView textView27 = (TextView) bindings[27];
                RecyclerView recycler29 = (RecyclerView) bindings[29];
                RelativeLayout layout4 = (RelativeLayout) bindings[4];
                NestedScrollView scrollView5 = (NestedScrollView) bindings[5];
                ConstraintLayout layout18 = (ConstraintLayout) bindings[18];
                TextView textView19 = (TextView) bindings[19];
                DiscreteScrollView discreteScroll21 = (DiscreteScrollView) bindings[21];
                TextView textView24 = (TextView) bindings[24];
                TextView textView28 = (TextView) bindings[28];
                TextView textView20 = (TextView) bindings[20];
                ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
                ImageView imageView14 = (ImageView) bindings[14];
                ViewPager2 pager15 = (ViewPager2) bindings[15];
                TextView textView13 = (TextView) bindings[13];
                ViewPager2 pager16 = (ViewPager2) bindings[16];
                DotsIndicator indicator17 = (DotsIndicator) bindings[17];
                LinearLayout layout10 = (LinearLayout) bindings[10];
                RecyclerView recycler11 = (RecyclerView) bindings[11];
                ButtonCardBinding buttonCard3 = (ButtonCardBinding) bindings[3];
                // 33 constructor arguments in a fixed order that must match the parameter list;
                // the included ButtonCardBinding comes last.
                WizardScreenBinding binding = new WizardScreenBinding(bindingComponent, root, searchBox2, layout33, textView34, recycler35, layout30, textView31, recycler32, recycler25, layout22,
                        textView23, layout6, textView9, textView8, layout26, textView27, recycler29, layout4, scrollView5, layout18, textView19,
                        discreteScroll21, textView24, textView28, textView20, layout12, imageView14, pager15, pager16, indicator17, layout10, recycler11,
                        buttonCard3);
                binding.mDirtyFlags = -1L;
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    included.containingBinding = binding;
                }
                ((LinearLayout) bindings[0]).setTag(null);
                ((LinearLayout) bindings[1]).setTag(null);
                // The second include is linked after slots 0 and 1 have their tags cleared; the
                // search box include was linked before. Both links are null-checked.
                ViewDataBinding buttonCard = binding.buttonCardBinding;
                if (buttonCard != null) {
                    buttonCard.containingBinding = binding;
                }
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            // Two slots. The RecyclerView at slot 1 is the only view passed, and the root is used
            // only for its tag clear.
            case 47: {
                if (!"layout/fragment_preferred_team_matches_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_preferred_team_matches is invalid. Received: " + tag0);
                }
                // Two slots: the root ConstraintLayout at 0 and the list at 1.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, RecyclerListBinding.viewIdMap);
                RecyclerView recycler1 = (RecyclerView) bindings[1];
                RecyclerListBinding binding = new RecyclerListBinding(bindingComponent, root, recycler1);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 48: {
                if (!"layout/fragment_search_location_selector_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_search_location_selector is invalid. Received: " + tag0);
                }
                // Ten slots with no include table, so slot 1 is a plain view or null, not a nested
                // binding.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, null, ItemInfoFullBinding.viewIdMap);
                Object header1 = bindings[1];
                // The header view at slot 1 may be missing. SearchBoxLayoutBinding.bind is called only when
                // it is present, otherwise the binding receives a null helper.
                SearchBoxLayoutBinding headerHelper = header1 != null ? SearchBoxLayoutBinding.bind((View) header1) : null;
                TextView textView9 = (TextView) bindings[9];
                FrameLayout frame4 = (FrameLayout) bindings[4];
                Guideline guideline2 = (Guideline) bindings[2];
                Guideline guideline3 = (Guideline) bindings[3];
                RelativeLayout layout6 = (RelativeLayout) bindings[6];
                ImageView imageView8 = (ImageView) bindings[8];
                TextView textView7 = (TextView) bindings[7];
                ImageView imageView5 = (ImageView) bindings[5];
                // Arguments mirror case 34: the helper where case 34 passes its include, then
                // slots 9, 7 and 5.
                ItemInfoFullBinding binding = new ItemInfoFullBinding(bindingComponent, root, headerHelper, textView9, textView7, imageView5);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 49: {
                // This layout has two tags. The portrait tag builds a RouteBoxFullBinding from 15
                // slots, and the "layout-land/" tag below builds a RouteBoxBinding from 14 slots.
                // Any other tag throws.
                if ("layout/fragment_stadium_navigation_preview_0".equals(tag0)) {
                    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, RouteBoxFullBinding.includedLayouts, RouteBoxFullBinding.viewIdMap);
                    // The constructor below takes slots 13, 14, 2, 3, 4, 9, 1, 10, 11, 12 and 6 in
                    // that order. The landscape call passes the same roles from 12, 13, 2, 3, 4,
                    // 8, 1, 9, 10, 11 and 6.
                    View view13 = (View) bindings[13];
                    ImageView imageView7 = (ImageView) bindings[7];
                    View view8 = (View) bindings[8];
                    Button button14 = (Button) bindings[14];
                    FrameLayout frame5 = (FrameLayout) bindings[5];
                    // Slots 2, 3 and 4 are three separate included TextRowBaseBinding instances;
                    // each is linked back to the parent below.
                    TextRowBaseBinding row2 = (TextRowBaseBinding) bindings[2];
                    TextRowBaseBinding row3 = (TextRowBaseBinding) bindings[3];
                    TextRowBaseBinding row4 = (TextRowBaseBinding) bindings[4];
                    View view9 = (View) bindings[9];
                    LinearLayout layout1 = (LinearLayout) bindings[1];
                    View view10 = (View) bindings[10];
                    View view11 = (View) bindings[11];
                    ComposeView composeView12 = (ComposeView) bindings[12];
                    CardView card6 = (CardView) bindings[6];
                    // Slots 5 and 8 are cast but not passed to the constructor.
                    RouteBoxFullBinding binding = new RouteBoxFullBinding(bindingComponent, root, view13, button14, row2, row3, row4, view9, layout1, view10, view11,
                            composeView12, card6);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // The three TextRowBaseBinding links are made after slot 0's tag is cleared,
                    // unlike case 7, where the link comes before the content view's tag clear.
                    ViewDataBinding first = binding.firstBinding;
                    if (first != null) {
                        first.containingBinding = binding;
                    }
                    ViewDataBinding second = binding.secondBinding;
                    if (second != null) {
                        second.containingBinding = binding;
                    }
                    ViewDataBinding third = binding.thirdBinding;
                    if (third != null) {
                        third.containingBinding = binding;
                    }
                    // The tag is cleared twice: once on slot 0 before the include links and again
                    // through binding.rootView after them.
                    binding.rootView.setTag(null);
                    binding.setRootTag(root);
                    binding.invalidateAll();
                    return binding;
                }
                // Reached only when the portrait tag did not match, so a tag matching neither
                // variant produces this exception.
                if (!"layout-land/fragment_stadium_navigation_preview_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_stadium_navigation_preview is invalid. Received: " + tag0);
                }
                // The landscape variant has 14 slots, one fewer than portrait. Every index after
                // slot 7 is one lower than in the branch above; for example, the Button sits at 13
                // here and at 14 there.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, RouteBoxBinding.includedLayouts, RouteBoxBinding.viewIdMap);
                View view12 = (View) bindings[12];
                // Slots 5 and 7 are cast but unused, as in portrait. Portrait's unused View at
                // slot 8 has no place here, so the View portrait reads from 9 is read here from 8.
                ImageView imageView7 = (ImageView) bindings[7];
                Button button13 = (Button) bindings[13];
                FrameLayout frame5 = (FrameLayout) bindings[5];
                TextRowBaseBinding row2 = (TextRowBaseBinding) bindings[2];
                TextRowBaseBinding row3 = (TextRowBaseBinding) bindings[3];
                TextRowBaseBinding row4 = (TextRowBaseBinding) bindings[4];
                View view8 = (View) bindings[8];
                LinearLayout layout1 = (LinearLayout) bindings[1];
                View view9 = (View) bindings[9];
                View view10 = (View) bindings[10];
                ComposeView composeView11 = (ComposeView) bindings[11];
                CardView card6 = (CardView) bindings[6];
                RouteBoxBinding binding = new RouteBoxBinding(bindingComponent, root, view12, button13, row2, row3, row4, view8, layout1, view9, view10, composeView11,
                        card6);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                ViewDataBinding first = binding.firstBinding;
                if (first != null) {
                    first.containingBinding = binding;
                }
                ViewDataBinding second = binding.secondBinding;
                if (second != null) {
                    second.containingBinding = binding;
                }
                ViewDataBinding third = binding.thirdBinding;
                if (third != null) {
                    third.containingBinding = binding;
                }
                binding.rootView.setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
            case 50: {
                if (!"layout/fragment_teams_step_0".equals(tag0)) {
                    throw new IllegalArgumentException("The tag for fragment_teams_step is invalid. Received: " + tag0);
                }
                // Four slots. The NestedScrollView at slot 0 is cast only to clear its tag.
                final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, FragmentTeamsStepBinding.viewIdMap);
                TextView textView1 = (TextView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                RecyclerView recycler3 = (RecyclerView) bindings[3];
                // Only the RecyclerView at slot 3 is passed. The TextViews at 1 and 2 are cast but
                // unused.
                FragmentTeamsStepBinding binding = new FragmentTeamsStepBinding(bindingComponent, root, recycler3);
                binding.mDirtyFlags = -1L;
                ((NestedScrollView) bindings[0]).setTag(null);
                binding.setRootTag(root);
                binding.invalidateAll();
                return binding;
            }
        }
        // Reached for any index outside 1..50. When called from getDataBinder only 1..50 arrive
        // here; a direct caller with another index gets null.
        return null;
    }

    /**
     * Lists eight other mappers, in the order they are added below.
     */
    @Override
    public final List<DataBinderMapper> getDependencies() {
        // The capacity of 8 equals the number of mappers added below.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(8);

        // A new mapper instance for each module is created on every call to this method; the list
        // itself is not cached.
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.chad.library.DataBinderMapperImpl());
        dependencies.add(new com.example.bottommenu.DataBinderMapperImpl());
        dependencies.add(new com.zendanex.androidauto.DataBinderMapperImpl());
        dependencies.add(new com.zendanex.itraffic.msgmaps.DataBinderMapperImpl());
        dependencies.add(new com.zendanex.itraffic.msgplaces.DataBinderMapperImpl());
        dependencies.add(new com.zendanex.msgcommons.DataBinderMapperImpl());
        dependencies.add(new com.zendanex.msgnavigationservices.DataBinderMapperImpl());

        // The caller receives a new ArrayList each time, so changes to it do not affect later
        // calls.
        return dependencies;
    }

    /**
     * Finds the binding for one inflated view: translates layoutId through layoutIds, checks for a
     * tag, then dispatches on the index group. Example: 2131558840 maps to 90, and (90 - 1) / 50 =
     * 1, so case 90 of the group 1 switch checks for "layout/rout_box_stadium_0" and builds a
     * TextPairBinding.
     */
    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put. Every index stored in
        // layoutIds is 1 or more, so 0 means the layout id is not handled by this mapper. In that
        // case the method returns null without reading the view's tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        // result stays null unless a group 1 case or index 101 assigns it.
        ViewDataBinding result = null;
        // layoutIds holds no negative value, so > 0 here is the same test as != 0.
        if (localizedLayoutId > 0) {
            // The tag is read once and passed on, so getLayoutBinding and the cases below compare
            // the same object.
            final Object tag = view.getTag();
            // Only a layout this mapper knows must carry a string tag. A known layout inflated
            // without one fails here with a RuntimeException, before any case runs. Because of
            // this, the per-layout tag checks below never receive null from this method.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in groups of 50 indices.
            int group = (localizedLayoutId - 1) / 50;
            // Worked values for the grouping: (localizedLayoutId - 1) / 50 puts 1..50 in group 0,
            // 51..100 in group 1 and 101..150 in group 2. For example, 50 gives 49 / 50 = 0, 51
            // gives 50 / 50 = 1, and 101 gives 100 / 50 = 2. An index of 151 or more matches none
            // of the groups and reaches the final return null.
            if (group == 0) {
                // Indices 1..50 are handled by the static getLayoutBinding, which switches on the
                // same index numbers that layoutIds stores. A new layout in this range needs a
                // matching case there, not here.
                return getLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            if (group == 1) {
                // Each case in this group sets result and breaks instead of returning. An index in
                // 51..100 with no case falls to default, leaves result null, and the method
                // returns null.
                switch (localizedLayoutId) {
                    // From here the cases use the parameter name view where getLayoutBinding uses
                    // root. Both are the view passed to getDataBinder.
                    case 51: {
                        if (!"layout/highlight_attraction_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for highlight_attraction_cell is invalid. Received: " + tag);
                        }
                        // Two-argument cases in this group assign result and break, so the single
                        // return after the switch hands it back.
                        result = new HighlightAttractionCellBinding(bindingComponent, view);
                        break;
                    }
                    // highlight_attraction_short_cell and case 51's highlight_attraction_cell get
                    // separate binding classes, though their names differ only by "short".
                    case 52: {
                        if (!"layout/highlight_attraction_short_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for highlight_attraction_short_cell is invalid. Received: " + tag);
                        }
                        result = new HighlightAttractionShortCellBinding(bindingComponent, view);
                        break;
                    }
                    // item_discover_header builds DateAreaBinding. personalization_event_date_area
                    // in case 82 builds InfoGridBinding.
                    case 53: {
                        if (!"layout/item_discover_header_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for item_discover_header is invalid. Received: " + tag);
                        }
                        result = new DateAreaBinding(bindingComponent, view);
                        break;
                    }
                    // item_event builds CardImageTextBinding, and item_event_list in case 55
                    // builds ImageTextLinearBinding. The two tags differ only by the "_list"
                    // suffix.
                    case 54: {
                        if (!"layout/item_event_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
                        }
                        result = new CardImageTextBinding(bindingComponent, view);
                        break;
                    }
                    case 55: {
                        if (!"layout/item_event_list_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for item_event_list is invalid. Received: " + tag);
                        }
                        result = new ImageTextLinearBinding(bindingComponent, view);
                        break;
                    }
                    // item_image builds ItemIconCardBinding, a different class from
                    // ImageCardBinding in case 96.
                    case 56: {
                        if (!"layout/item_image_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                        }
                        result = new ItemIconCardBinding(bindingComponent, view);
                        break;
                    }
                    case 57: {
                        if (!"layout/item_poi_map_card_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for item_poi_map_card is invalid. Received: " + tag);
                        }
                        result = new ItemCardDetailBinding(bindingComponent, view);
                        break;
                    }
                    case 58: {
                        if (!"layout/item_search_category_on_map_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for item_search_category_on_map is invalid. Received: " + tag);
                        }
                        result = new ItemSearchCategoryOnMapBinding(bindingComponent, view);
                        break;
                    }
                    // item_twenty_four_home is the item layout. The twenty_four_*_fragment layouts
                    // are cases 92 to 94.
                    case 59: {
                        if (!"layout/item_twenty_four_home_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for item_twenty_four_home is invalid. Received: " + tag);
                        }
                        result = new ItemTwentyFourHomeBinding(bindingComponent, view);
                        break;
                    }
                    // Cases 60 to 64 are the lower sheet item variants. Case 64, the
                    // services-expanded variant, builds MapLowerSheetItemBinding, while this case
                    // builds MainMapLowerSheetItemBinding.
                    case 60: {
                        if (!"layout/main_map_lower_sheet_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for main_map_lower_sheet_item is invalid. Received: " + tag);
                        }
                        result = new MainMapLowerSheetItemBinding(bindingComponent, view);
                        break;
                    }
                    case 61: {
                        if (!"layout/main_map_lower_sheet_item_collapsed_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for main_map_lower_sheet_item_collapsed is invalid. Received: " + tag);
                        }
                        result = new MainMapLowerSheetItemCollapsedBinding(bindingComponent, view);
                        break;
                    }
                    // The events variant builds MapLowerSheetItemEventsBinding, without the Main
                    // prefix that the collapsed and micro-expanded variants' classes keep.
                    case 62: {
                        if (!"layout/main_map_lower_sheet_item_events_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for main_map_lower_sheet_item_events is invalid. Received: " + tag);
                        }
                        result = new MapLowerSheetItemEventsBinding(bindingComponent, view);
                        break;
                    }
                    case 63: {
                        if (!"layout/main_map_lower_sheet_item_micro_expanded_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for main_map_lower_sheet_item_micro_expanded is invalid. Received: " + tag);
                        }
                        result = new MainMapLowerSheetItemMicroExpandedBinding(bindingComponent, view);
                        break;
                    }
                    case 64: {
                        if (!"layout/main_map_lower_sheet_item_services_expanded_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for main_map_lower_sheet_item_services_expanded is invalid. Received: " + tag);
                        }
                        result = new MapLowerSheetItemBinding(bindingComponent, view);
                        break;
                    }
                    case 65: {
                        if (!"layout/more_dialog_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for more_dialog_fragment is invalid. Received: " + tag);
                        }
                        // Eleven slots (0..10). The LinearLayout at slot 0 becomes
                        // binding.rootLayout, whose tag is cleared next.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, null, TenItemBinding.viewIds);
                        RelativeLayout layout8 = (RelativeLayout) bindings[8];
                        RelativeLayout layout5 = (RelativeLayout) bindings[5];
                        RelativeLayout layout2 = (RelativeLayout) bindings[2];
                        ImageView imageView9 = (ImageView) bindings[9];
                        ImageView imageView6 = (ImageView) bindings[6];
                        ImageView imageView3 = (ImageView) bindings[3];
                        LinearLayout layout0 = (LinearLayout) bindings[0];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView1 = (TextView) bindings[1];
                        // Passed: slots 8, 5, 2, 9, 6, 3 and 0. The TextViews at 10, 7, 4 and 1
                        // are only cast.
                        TenItemBinding binding = new TenItemBinding(bindingComponent, view, layout8, layout5, layout2, imageView9, imageView6, imageView3, layout0);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // View.setTag(int, Object) stores the binding under key 2131362162,
                        // separate from the plain tag that setTag(null) cleared above. This case
                        // attaches the binding this way instead of through setRootTag.
                        view.setTag(2131362162, binding);
                        // invalidateAll runs after the keyed tag is set, keeping it the last step,
                        // as in the setRootTag cases.
                        binding.invalidateAll();
                        // result is assigned only at the end here, while case 66 assigns it right
                        // after construction.
                        result = binding;
                        break;
                    }
                    // Five slots. The TextViews at 3 and 4 and the CardView at 0 are passed, while
                    // the ImageView at 2 and the RelativeLayout at 1 are only cast.
                    case 66: {
                        if (!"layout/more_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for more_item is invalid. Received: " + tag);
                        }
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, CardFourBinding.viewIds);
                        ImageView imageView2 = (ImageView) bindings[2];
                        RelativeLayout layout1 = (RelativeLayout) bindings[1];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView4 = (TextView) bindings[4];
                        CardView card0 = (CardView) bindings[0];
                        // result is assigned before the flags are set here; since nothing between
                        // reads result, the order has no effect.
                        CardFourBinding binding = new CardFourBinding(bindingComponent, view, textView3, textView4, card0);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootCard.setTag(null);
                        // Same keyed tag as in case 65: the binding is stored under 2131362162
                        // rather than through setRootTag.
                        view.setTag(2131362162, result);
                        binding.invalidateAll();
                        break;
                    }
                    // parking_cell builds CardItemBinding. The parking layouts themselves are
                    // cases 14 and 15.
                    case 67: {
                        if (!"layout/parking_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for parking_cell is invalid. Received: " + tag);
                        }
                        result = new CardItemBinding(bindingComponent, view);
                        break;
                    }
                    // personalization_category_cell builds ImageTextBinding.
                    // ImageTextLinearBinding in case 55 is a different class.
                    case 68: {
                        if (!"layout/personalization_category_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_category_cell is invalid. Received: " + tag);
                        }
                        result = new ImageTextBinding(bindingComponent, view);
                        break;
                    }
                    // The match banner builds ProfileHeaderBinding, whose name does not follow the
                    // layout. ProfileDetailsFullBinding, for the match details section, is case
                    // 74.
                    case 69: {
                        if (!"layout/personalization_details_match_banner_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_match_banner is invalid. Received: " + tag);
                        }
                        result = new ProfileHeaderBinding(bindingComponent, view);
                        break;
                    }
                    case 70: {
                        if (!"layout/personalization_details_section_common_header_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_common_header is invalid. Received: " + tag);
                        }
                        result = new SimpleHeaderBinding(bindingComponent, view);
                        break;
                    }
                    case 71: {
                        if (!"layout/personalization_details_section_free_text_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_free_text is invalid. Received: " + tag);
                        }
                        // Four slots, with an included SectionHeaderBinding at slot 1. The same
                        // header include pattern repeats in cases 72, 74, 76, 77 and 78.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, PersonalizationSectionBinding.includes, PersonalizationSectionBinding.viewIds);
                        SectionHeaderBinding header1 = (SectionHeaderBinding) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        // Arguments are the header from slot 1 and the TextViews at 2 and 3, so
                        // only slot 0 is left for the tag clear.
                        PersonalizationSectionBinding binding = new PersonalizationSectionBinding(bindingComponent, view, header1, textView2, textView3);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding header = binding.headerBinding;
                        if (header != null) {
                            // The header link uses result, which at this point refers to the same
                            // object as binding.
                            header.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // setRootTag is called through result, the same object as binding, so
                        // either reference attaches it.
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    // Same order as case 71: construct, assign result, set flags, link the header,
                    // clear slot 0's tag, attach, invalidate.
                    case 72: {
                        if (!"layout/personalization_details_section_list_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_list is invalid. Received: " + tag);
                        }
                        // Three slots: root at 0, included header at 1, list at 2.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, PersonalizationBinding.includedLayouts, PersonalizationBinding.viewIdMap);
                        SectionHeaderBinding header1 = (SectionHeaderBinding) bindings[1];
                        RecyclerView recycler2 = (RecyclerView) bindings[2];
                        PersonalizationBinding binding = new PersonalizationBinding(bindingComponent, view, header1, recycler2);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding header = binding.headerBinding;
                        if (header != null) {
                            header.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 73: {
                        if (!"layout/personalization_details_section_location_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_location is invalid. Received: " + tag);
                        }
                        // Nine slots and no include table. The Guidelines at slots 1 and 3 and the
                        // View at 2 are cast but not passed on.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, TextGridBinding.viewIdMap);
                        Guideline guideline1 = (Guideline) bindings[1];
                        View view2 = (View) bindings[2];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView8 = (TextView) bindings[8];
                        ImageView imageView4 = (ImageView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        Guideline guideline3 = (Guideline) bindings[3];
                        // Passed: slots 6, 7, 8 and 5. The ImageView at 4 is cast but not passed
                        // either.
                        TextGridBinding binding = new TextGridBinding(bindingComponent, view, textView6, textView7, textView8, textView5);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        // result is assigned after invalidateAll here. The switch returns it only
                        // after break, so the late assignment changes nothing.
                        result = binding;
                        break;
                    }
                    case 74: {
                        if (!"layout/personalization_details_section_match_details_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_match_details is invalid. Received: " + tag);
                        }
                        // 13 slots (0..12), with the included header at slot 1. Ten values go to
                        // the constructor.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 13, ProfileDetailsFullBinding.includedLayouts, ProfileDetailsFullBinding.viewIdMap);
                        ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
                        ImageView imageView2 = (ImageView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        SectionHeaderBinding header1 = (SectionHeaderBinding) bindings[1];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView12 = (TextView) bindings[12];
                        TextView textView11 = (TextView) bindings[11];
                        ImageView imageView6 = (ImageView) bindings[6];
                        TextView textView8 = (TextView) bindings[8];
                        ImageView imageView7 = (ImageView) bindings[7];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView5 = (TextView) bindings[5];
                        // Passed in order: slots 2, 1, 10, 12, 6, 8, 7 and 9, so the header
                        // include is the second argument here. Slots 3, 4, 5 and 11 are only cast.
                        ProfileDetailsFullBinding binding = new ProfileDetailsFullBinding(bindingComponent, view, imageView2, header1, textView10, textView12, imageView6, textView8, imageView7, textView9);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding header = binding.headerBinding;
                        if (header != null) {
                            header.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 75: {
                        if (!"layout/personalization_details_section_stadium_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_stadium is invalid. Received: " + tag);
                        }
                        // Five slots. The ConstraintLayout at slot 0 is both a constructor
                        // argument and the rootLayout whose tag is cleared.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, ComposeHostFullBinding.viewIdMap);
                        FrameLayout frame2 = (FrameLayout) bindings[2];
                        FrameLayout frame3 = (FrameLayout) bindings[3];
                        ComposeView composeView4 = (ComposeView) bindings[4];
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        TextView textView1 = (TextView) bindings[1];
                        // Every slot is passed, in the order 2, 3, 4, 0, 1.
                        ComposeHostFullBinding binding = new ComposeHostFullBinding(bindingComponent, view, frame2, frame3, composeView4, layout0, textView1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // Stored under key 2131362162 instead of through setRootTag, as in cases
                        // 65 and 66.
                        view.setTag(2131362162, result);
                        binding.invalidateAll();
                        break;
                    }
                    case 76: {
                        if (!"layout/personalization_details_section_tags_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_tags is invalid. Received: " + tag);
                        }
                        // Three slots: root at 0, included header at 1, ChipGroup at 2.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, PersonalizationChipsHeaderBinding.includedLayouts, PersonalizationChipsHeaderBinding.viewIdMap);
                        ChipGroup chipGroup2 = (ChipGroup) bindings[2];
                        SectionHeaderBinding header1 = (SectionHeaderBinding) bindings[1];
                        // The include is the second argument here, after the ChipGroup from slot
                        // 2, whereas case 72 passes its header first.
                        PersonalizationChipsHeaderBinding binding = new PersonalizationChipsHeaderBinding(bindingComponent, view, chipGroup2, header1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding header = binding.headerBinding;
                        if (header != null) {
                            header.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 77: {
                        if (!"layout/personalization_details_section_timing_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_timing is invalid. Received: " + tag);
                        }
                        // Seven slots, with the included header at slot 1. The View at slot 6 is
                        // cast but not passed on.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, PersonalizationDetailsTextBinding.includes, PersonalizationDetailsTextBinding.viewIdMap);
                        SectionHeaderBinding header1 = (SectionHeaderBinding) bindings[1];
                        ImageView imageView2 = (ImageView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        View view6 = (View) bindings[6];
                        ImageView imageView4 = (ImageView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        // Passed in order: the header from slot 1, then slots 2, 3, 4 and 5.
                        PersonalizationDetailsTextBinding binding = new PersonalizationDetailsTextBinding(bindingComponent, view, header1, imageView2, textView3, imageView4, textView5);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding header = binding.headerBinding;
                        if (header != null) {
                            header.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 78: {
                        if (!"layout/personalization_details_section_working_hours_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_details_section_working_hours is invalid. Received: " + tag);
                        }
                        // Five slots, with the included header at slot 1. Only the header and the
                        // TextView at slot 3 reach the constructor.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, PersonalizationDetailsHeaderBinding.includes, PersonalizationDetailsHeaderBinding.viewIdMap);
                        SectionHeaderBinding header1 = (SectionHeaderBinding) bindings[1];
                        View view4 = (View) bindings[4];
                        ImageView imageView2 = (ImageView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        PersonalizationDetailsHeaderBinding binding = new PersonalizationDetailsHeaderBinding(bindingComponent, view, header1, textView3);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding header = binding.headerBinding;
                        if (header != null) {
                            header.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 79: {
                        if (!"layout/personalization_event_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_event_cell is invalid. Received: " + tag);
                        }
                        // 14 slots (0..13). Slots 3 and 4 hold two different include binding
                        // types, and slot 2 is a FrameLayout whose tag is cleared separately.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 14, PersonalizationFragmentBinding.includedLayouts, PersonalizationFragmentBinding.viewIdIndex);
                        View view7 = (View) bindings[7];
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                        ImageView imageView5 = (ImageView) bindings[5];
                        ImageView imageView8 = (ImageView) bindings[8];
                        TextView textView9 = (TextView) bindings[9];
                        EventCellIncludeBinding eventInclude3 = (EventCellIncludeBinding) bindings[3];
                        ImageView imageView13 = (ImageView) bindings[13];
                        TextView textView12 = (TextView) bindings[12];
                        EventCellExtraIncludeBinding eventExtraInclude4 = (EventCellExtraIncludeBinding) bindings[4];
                        RelativeLayout layout0 = (RelativeLayout) bindings[0];
                        ImageView imageView10 = (ImageView) bindings[10];
                        TextView textView11 = (TextView) bindings[11];
                        View view6 = (View) bindings[6];
                        // Thirteen views are passed, every slot except 2, in the order 7, 1, 5, 8,
                        // 9, 3, 13, 12, 4, 0, 10, 11, 6.
                        PersonalizationFragmentBinding binding = new PersonalizationFragmentBinding(bindingComponent, view, view7, layout1, imageView5, imageView8, textView9, eventInclude3, imageView13, textView12, eventExtraInclude4,
                                layout0, imageView10, textView11, view6);
                        binding.mDirtyFlags = -1L;
                        // Tags are cleared on three views in total: rootLayout here, and slot 2
                        // and boundView after the include links.
                        binding.rootLayout.setTag(null);
                        ViewDataBinding included = binding.includedBinding;
                        if (included != null) {
                            included.containingBinding = binding;
                        }
                        ViewDataBinding secondIncluded = binding.secondIncludedBinding;
                        if (secondIncluded != null) {
                            secondIncluded.containingBinding = binding;
                        }
                        ((FrameLayout) bindings[2]).setTag(null);
                        binding.boundView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        // result is set only after invalidateAll, as in case 73.
                        result = binding;
                        break;
                    }
                    case 80: {
                        if (!"layout/personalization_event_cell_in_listing_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_event_cell_in_listing is invalid. Received: " + tag);
                        }
                        // The include table is passed, but the view-id table is null. Only the
                        // root at slot 0 and the include at slot 1 are mapped.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, PersonalizationEventCellBinding.includedLayouts, null);
                        PersonalizationBaseBinding base1 = (PersonalizationBaseBinding) bindings[1];
                        // The only value passed besides the component and the view is the include
                        // from slot 1.
                        PersonalizationEventCellBinding binding = new PersonalizationEventCellBinding(bindingComponent, view, base1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding included = binding.includedBinding;
                        if (included != null) {
                            // The link goes through result, while case 79 links through binding.
                            // Both name the same object.
                            included.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 81: {
                        if (!"layout/personalization_event_cell_in_main_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_event_cell_in_main is invalid. Received: " + tag);
                        }
                        // Same two-slot shape as case 80, using IncludeSearchBinding's include
                        // table.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, IncludeSearchBinding.includeIndex2, null);
                        PersonalizationBaseBinding base1 = (PersonalizationBaseBinding) bindings[1];
                        // IncludeSearchBinding is built for personalization_event_cell_in_main.
                        // Its class name says nothing about the tag it accepts.
                        IncludeSearchBinding binding = new IncludeSearchBinding(bindingComponent, view, base1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding included = binding.includedBinding;
                        if (included != null) {
                            included.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 82: {
                        if (!"layout/personalization_event_date_area_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_event_date_area is invalid. Received: " + tag);
                        }
                        // Twelve slots (0..11) with no include table. The Guidelines at slots 6
                        // and 9 are cast but not passed on.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 12, null, InfoGridBinding.viewIdToIndex);
                        ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
                        TextView textView1 = (TextView) bindings[1];
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                        TextView textView10 = (TextView) bindings[10];
                        TextView textView11 = (TextView) bindings[11];
                        Guideline guideline9 = (Guideline) bindings[9];
                        Guideline guideline6 = (Guideline) bindings[6];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView8 = (TextView) bindings[8];
                        // Passed in order: slots 5, 1, 0, 2, 10, 11, 3, 4, 7 and 8, so the root at
                        // slot 0 is among them.
                        InfoGridBinding binding = new InfoGridBinding(bindingComponent, view, layout5, textView1, layout0, layout2, textView10, textView11, textView3, textView4,
                                textView7, textView8);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // Stored under key 2131362162, not through setRootTag.
                        view.setTag(2131362162, result);
                        binding.invalidateAll();
                        break;
                    }
                    case 83: {
                        if (!"layout/personalization_fan_zones_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_fan_zones_cell is invalid. Received: " + tag);
                        }
                        // Two slots: the root and an included ContentGroupBinding at slot 1. Cases
                        // 84, 85, 88 and 91 repeat this shape with their own include tables.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, DetailAttractionBinding.includes, null);
                        ContentGroupBinding content1 = (ContentGroupBinding) bindings[1];
                        DetailAttractionBinding binding = new DetailAttractionBinding(bindingComponent, view, content1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding content = binding.contentBinding;
                        if (content != null) {
                            content.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 84: {
                        if (!"layout/personalization_featured_attraction_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_featured_attraction_cell is invalid. Received: " + tag);
                        }
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, ScreenAttractionBinding.includes, null);
                        ContentGroupBinding content1 = (ContentGroupBinding) bindings[1];
                        ScreenAttractionBinding binding = new ScreenAttractionBinding(bindingComponent, view, content1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding content = binding.contentBinding;
                        if (content != null) {
                            content.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 85: {
                        if (!"layout/personalization_related_attraction_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_related_attraction_cell is invalid. Received: " + tag);
                        }
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, ItemAttractionBinding.includes, null);
                        ContentGroupBinding content1 = (ContentGroupBinding) bindings[1];
                        ItemAttractionBinding binding = new ItemAttractionBinding(bindingComponent, view, content1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding content = binding.contentBinding;
                        if (content != null) {
                            content.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 86: {
                        if (!"layout/personalization_social_media_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_social_media_cell is invalid. Received: " + tag);
                        }
                        // Three slots. The LinearLayout at slot 0 has its tag cleared after the
                        // flags are set.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, ItemIconTextBinding.sViewsWithIds);
                        ImageView imageView1 = (ImageView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        // Both non-root slots are passed, the ImageView at 1 and then the TextView
                        // at 2.
                        ItemIconTextBinding binding = new ItemIconTextBinding(bindingComponent, view, imageView1, textView2);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 87: {
                        if (!"layout/personalization_tag_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_tag is invalid. Received: " + tag);
                        }
                        // A single slot with neither tables, so index 0 is the only valid read. It
                        // is expected to be a TextView.
                        TextView textView0 = (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
                        // The TextView from slot 0 is the only view passed, so this binding gets
                        // no separate root slot.
                        PersonalizationTagBinding binding = new PersonalizationTagBinding(bindingComponent, view, textView0);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.tagText.setTag(null);
                        // Stored under key 2131362162, not through setRootTag.
                        view.setTag(2131362162, result);
                        binding.invalidateAll();
                        break;
                    }
                    case 88: {
                        if (!"layout/personalization_where_to_watch_attraction_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalization_where_to_watch_attraction_cell is invalid. Received: " + tag);
                        }
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, WhereToWatchAttractionCellBinding.includes, null);
                        ContentGroupBinding content1 = (ContentGroupBinding) bindings[1];
                        WhereToWatchAttractionCellBinding binding = new WhereToWatchAttractionCellBinding(bindingComponent, view, content1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding content = binding.contentBinding;
                        if (content != null) {
                            content.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 89: {
                        if (!"layout/personalize_ticket_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for personalize_ticket_cell is invalid. Received: " + tag);
                        }
                        // Eleven slots (0..10). Seven views reach the constructor; the Guidelines
                        // at 8 and 9 and the TextView at 3 do not.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, null, PersonalizeTicketCellBinding.viewIndexes);
                        ImageView imageView1 = (ImageView) bindings[1];
                        Guideline guideline8 = (Guideline) bindings[8];
                        Guideline guideline9 = (Guideline) bindings[9];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView10 = (TextView) bindings[10];
                        ImageView imageView4 = (ImageView) bindings[4];
                        TextView textView6 = (TextView) bindings[6];
                        ImageView imageView5 = (ImageView) bindings[5];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView3 = (TextView) bindings[3];
                        // Passed in order: slots 1, 2, 10, 4, 6, 5, 7.
                        PersonalizeTicketCellBinding binding = new PersonalizeTicketCellBinding(bindingComponent, view, imageView1, textView2, textView10, imageView4, textView6, imageView5, textView7);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    // rout_box_stadium builds TextPairBinding. The stadium navigation preview
                    // bindings are in case 49.
                    case 90: {
                        if (!"layout/rout_box_stadium_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for rout_box_stadium is invalid. Received: " + tag);
                        }
                        // Three slots. The RelativeLayout at slot 0 is passed as a constructor
                        // argument and has its tag cleared through rootLayout.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, TextPairBinding.viewIds);
                        TextView textView2 = (TextView) bindings[2];
                        RelativeLayout layout0 = (RelativeLayout) bindings[0];
                        TextView textView1 = (TextView) bindings[1];
                        // Passed: slot 2, slot 0, slot 1, in that order.
                        TextPairBinding binding = new TextPairBinding(bindingComponent, view, textView2, layout0, textView1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // The binding is stored under the same key as in cases 65, 66, 75, 82, 87,
                        // 95 and 96.
                        view.setTag(2131362162, result);
                        binding.invalidateAll();
                        break;
                    }
                    case 91: {
                        if (!"layout/timeless_attraction_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for timeless_attraction_cell is invalid. Received: " + tag);
                        }
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, AttractionCellBinding.includes, null);
                        ContentGroupBinding content1 = (ContentGroupBinding) bindings[1];
                        AttractionCellBinding binding = new AttractionCellBinding(bindingComponent, view, content1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding content = binding.contentBinding;
                        if (content != null) {
                            content.containingBinding = result;
                        }
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 92: {
                        if (!"layout/twenty_four_home_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for twenty_four_home_fragment is invalid. Received: " + tag);
                        }
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, ImageListBinding.sViewsWithIds);
                        ImageView imageView2 = (ImageView) bindings[2];
                        RecyclerView recycler3 = (RecyclerView) bindings[3];
                        ImageView imageView1 = (ImageView) bindings[1];
                        // Passed: slots 2 and 3. The ImageView at 1 is only cast.
                        ImageListBinding binding = new ImageListBinding(bindingComponent, view, imageView2, recycler3);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 93: {
                        if (!"layout/twenty_four_list_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for twenty_four_list_fragment is invalid. Received: " + tag);
                        }
                        // Three slots: root LinearLayout at 0, included search box at 1, list at
                        // 2.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, ActionBarRecyclerBinding.includes, ActionBarRecyclerBinding.sViewsWithIds);
                        SearchBoxLayoutBinding searchBox1 = (SearchBoxLayoutBinding) bindings[1];
                        RecyclerView recycler2 = (RecyclerView) bindings[2];
                        // Same shape as fragment_notifications in case 44: include at 1,
                        // RecyclerView at 2, LinearLayout root at 0.
                        ActionBarRecyclerBinding binding = new ActionBarRecyclerBinding(bindingComponent, view, searchBox1, recycler2);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding included = binding.includedBinding;
                        if (included != null) {
                            included.containingBinding = result;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 94: {
                        if (!"layout/twenty_four_map_fragment_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for twenty_four_map_fragment is invalid. Received: " + tag);
                        }
                        // Five slots, with the included search box at slot 1. Only that include
                        // reaches the constructor.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, ActionBarSectionBinding.INCLUDES, ActionBarSectionBinding.VIEW_IDS);
                        SearchBoxLayoutBinding searchBox1 = (SearchBoxLayoutBinding) bindings[1];
                        // The RelativeLayouts at 2 and 4 and the FrameLayout at 3 are cast but not
                        // passed.
                        RelativeLayout layout4 = (RelativeLayout) bindings[4];
                        FrameLayout frame3 = (FrameLayout) bindings[3];
                        RelativeLayout layout2 = (RelativeLayout) bindings[2];
                        ActionBarSectionBinding binding = new ActionBarSectionBinding(bindingComponent, view, searchBox1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding included = binding.includedBinding;
                        if (included != null) {
                            included.containingBinding = result;
                        }
                        ((LinearLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 95: {
                        if (!"layout/updates_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for updates_item is invalid. Received: " + tag);
                        }
                        // Six slots. The CardView at slot 0 becomes rootCard, and the binding is
                        // stored under key 2131362162.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, GridCardBinding.viewIds);
                        TextView textView5 = (TextView) bindings[5];
                        ImageView imageView1 = (ImageView) bindings[1];
                        ImageView imageView3 = (ImageView) bindings[3];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView4 = (TextView) bindings[4];
                        CardView card0 = (CardView) bindings[0];
                        // Every slot is passed, in the order 5, 1, 3, 2, 4, 0.
                        GridCardBinding binding = new GridCardBinding(bindingComponent, view, textView5, imageView1, imageView3, textView2, textView4, card0);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootCard.setTag(null);
                        view.setTag(2131362162, result);
                        binding.invalidateAll();
                        break;
                    }
                    case 96: {
                        if (!"layout/wizard_general_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for wizard_general_cell is invalid. Received: " + tag);
                        }
                        // Five slots. The CardView at slot 0 is passed as a constructor argument
                        // and has its tag cleared through rootCard.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, ImageCardBinding.viewIds);
                        CardView card0 = (CardView) bindings[0];
                        View view1 = (View) bindings[1];
                        TextView textView3 = (TextView) bindings[3];
                        ImageView imageView2 = (ImageView) bindings[2];
                        ImageView imageView4 = (ImageView) bindings[4];
                        // Every slot is passed, in the order 0, 1, 3, 2, 4.
                        ImageCardBinding binding = new ImageCardBinding(bindingComponent, view, card0, view1, textView3, imageView2, imageView4);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        binding.rootCard.setTag(null);
                        view.setTag(2131362162, result);
                        binding.invalidateAll();
                        break;
                    }
                    case 97: {
                        if (!"layout/wizard_initiation_section_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for wizard_initiation_section is invalid. Received: " + tag);
                        }
                        // 13 slots (0..12). A MaterialCardView sits at slot 8 and a ProgressBar at
                        // slot 12.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 13, null, CardSectionBinding.viewIdMap);
                        ImageView imageView4 = (ImageView) bindings[4];
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                        ImageView imageView2 = (ImageView) bindings[2];
                        ImageView imageView9 = (ImageView) bindings[9];
                        MaterialCardView materialCard8 = (MaterialCardView) bindings[8];
                        ProgressBar progressBar12 = (ProgressBar) bindings[12];
                        ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
                        Button button5 = (Button) bindings[5];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView10 = (TextView) bindings[10];
                        View view3 = (View) bindings[3];
                        TextView textView6 = (TextView) bindings[6];
                        // Passed in order: slots 4, 1, 8, 11, 5, 7, 10. Slots 2, 3, 6, 9 and 12
                        // are only cast.
                        CardSectionBinding binding = new CardSectionBinding(bindingComponent, view, imageView4, layout1, materialCard8, layout11, button5, textView7, textView10);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 98: {
                        if (!"layout/wizard_interest_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for wizard_interest_cell is invalid. Received: " + tag);
                        }
                        // Six slots. The RelativeLayout at slot 0 has its tag cleared, while the
                        // ConstraintLayout at slot 1 is only cast.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, WizardInterestCellBinding.viewIdMap);
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                        ImageView imageView2 = (ImageView) bindings[2];
                        TextView textView4 = (TextView) bindings[4];
                        ImageView imageView5 = (ImageView) bindings[5];
                        View view3 = (View) bindings[3];
                        // Passed in order: slots 2, 4, 5, 3.
                        WizardInterestCellBinding binding = new WizardInterestCellBinding(bindingComponent, view, imageView2, textView4, imageView5, view3);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 99: {
                        if (!"layout/wizard_match_date_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for wizard_match_date_cell is invalid. Received: " + tag);
                        }
                        // Two slots: the RelativeLayout root at 0 and the TextView at 1.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, SingleTextBinding.viewIdMap);
                        TextView textView1 = (TextView) bindings[1];
                        SingleTextBinding binding = new SingleTextBinding(bindingComponent, view, textView1);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    case 100: {
                        if (!"layout/wizard_match_main_cell_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for wizard_match_main_cell is invalid. Received: " + tag);
                        }
                        // Eleven slots (0..10). Nine views reach the constructor.
                        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, null, CardInfoFullBinding.viewIdMap);
                        CardView card1 = (CardView) bindings[1];
                        ImageView imageView2 = (ImageView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView9 = (TextView) bindings[9];
                        ImageView imageView5 = (ImageView) bindings[5];
                        TextView textView7 = (TextView) bindings[7];
                        ImageView imageView6 = (ImageView) bindings[6];
                        TextView textView8 = (TextView) bindings[8];
                        ImageView imageView10 = (ImageView) bindings[10];
                        TextView textView4 = (TextView) bindings[4];
                        // Passed in order: slots 1, 2, 3, 9, 5, 7, 6, 8, 10. The TextView at 4 is
                        // the one slot besides the root left out.
                        CardInfoFullBinding binding = new CardInfoFullBinding(bindingComponent, view, card1, imageView2, textView3, textView9, imageView5, textView7, imageView6, textView8, imageView10);
                        result = binding;
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings[0]).setTag(null);
                        result.setRootTag(view);
                        binding.invalidateAll();
                        break;
                    }
                    // An index in 51..100 with no case above leaves result null.
                    default:
                        break;
                }
                // The return point for all of 51..100, whether a case assigned result or default
                // left it null.
                return result;
            }
            // Group 2 covers indices 101..150, but only 101 has a case. Any other index in that
            // range returns null here rather than throwing, so a new layout numbered 102 or higher
            // needs its own branch in this block.
            if (group == 2) {
                // 101 is the highest index put into layoutIds, so this is the only layout that
                // currently reaches group 2.
                if (localizedLayoutId == 101) {
                    if (!"layout/wizard_match_stage_cell_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for wizard_match_stage_cell is invalid. Received: " + tag);
                    }
                    // Two slots, the same shape as case 99 but with WizardMatchStageCellBinding's view-id
                    // table.
                    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, WizardMatchStageCellBinding.viewIdMap);
                    TextView textView1 = (TextView) bindings[1];
                    // Only the TextView at slot 1 is passed, as in case 99.
                    WizardMatchStageCellBinding binding = new WizardMatchStageCellBinding(bindingComponent, view, textView1);
                    result = binding;
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) bindings[0]).setTag(null);
                    result.setRootTag(view);
                    binding.invalidateAll();
                }
                return result;
            }
        }
        // This line is reached when the layout id maps to 0 (not one of these layouts) or to an
        // index of 151 or more.
        return null;
    }

    /**
     * Never builds a binding for a view array. It returns null, or throws when the first view of a
     * known layout has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before any tag is read, so views[0] is never accessed on
        // empty input.
        if (views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked. A known layout whose first view has no tag throws,
        // while untagged later views are never inspected.
        if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every path that does not throw reaches this line and returns null.
        return null;
    }
}
