/*
 * Resolves data-binding layouts to their binding classes in both directions. getDataBinder looks a
 * layout resource id up in INTERNAL_LAYOUT_ID_LOOKUP to get a small internal id, checks the root
 * view's tag against the one tag that layout's root carries, and builds the binding on that view.
 * getLayoutId goes the other way, from a root tag back to a layout resource id. Three layouts are
 * also registered under include ids that share their internal id, and for those a tag that does
 * not match yields null instead of an exception. Anything this class cannot resolve is left to the
 * base adapters mapper that collectDependencies returns.
 */
package com.zendanex.itraffic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.CardBaseBindingImpl;
import app.databinding2.CardFrameBinding;
import app.databinding2.CardImageTextBinding;
import app.databinding2.CardItemBinding;
import app.databinding2.DateAreaBinding;
import app.databinding2.ImageTextBinding;
import app.databinding2.ImageTextLinearBinding;
import app.databinding2.ItemCardDetailBinding;
import app.databinding2.ItemIconCardBinding;
import app.databinding2.ItemSectionBinding;
import app.databinding2.ItemTextBindingImpl;
import app.databinding2.PhotoBinding;
import app.databinding2.ProfileHeaderBinding;
import app.databinding2.SimpleHeaderBinding;
import app.databinding2.ItemTwentyFourHomeBinding;
import app.databinding2.ProgressPagerFullBinding;
import app.databinding2.RouteBoxFullBinding;
import app.databinding2.ScreenActionBarBinding;
import app.databinding2.ComponentActionBarBinding;
import app.databinding2.TextPairBinding;
import app.databinding2.CardSectionBinding;
import app.databinding2.ProgressCardBinding;
import app.databinding2.WizardScreenBinding;
import app.databinding2.SearchHomeBinding;
import app.databinding2.ActionBarRecyclerBinding;
import app.databinding2.ConstraintFrameBinding;
import app.databinding2.ImageListBinding;
import app.databinding2.FragmentDetailBinding;
import app.databinding2.ImageOverlayBinding;
import app.databinding2.ProgressEditBinding;
import app.databinding2.SearchBoxBinding;
import app.databinding.ImagePagerContentBinding;
import app.databinding.CardContentBinding;
import app.databinding2.ItemIconTextBinding;
import app.databinding2.ImageCardBinding;
import app.databinding2.ItemLocationBinding;
import app.ui.databinding.ImageTitleBindingImpl;
import app.databinding2.GridCardBinding;
import app.databinding2.InfoGridBinding;
import app.databinding2.PersonalizationEventBinding;
import app.databinding2.PersonalizationTagBinding;
import app.databinding2.AttractionCellBinding;
import app.databinding2.ScreenAttractionBinding;
import app.databinding.DetailContentCompactBinding;
import app.databinding.RowLargeBinding;
import app.databinding2.SwitchCardBinding;
import app.databinding2.RecyclerToolbarBinding;
import app.databinding2.TenItemBinding;
import app.ui.databinding.CustomMenuButtonBinding;
import app.ui.databinding.FrameConstraintBindingImpl;
import app.ui.databinding.PlayerLayoutBindingImpl;
import app.ui.databinding.ScrollContainerBindingImpl;
import ui.binding.MapLayoutBindingImpl;

/**
 * The app's binder mapper: maps each data-binding layout id to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** The map micro-apps' screens (parking, charging stations, cycling and metro). */
    private static final int LAYOUT_SHEETCONTENT = 601;
    /**
     * activity_ev_charging_station is bound as ActionBarLayoutBinding. Its id 602 follows
     * sheet_content's 601 in the block kept for the map micro-app screens.
     */
    private static final int LAYOUT_ACTIVITYEVCHARGINGSTATION = 602;
    /**
     * activity_map_recycler is bound as ScreenListBinding, the last id of the 601–603 block.
     */
    private static final int LAYOUT_ACTIVITYMAPRECYCLER = 603;

    /**
     * Internal ids are only keys for the switch in getDataBinder. Each must be unique and above
     * zero, because the lookup table answers 0 for an unknown resource id.
     * main_map_lower_sheet_item is bound as ItemTextBindingImpl.
     */
    private static final int LAYOUT_MAINMAPLOWERSHEETITEM = 1;

    /**
     * component_location_picker is bound as CardFrameBinding, so the binding class name does not
     * follow the layout name.
     */
    private static final int LAYOUT_COMPONENTLOCATIONPICKER = 2;

    /**
     * dialog_all_events is bound as ItemSectionBinding.
     */
    private static final int LAYOUT_DIALOGALLEVENTS = 3;

    /**
     * item_discover_header is bound as DateAreaBinding.
     */
    private static final int LAYOUT_ITEMDISCOVERHEADER = 4;

    /**
     * item_event is bound as CardImageTextBinding.
     */
    private static final int LAYOUT_ITEMEVENT = 5;

    /**
     * item_event_list is bound as ImageTextLinearBinding, the same class image_text uses under id
     * 49. A change to that binding class touches both layouts.
     */
    private static final int LAYOUT_ITEMEVENTLIST = 6;

    /**
     * item_image is bound as ItemIconCardBinding.
     */
    private static final int LAYOUT_ITEMIMAGE = 7;

    /**
     * item_poi_map_card is bound as ItemCardDetailBinding.
     */
    private static final int LAYOUT_ITEMPOIMAPCARD = 8;

    /**
     * parking_cell is bound as CardItemBinding.
     */
    private static final int LAYOUT_PARKINGCELL = 9;

    /**
     * personalization_category_cell is bound as ImageTextBinding, not the linear variant used for
     * the event list and image_text.
     */
    private static final int LAYOUT_PERSONALIZATIONCATEGORYCELL = 10;

    /**
     * personalization_details_match_banner is bound as ProfileHeaderBinding.
     */
    private static final int LAYOUT_PERSONALIZATIONDETAILSMATCHBANNER = 11;

    /**
     * personalization_details_section_common_header is bound as SimpleHeaderBinding.
     */
    private static final int LAYOUT_PERSONALIZATIONDETAILSSECTIONCOMMONHEADER = 12;

    /**
     * activity_full_screen_image is bound as PhotoBinding.
     */
    private static final int LAYOUT_ACTIVITYFULLSCREENIMAGE = 13;

    /**
     * map_layout is bound as MapLayoutBindingImpl from the ui.binding package, the only binding
     * here taken from that package.
     */
    private static final int LAYOUT_MAPLAYOUT = 14;

    /**
     * card_base is bound as CardBaseBindingImpl.
     */
    private static final int LAYOUT_CARDBASE = 15;

    /**
     * fragment_stadium_navigation_preview is bound as RouteBoxFullBinding.
     */
    private static final int LAYOUT_FRAGMENTSTADIUMNAVIGATIONPREVIEW = 16;

    /**
     * rout_box_stadium is bound as TextPairBinding. This id is reached both from the layout's own
     * resource id and from ROUT_BOX_STADIUM_INCLUDE_ID, so its case returns null rather than
     * throwing on a foreign tag.
     */
    private static final int LAYOUT_ROUTBOXSTADIUM = 17;

    /**
     * fragment_contribute_location_selector is bound as ScreenActionBarBinding.
     */
    private static final int LAYOUT_FRAGMENTCONTRIBUTELOCATIONSELECTOR = 18;

    /**
     * item_twenty_four_home is bound as ItemTwentyFourHomeBinding.
     */
    private static final int LAYOUT_ITEMTWENTYFOURHOME = 19;

    /**
     * progress_pager is bound as ProgressPagerFullBinding. Its root is expected to carry the tag
     * "layout/activity_worldcup_wizard_0", not one built from its own name.
     */
    private static final int LAYOUT_PROGRESSPAGER = 20;

    /**
     * component_action_bar is bound as ComponentActionBarBinding.
     */
    private static final int LAYOUT_COMPONENTACTIONBAR = 21;

    /**
     * component_searchbox is bound as ProgressCardBinding. The enabled variant of the search box
     * has its own id, 36, and a different binding.
     */
    private static final int LAYOUT_COMPONENTSEARCHBOX = 22;

    /**
     * full_screen is bound as WizardScreenBinding. Its root tag is expected to be
     * "layout/fragment_personalization_main_0", and getLayoutId maps that tag back to full_screen.
     */
    private static final int LAYOUT_FULLSCREEN = 23;

    /**
     * wizard_initiation_section is bound as CardSectionBinding.
     */
    private static final int LAYOUT_WIZARDINITIATIONSECTION = 24;

    /**
     * scroll_container is bound as ScrollContainerBindingImpl, whose constructor takes an array of
     * root views.
     */
    private static final int LAYOUT_SCROLLCONTAINER = 25;

    /**
     * section_menu_action is bound as FrameConstraintBindingImpl.
     */
    private static final int LAYOUT_SECTIONMENUACTION = 26;

    /**
     * custom_menu_button is bound as CustomMenuButtonBinding.
     */
    private static final int LAYOUT_CUSTOMMENUBUTTON = 27;

    /**
     * player_layout is bound as PlayerLayoutBindingImpl.
     */
    private static final int LAYOUT_PLAYERLAYOUT = 28;

    /**
     * fragment_home is bound as SearchHomeBinding.
     */
    private static final int LAYOUT_FRAGMENTHOME = 29;

    /**
     * search_fragment_body is bound as ConstraintFrameBinding.
     */
    private static final int LAYOUT_SEARCHFRAGMENTBODY = 30;

    /**
     * twenty_four_home_fragment is bound as ImageListBinding.
     */
    private static final int LAYOUT_TWENTYFOURHOMEFRAGMENT = 31;

    /**
     * twenty_four_list_fragment is bound as ActionBarRecyclerBinding.
     */
    private static final int LAYOUT_TWENTYFOURLISTFRAGMENT = 32;

    /**
     * activity_guidance is bound as FragmentDetailBinding.
     */
    private static final int LAYOUT_ACTIVITYGUIDANCE = 33;

    /**
     * fragment_guidance_map is bound as ImageOverlayBinding.
     */
    private static final int LAYOUT_FRAGMENTGUIDANCEMAP = 34;

    /**
     * search_base is bound as SearchBoxBinding.
     */
    private static final int LAYOUT_SEARCHBASE = 35;

    /**
     * component_searchbox_enabled is bound as ProgressEditBinding.
     */
    private static final int LAYOUT_COMPONENTSEARCHBOXENABLED = 36;

    /**
     * image_pager is bound as ImagePagerContentBinding from the app.databinding package.
     */
    private static final int LAYOUT_IMAGEPAGER = 37;

    /**
     * card is bound as CardContentBinding, also from app.databinding. Do not mix it up with
     * card_base (15) or card_row (40).
     */
    private static final int LAYOUT_CARD = 38;

    /**
     * item_icon_text is bound as ItemIconTextBinding.
     */
    private static final int LAYOUT_ITEMICONTEXT = 39;

    /**
     * card_row is bound as ImageCardBinding.
     */
    private static final int LAYOUT_CARDROW = 40;

    /**
     * relative_image_text is bound as ItemLocationBinding.
     */
    private static final int LAYOUT_RELATIVEIMAGETEXT = 41;

    /**
     * image_title is bound as ImageTitleBindingImpl from app.ui.databinding.
     */
    private static final int LAYOUT_IMAGETITLE = 42;

    /**
     * photo_card is bound as GridCardBinding.
     */
    private static final int LAYOUT_PHOTOCARD = 43;

    /**
     * attraction_cell is bound as PersonalizationEventBinding. The timeless cell (47) and the cell
     * grid (60) use other classes.
     */
    private static final int LAYOUT_ATTRACTIONCELL = 44;

    /**
     * personalization_tag is bound as PersonalizationTagBinding. PERSONALIZATION_TAG_INCLUDE_ID is
     * registered under this same internal id.
     */
    private static final int LAYOUT_PERSONALIZATIONTAG = 45;

    /**
     * personalization_event_date_area is bound as InfoGridBinding.
     * PERSONALIZATION_EVENT_DATE_AREA_INCLUDE_ID also resolves here, so a tag mismatch returns
     * null.
     */
    private static final int LAYOUT_PERSONALIZATIONEVENTDATEAREA = 46;

    /**
     * timeless_attraction_cell is bound as AttractionCellBinding.
     */
    private static final int LAYOUT_TIMELESSATTRACTIONCELL = 47;

    /**
     * item_attraction_strip is bound as ScreenAttractionBinding.
     */
    private static final int LAYOUT_ITEMATTRACTIONSTRIP = 48;

    /**
     * image_text is bound as ImageTextLinearBinding, shared with item_event_list (6).
     */
    private static final int LAYOUT_IMAGETEXT = 49;

    /**
     * detail_content is bound as DetailContentCompactBinding.
     */
    private static final int LAYOUT_DETAILCONTENT = 50;

    /**
     * rout_box is bound as RowLargeBinding. The stadium route box (17) is a separate layout with
     * its own binding.
     */
    private static final int LAYOUT_ROUTBOX = 51;

    /**
     * fragment_more is bound as SwitchCardBinding.
     */
    private static final int LAYOUT_FRAGMENTMORE = 52;

    /**
     * list_content is bound as RecyclerToolbarBinding.
     */
    private static final int LAYOUT_LISTCONTENT = 53;

    /**
     * relative_rows is bound as TenItemBinding.
     */
    private static final int LAYOUT_RELATIVEROWS = 54;

    /**
     * fragment_contribute is bound as ScreenMultiListBindingImpl.
     */
    private static final int LAYOUT_FRAGMENTCONTRIBUTE = 55;

    /**
     * activity_add_poi is bound as ExtendedFormBinding.
     */
    private static final int LAYOUT_ACTIVITYADDPOI = 56;

    /**
     * activity_consumer_single_route_preview is bound as ToolbarLayoutBinding.
     */
    private static final int LAYOUT_ACTIVITYCONSUMERSINGLEROUTEPREVIEW = 57;

    /** Contribute's map-error form (AddMapErrorActivity). */
    private static final int LAYOUT_ACTIVITYADDMAPERROR = 58;

    /** The attraction details' fan-zone cards and where-to-watch cells. */
    private static final int LAYOUT_ITEMATTRACTIONCARD = 59;

    /**
     * include_attraction_cell_grid is bound as AttractionCellBindingImpl, a different class from
     * the AttractionCellBinding that the timeless cell uses.
     */
    private static final int LAYOUT_INCLUDEATTRACTIONCELLGRID = 60;

    /**
     * navigation_lower_bar is bound as HeaderContentBinding. Internal ids need not be contiguous,
     * so 81 works as well as 61 would.
     */
    private static final int LAYOUT_NAVIGATIONLOWERBAR = 81;
    /** The personalization tab's event rows and the event cell each row includes. */
    private static final int LAYOUT_PERSONALIZATIONEVENTCELLROW = 158;

    /**
     * personalization_event_cell is bound as PersonalizationFragmentBinding; its row (158) is
     * bound as IncludeSearchBinding.
     */
    private static final int LAYOUT_PERSONALIZATIONEVENTCELL = 159;

    /** The layout ids the attraction cell includes its name tag and date block under. */
    private static final int PERSONALIZATION_TAG_INCLUDE_ID = 2131558804;

    /**
     * Registered in the lookup table next to the date area's own layout id, under the same
     * internal id.
     */
    private static final int PERSONALIZATION_EVENT_DATE_AREA_INCLUDE_ID = 2131558799;

    /** The layout id the stadium preview's route boxes are included under. */
    private static final int ROUT_BOX_STADIUM_INCLUDE_ID = 2131558840;

    /**
     * Keys are layout resource ids and include ids, and values are internal ids. 15 is only the
     * starting capacity: SparseIntArray grows as the static block puts more entries. A missing key
     * reads back as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        // Each put pairs a resource id with its internal id. A second put for the same key would
        // replace the first, so each resource id may appear only once.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sheet_content, LAYOUT_SHEETCONTENT);
        // The charging-station and map-recycler screens continue the 601 block. Any free positive
        // number could serve, as long as the switch has a matching case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ev_charging_station, LAYOUT_ACTIVITYEVCHARGINGSTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_recycler, LAYOUT_ACTIVITYMAPRECYCLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_image, LAYOUT_ACTIVITYFULLSCREENIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_layout, LAYOUT_MAPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_base, LAYOUT_CARDBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_map_lower_sheet_item, LAYOUT_MAINMAPLOWERSHEETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_location_picker, LAYOUT_COMPONENTLOCATIONPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_all_events, LAYOUT_DIALOGALLEVENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_header, LAYOUT_ITEMDISCOVERHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_list, LAYOUT_ITEMEVENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poi_map_card, LAYOUT_ITEMPOIMAPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_cell, LAYOUT_PARKINGCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_category_cell, LAYOUT_PERSONALIZATIONCATEGORYCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_details_match_banner, LAYOUT_PERSONALIZATIONDETAILSMATCHBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_details_section_common_header, LAYOUT_PERSONALIZATIONDETAILSSECTIONCOMMONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stadium_navigation_preview, LAYOUT_FRAGMENTSTADIUMNAVIGATIONPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rout_box_stadium, LAYOUT_ROUTBOXSTADIUM);
        // Sends the include id to the stadium route box's case. There the tag check decides:
        // "layout/rout_box_stadium_0" builds TextPairBinding, and any other tag gets null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ROUT_BOX_STADIUM_INCLUDE_ID, LAYOUT_ROUTBOXSTADIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contribute_location_selector, LAYOUT_FRAGMENTCONTRIBUTELOCATIONSELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_twenty_four_home, LAYOUT_ITEMTWENTYFOURHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_pager, LAYOUT_PROGRESSPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_action_bar, LAYOUT_COMPONENTACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_searchbox, LAYOUT_COMPONENTSEARCHBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen, LAYOUT_FULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_initiation_section, LAYOUT_WIZARDINITIATIONSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_container, LAYOUT_SCROLLCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_menu_action, LAYOUT_SECTIONMENUACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_menu_button, LAYOUT_CUSTOMMENUBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_layout, LAYOUT_PLAYERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment_body, LAYOUT_SEARCHFRAGMENTBODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twenty_four_home_fragment, LAYOUT_TWENTYFOURHOMEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twenty_four_list_fragment, LAYOUT_TWENTYFOURLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guidance, LAYOUT_ACTIVITYGUIDANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guidance_map, LAYOUT_FRAGMENTGUIDANCEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_base, LAYOUT_SEARCHBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_searchbox_enabled, LAYOUT_COMPONENTSEARCHBOXENABLED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_pager, LAYOUT_IMAGEPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card, LAYOUT_CARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_text, LAYOUT_ITEMICONTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row, LAYOUT_CARDROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.relative_image_text, LAYOUT_RELATIVEIMAGETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_title, LAYOUT_IMAGETITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_card, LAYOUT_PHOTOCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attraction_cell, LAYOUT_ATTRACTIONCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_tag, LAYOUT_PERSONALIZATIONTAG);
        // The personalization tag's include id shares internal id 45, so it lands in the case that
        // returns null rather than throwing.
        INTERNAL_LAYOUT_ID_LOOKUP.put(PERSONALIZATION_TAG_INCLUDE_ID, LAYOUT_PERSONALIZATIONTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_event_date_area, LAYOUT_PERSONALIZATIONEVENTDATEAREA);
        // The date area's include id shares internal id 46 in the same way.
        INTERNAL_LAYOUT_ID_LOOKUP.put(PERSONALIZATION_EVENT_DATE_AREA_INCLUDE_ID, LAYOUT_PERSONALIZATIONEVENTDATEAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeless_attraction_cell, LAYOUT_TIMELESSATTRACTIONCELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attraction_strip, LAYOUT_ITEMATTRACTIONSTRIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attraction_card, LAYOUT_ITEMATTRACTIONCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_attraction_cell_grid, LAYOUT_INCLUDEATTRACTIONCELLGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_text, LAYOUT_IMAGETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_content, LAYOUT_DETAILCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rout_box, LAYOUT_ROUTBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_content, LAYOUT_LISTCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.relative_rows, LAYOUT_RELATIVEROWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contribute, LAYOUT_FRAGMENTCONTRIBUTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_poi, LAYOUT_ACTIVITYADDPOI);
        // The map-error form maps to 58. Its binding is MapLocationBinding, built in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_map_error, LAYOUT_ACTIVITYADDMAPERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumer_single_route_preview, LAYOUT_ACTIVITYCONSUMERSINGLEROUTEPREVIEW);
        // 81, 158 and 159 sit outside the 1–60 run. Only uniqueness and a positive value matter
        // for the lookup and the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_lower_bar, LAYOUT_NAVIGATIONLOWERBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_event_cell_row, LAYOUT_PERSONALIZATIONEVENTCELLROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalization_event_cell, LAYOUT_PERSONALIZATIONEVENTCELL);
    }

    /**
     * Example: R.layout.card looks up to 38, the tag "layout/card_0" matches, and
     * CardContentBinding is built on the view. The same id with any other tag throws
     * IllegalArgumentException, and an id missing from the table returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id with no entry yields 0 from SparseIntArray.get.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Internal ids start at 1, so this test separates known layouts from unknown ones; unknown
        // ids skip straight to the null at the end.
        if (localizedLayoutId > 0) {
            // The root tag names the exact layout the view was inflated from; each case accepts
            // only the "_0" tag of its layout.
            final Object tag = view.getTag();
            // A known layout id on an untagged view cannot be matched to a binding, so this fails
            // with an exception instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case tests one expected tag. A match constructs the binding on the given view.
            // A mismatch throws, except for the three cases an include id also reaches.
            switch (localizedLayoutId) {
                case LAYOUT_SHEETCONTENT:
                    // Tag comparisons call equals on the literal, so a non-String tag simply fails
                    // the match and reaches the throw below.
                    if ("layout/sheet_content_0".equals(tag)) {
                        return new app.databinding2.SheetContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sheet_content is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYEVCHARGINGSTATION:
                    if ("layout/activity_ev_charging_station_0".equals(tag)) {
                        return new app.databinding2.ActionBarLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ev_charging_station is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAPRECYCLER:
                    if ("layout/activity_map_recycler_0".equals(tag)) {
                        return new app.databinding2.ScreenListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_map_recycler is invalid. Received: " + tag);
                case LAYOUT_MAPLAYOUT:
                    if ("layout/map_layout_0".equals(tag)) {
                        return new MapLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for map_layout is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYFULLSCREENIMAGE:
                    if ("layout/activity_full_screen_image_0".equals(tag)) {
                        return new PhotoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_screen_image is invalid. Received: " + tag);
                case LAYOUT_CARDBASE:
                    if ("layout/card_base_0".equals(tag)) {
                        return new CardBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_base is invalid. Received: " + tag);
                case LAYOUT_MAINMAPLOWERSHEETITEM:
                    if ("layout/main_map_lower_sheet_item_0".equals(tag)) {
                        return new ItemTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_map_lower_sheet_item is invalid. Received: " + tag);
                case LAYOUT_COMPONENTLOCATIONPICKER:
                    if ("layout/component_location_picker_0".equals(tag)) {
                        return new CardFrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_location_picker is invalid. Received: " + tag);
                case LAYOUT_DIALOGALLEVENTS:
                    if ("layout/dialog_all_events_0".equals(tag)) {
                        return new ItemSectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_all_events is invalid. Received: " + tag);
                case LAYOUT_ITEMDISCOVERHEADER:
                    if ("layout/item_discover_header_0".equals(tag)) {
                        return new DateAreaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_discover_header is invalid. Received: " + tag);
                case LAYOUT_ITEMEVENT:
                    if ("layout/item_event_0".equals(tag)) {
                        return new CardImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
                case LAYOUT_ITEMEVENTLIST:
                    if ("layout/item_event_list_0".equals(tag)) {
                        return new ImageTextLinearBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event_list is invalid. Received: " + tag);
                case LAYOUT_ITEMIMAGE:
                    if ("layout/item_image_0".equals(tag)) {
                        return new ItemIconCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                case LAYOUT_ITEMPOIMAPCARD:
                    if ("layout/item_poi_map_card_0".equals(tag)) {
                        return new ItemCardDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_poi_map_card is invalid. Received: " + tag);
                case LAYOUT_PARKINGCELL:
                    if ("layout/parking_cell_0".equals(tag)) {
                        return new CardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for parking_cell is invalid. Received: " + tag);
                case LAYOUT_PERSONALIZATIONCATEGORYCELL:
                    if ("layout/personalization_category_cell_0".equals(tag)) {
                        return new ImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for personalization_category_cell is invalid. Received: " + tag);
                case LAYOUT_PERSONALIZATIONDETAILSMATCHBANNER:
                    if ("layout/personalization_details_match_banner_0".equals(tag)) {
                        return new ProfileHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for personalization_details_match_banner is invalid. Received: " + tag);
                case LAYOUT_PERSONALIZATIONDETAILSSECTIONCOMMONHEADER:
                    if ("layout/personalization_details_section_common_header_0".equals(tag)) {
                        return new SimpleHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for personalization_details_section_common_header is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSTADIUMNAVIGATIONPREVIEW:
                    if ("layout/fragment_stadium_navigation_preview_0".equals(tag)) {
                        return new RouteBoxFullBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stadium_navigation_preview is invalid. Received: " + tag);
                case LAYOUT_ROUTBOXSTADIUM:
                    if ("layout/rout_box_stadium_0".equals(tag)) {
                        return new TextPairBinding(component, view);
                    }
                    // The include id may stand for another layout in this build; leave that one to the other mappers.
                    return null;
                case LAYOUT_FRAGMENTCONTRIBUTELOCATIONSELECTOR:
                    if ("layout/fragment_contribute_location_selector_0".equals(tag)) {
                        return new ScreenActionBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contribute_location_selector is invalid. Received: " + tag);
                case LAYOUT_ITEMTWENTYFOURHOME:
                    if ("layout/item_twenty_four_home_0".equals(tag)) {
                        return new ItemTwentyFourHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_twenty_four_home is invalid. Received: " + tag);
                case LAYOUT_PROGRESSPAGER:
                    // The expected tag here is "layout/activity_worldcup_wizard_0" even though the
                    // case is for progress_pager. getLayoutId pairs the same tag with
                    // R.layout.progress_pager.
                    if ("layout/activity_worldcup_wizard_0".equals(tag)) {
                        return new ProgressPagerFullBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_worldcup_wizard is invalid. Received: " + tag);
                case LAYOUT_COMPONENTACTIONBAR:
                    if ("layout/component_action_bar_0".equals(tag)) {
                        return new ComponentActionBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_action_bar is invalid. Received: " + tag);
                case LAYOUT_COMPONENTSEARCHBOX:
                    if ("layout/component_searchbox_0".equals(tag)) {
                        return new ProgressCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_searchbox is invalid. Received: " + tag);
                case LAYOUT_FULLSCREEN:
                    // full_screen's case accepts the fragment_personalization_main tag, matching
                    // the pairing in getLayoutId.
                    if ("layout/fragment_personalization_main_0".equals(tag)) {
                        return new WizardScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_personalization_main is invalid. Received: " + tag);
                case LAYOUT_WIZARDINITIATIONSECTION:
                    if ("layout/wizard_initiation_section_0".equals(tag)) {
                        return new CardSectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for wizard_initiation_section is invalid. Received: " + tag);
                case LAYOUT_SCROLLCONTAINER:
                    if ("layout/scroll_container_0".equals(tag)) {
                        // The single root view is wrapped in a one-element array to fit this
                        // binding's constructor.
                        return new ScrollContainerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for scroll_container is invalid. Received: " + tag);
                case LAYOUT_SECTIONMENUACTION:
                    if ("layout/section_menu_action_0".equals(tag)) {
                        return new FrameConstraintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for section_menu_action is invalid. Received: " + tag);
                case LAYOUT_CUSTOMMENUBUTTON:
                    if ("layout/custom_menu_button_0".equals(tag)) {
                        return new CustomMenuButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_menu_button is invalid. Received: " + tag);
                case LAYOUT_PLAYERLAYOUT:
                    if ("layout/player_layout_0".equals(tag)) {
                        return new PlayerLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for player_layout is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOME:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new SearchHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case LAYOUT_SEARCHFRAGMENTBODY:
                    if ("layout/search_fragment_body_0".equals(tag)) {
                        return new ConstraintFrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_fragment_body is invalid. Received: " + tag);
                case LAYOUT_TWENTYFOURHOMEFRAGMENT:
                    if ("layout/twenty_four_home_fragment_0".equals(tag)) {
                        return new ImageListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for twenty_four_home_fragment is invalid. Received: " + tag);
                case LAYOUT_TWENTYFOURLISTFRAGMENT:
                    if ("layout/twenty_four_list_fragment_0".equals(tag)) {
                        return new ActionBarRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for twenty_four_list_fragment is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGUIDANCE:
                    if ("layout/activity_guidance_0".equals(tag)) {
                        return new FragmentDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guidance is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTGUIDANCEMAP:
                    if ("layout/fragment_guidance_map_0".equals(tag)) {
                        return new ImageOverlayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guidance_map is invalid. Received: " + tag);
                case LAYOUT_SEARCHBASE:
                    if ("layout/search_base_0".equals(tag)) {
                        return new SearchBoxBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_base is invalid. Received: " + tag);
                case LAYOUT_COMPONENTSEARCHBOXENABLED:
                    if ("layout/component_searchbox_enabled_0".equals(tag)) {
                        return new ProgressEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_searchbox_enabled is invalid. Received: " + tag);
                case LAYOUT_IMAGEPAGER:
                    if ("layout/image_pager_0".equals(tag)) {
                        return new ImagePagerContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_pager is invalid. Received: " + tag);
                case LAYOUT_CARD:
                    if ("layout/card_0".equals(tag)) {
                        return new CardContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
                case LAYOUT_ITEMICONTEXT:
                    if ("layout/item_icon_text_0".equals(tag)) {
                        return new ItemIconTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_icon_text is invalid. Received: " + tag);
                case LAYOUT_CARDROW:
                    if ("layout/card_row_0".equals(tag)) {
                        return new ImageCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_row is invalid. Received: " + tag);
                case LAYOUT_RELATIVEIMAGETEXT:
                    if ("layout/relative_image_text_0".equals(tag)) {
                        return new ItemLocationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relative_image_text is invalid. Received: " + tag);
                case LAYOUT_IMAGETITLE:
                    if ("layout/image_title_0".equals(tag)) {
                        return new ImageTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_title is invalid. Received: " + tag);
                case LAYOUT_PHOTOCARD:
                    if ("layout/photo_card_0".equals(tag)) {
                        return new GridCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photo_card is invalid. Received: " + tag);
                case LAYOUT_ATTRACTIONCELL:
                    if ("layout/attraction_cell_0".equals(tag)) {
                        return new PersonalizationEventBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for attraction_cell is invalid. Received: " + tag);
                case LAYOUT_PERSONALIZATIONTAG:
                    if ("layout/personalization_tag_0".equals(tag)) {
                        return new PersonalizationTagBinding(component, view);
                    }
                    // The include id may stand for another layout in this build; leave that one to the other mappers.
                    return null;
                // Reached from the date area's own layout id and from its include id, which is why
                // the fallback below returns null instead of throwing.
                case LAYOUT_PERSONALIZATIONEVENTDATEAREA:
                    if ("layout/personalization_event_date_area_0".equals(tag)) {
                        return new InfoGridBinding(component, view);
                    }
                    // A tag other than the date area's falls through to null here too, so a view
                    // from the include id that belongs to another layout gets no binding from this
                    // mapper.
                    return null;
                case LAYOUT_TIMELESSATTRACTIONCELL:
                    if ("layout/timeless_attraction_cell_0".equals(tag)) {
                        return new AttractionCellBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for timeless_attraction_cell is invalid. Received: " + tag);
                case LAYOUT_ITEMATTRACTIONSTRIP:
                    if ("layout/item_attraction_strip_0".equals(tag)) {
                        return new ScreenAttractionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_attraction_strip is invalid. Received: " + tag);
                case LAYOUT_ITEMATTRACTIONCARD:
                    if ("layout/item_attraction_card_0".equals(tag)) {
                        return new app.databinding2.DetailAttractionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_attraction_card is invalid. Received: " + tag);
                case LAYOUT_INCLUDEATTRACTIONCELLGRID:
                    if ("layout/include_attraction_cell_grid_0".equals(tag)) {
                        return new app.databinding2.AttractionCellBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_attraction_cell_grid is invalid. Received: " + tag);
                case LAYOUT_IMAGETEXT:
                    if ("layout/image_text_0".equals(tag)) {
                        // Builds the same binding class as the item_event_list case, on the
                        // image_text root.
                        return new ImageTextLinearBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_text is invalid. Received: " + tag);
                case LAYOUT_DETAILCONTENT:
                    if ("layout/detail_content_0".equals(tag)) {
                        return new DetailContentCompactBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_content is invalid. Received: " + tag);
                case LAYOUT_ROUTBOX:
                    if ("layout/rout_box_0".equals(tag)) {
                        return new RowLargeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rout_box is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMORE:
                    if ("layout/fragment_more_0".equals(tag)) {
                        return new SwitchCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                case LAYOUT_LISTCONTENT:
                    if ("layout/list_content_0".equals(tag)) {
                        return new RecyclerToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_content is invalid. Received: " + tag);
                case LAYOUT_RELATIVEROWS:
                    if ("layout/relative_rows_0".equals(tag)) {
                        return new TenItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relative_rows is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCONTRIBUTE:
                    if ("layout/fragment_contribute_0".equals(tag)) {
                        return new app.databinding2.ScreenMultiListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contribute is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYADDPOI:
                    if ("layout/activity_add_poi_0".equals(tag)) {
                        return new app.databinding2.ExtendedFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_poi is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYADDMAPERROR:
                    if ("layout/activity_add_map_error_0".equals(tag)) {
                        return new app.databinding2.MapLocationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_map_error is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCONSUMERSINGLEROUTEPREVIEW:
                    if ("layout/activity_consumer_single_route_preview_0".equals(tag)) {
                        return new app.databinding2.ToolbarLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_consumer_single_route_preview is invalid. Received: " + tag);
                case LAYOUT_NAVIGATIONLOWERBAR:
                    if ("layout/navigation_lower_bar_0".equals(tag)) {
                        return new app.databinding.HeaderContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for navigation_lower_bar is invalid. Received: " + tag);
                case LAYOUT_PERSONALIZATIONEVENTCELLROW:
                    if ("layout/personalization_event_cell_row_0".equals(tag)) {
                        return new app.databinding2.IncludeSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for personalization_event_cell_row is invalid. Received: " + tag);
                case LAYOUT_PERSONALIZATIONEVENTCELL:
                    if ("layout/personalization_event_cell_0".equals(tag)) {
                        return new app.databinding2.PersonalizationFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for personalization_event_cell is invalid. Received: " + tag);
            }
        }
        // Reached for ids missing from the lookup table. Null means this mapper has no binding for
        // the id.
        return null;
    }

    /**
     * Bindings built from several root views are not produced here. The scroll container gets its
     * array from the single-view overload above.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null for any layout id, whatever views are passed.
        return null;
    }

    /**
     * Maps a root tag back to its layout resource id. The first test whose tag equals the argument
     * decides, and include ids never come back from here because they are not tags.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag fails every equals test below and ends at the 0 return.
        if ("layout/map_layout_0".equals(tag)) {
            return R.layout.map_layout;
        }
        if ("layout/activity_full_screen_image_0".equals(tag)) {
            return R.layout.activity_full_screen_image;
        }
        if ("layout/card_base_0".equals(tag)) {
            return R.layout.card_base;
        }
        if ("layout/main_map_lower_sheet_item_0".equals(tag)) {
            return R.layout.main_map_lower_sheet_item;
        }
        if ("layout/component_location_picker_0".equals(tag)) {
            return R.layout.component_location_picker;
        }
        if ("layout/dialog_all_events_0".equals(tag)) {
            return R.layout.dialog_all_events;
        }
        if ("layout/item_discover_header_0".equals(tag)) {
            return R.layout.item_discover_header;
        }
        if ("layout/item_event_0".equals(tag)) {
            return R.layout.item_event;
        }
        if ("layout/item_event_list_0".equals(tag)) {
            return R.layout.item_event_list;
        }
        if ("layout/item_image_0".equals(tag)) {
            return R.layout.item_image;
        }
        if ("layout/item_poi_map_card_0".equals(tag)) {
            return R.layout.item_poi_map_card;
        }
        if ("layout/parking_cell_0".equals(tag)) {
            return R.layout.parking_cell;
        }
        if ("layout/personalization_category_cell_0".equals(tag)) {
            return R.layout.personalization_category_cell;
        }
        if ("layout/personalization_details_match_banner_0".equals(tag)) {
            return R.layout.personalization_details_match_banner;
        }
        if ("layout/personalization_details_section_common_header_0".equals(tag)) {
            return R.layout.personalization_details_section_common_header;
        }
        if ("layout/fragment_stadium_navigation_preview_0".equals(tag)) {
            return R.layout.fragment_stadium_navigation_preview;
        }
        if ("layout/rout_box_stadium_0".equals(tag)) {
            return R.layout.rout_box_stadium;
        }
        if ("layout/fragment_contribute_location_selector_0".equals(tag)) {
            return R.layout.fragment_contribute_location_selector;
        }
        if ("layout/item_twenty_four_home_0".equals(tag)) {
            return R.layout.item_twenty_four_home;
        }
        // This tag maps to progress_pager, the same pairing the progress pager case in
        // getDataBinder accepts.
        if ("layout/activity_worldcup_wizard_0".equals(tag)) {
            return R.layout.progress_pager;
        }
        if ("layout/component_action_bar_0".equals(tag)) {
            return R.layout.component_action_bar;
        }
        if ("layout/component_searchbox_0".equals(tag)) {
            return R.layout.component_searchbox;
        }
        // The fragment_personalization_main tag resolves to full_screen, matching the full-screen
        // case in getDataBinder.
        if ("layout/fragment_personalization_main_0".equals(tag)) {
            return R.layout.full_screen;
        }
        if ("layout/wizard_initiation_section_0".equals(tag)) {
            return R.layout.wizard_initiation_section;
        }
        if ("layout/scroll_container_0".equals(tag)) {
            return R.layout.scroll_container;
        }
        if ("layout/section_menu_action_0".equals(tag)) {
            return R.layout.section_menu_action;
        }
        if ("layout/custom_menu_button_0".equals(tag)) {
            return R.layout.custom_menu_button;
        }
        if ("layout/player_layout_0".equals(tag)) {
            return R.layout.player_layout;
        }
        if ("layout/fragment_home_0".equals(tag)) {
            return R.layout.fragment_home;
        }
        if ("layout/search_fragment_body_0".equals(tag)) {
            return R.layout.search_fragment_body;
        }
        if ("layout/twenty_four_home_fragment_0".equals(tag)) {
            return R.layout.twenty_four_home_fragment;
        }
        if ("layout/twenty_four_list_fragment_0".equals(tag)) {
            return R.layout.twenty_four_list_fragment;
        }
        if ("layout/activity_guidance_0".equals(tag)) {
            return R.layout.activity_guidance;
        }
        if ("layout/fragment_guidance_map_0".equals(tag)) {
            return R.layout.fragment_guidance_map;
        }
        if ("layout/search_base_0".equals(tag)) {
            return R.layout.search_base;
        }
        if ("layout/component_searchbox_enabled_0".equals(tag)) {
            return R.layout.component_searchbox_enabled;
        }
        if ("layout/image_pager_0".equals(tag)) {
            return R.layout.image_pager;
        }
        if ("layout/card_0".equals(tag)) {
            return R.layout.card;
        }
        if ("layout/item_icon_text_0".equals(tag)) {
            return R.layout.item_icon_text;
        }
        if ("layout/card_row_0".equals(tag)) {
            return R.layout.card_row;
        }
        if ("layout/relative_image_text_0".equals(tag)) {
            return R.layout.relative_image_text;
        }
        if ("layout/image_title_0".equals(tag)) {
            return R.layout.image_title;
        }
        if ("layout/photo_card_0".equals(tag)) {
            return R.layout.photo_card;
        }
        if ("layout/attraction_cell_0".equals(tag)) {
            return R.layout.attraction_cell;
        }
        if ("layout/personalization_tag_0".equals(tag)) {
            return R.layout.personalization_tag;
        }
        if ("layout/personalization_event_date_area_0".equals(tag)) {
            return R.layout.personalization_event_date_area;
        }
        if ("layout/timeless_attraction_cell_0".equals(tag)) {
            return R.layout.timeless_attraction_cell;
        }
        if ("layout/item_attraction_strip_0".equals(tag)) {
            return R.layout.item_attraction_strip;
        }
        if ("layout/item_attraction_card_0".equals(tag)) {
            return R.layout.item_attraction_card;
        }
        if ("layout/include_attraction_cell_grid_0".equals(tag)) {
            return R.layout.include_attraction_cell_grid;
        }
        if ("layout/image_text_0".equals(tag)) {
            return R.layout.image_text;
        }
        if ("layout/detail_content_0".equals(tag)) {
            return R.layout.detail_content;
        }
        if ("layout/navigation_lower_bar_0".equals(tag)) {
            return R.layout.navigation_lower_bar;
        }
        if ("layout/rout_box_0".equals(tag)) {
            return R.layout.rout_box;
        }
        if ("layout/fragment_more_0".equals(tag)) {
            return R.layout.fragment_more;
        }
        if ("layout/list_content_0".equals(tag)) {
            return R.layout.list_content;
        }
        if ("layout/relative_rows_0".equals(tag)) {
            return R.layout.relative_rows;
        }
        if ("layout/fragment_contribute_0".equals(tag)) {
            return R.layout.fragment_contribute;
        }
        if ("layout/activity_add_poi_0".equals(tag)) {
            return R.layout.activity_add_poi;
        }
        if ("layout/activity_add_map_error_0".equals(tag)) {
            return R.layout.activity_add_map_error;
        }
        // The micro-app screens' tags are checked near the end. The order of the tests affects
        // only speed, not the result.
        if ("layout/sheet_content_0".equals(tag)) {
            return R.layout.sheet_content;
        }
        if ("layout/activity_ev_charging_station_0".equals(tag)) {
            return R.layout.activity_ev_charging_station;
        }
        if ("layout/activity_map_recycler_0".equals(tag)) {
            return R.layout.activity_map_recycler;
        }
        if ("layout/activity_consumer_single_route_preview_0".equals(tag)) {
            return R.layout.activity_consumer_single_route_preview;
        }
        if ("layout/personalization_event_cell_row_0".equals(tag)) {
            return R.layout.personalization_event_cell_row;
        }
        if ("layout/personalization_event_cell_0".equals(tag)) {
            return R.layout.personalization_event_cell;
        }
        // 0 is the no-match value. It is also what the lookup table yields for unknown ids, so no
        // real layout id is ever 0 here.
        return 0;
    }

    /**
     * Converts a BR field id to its name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // This mapper names no BR ids, so every id gets null.
        return null;
    }

    /**
     * Lists the mappers to consult for what this one does not resolve.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single dependency added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The data-binding library's base adapters mapper, which can answer the ids and tags for
        // which this class returns null or 0.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
