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
import ui.binding.MapLayoutBindingImpl;

/**
 * The app's binder mapper: maps each data-binding layout id to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_MAINMAPLOWERSHEETITEM = 1;

    private static final int LAYOUT_COMPONENTLOCATIONPICKER = 2;

    private static final int LAYOUT_DIALOGALLEVENTS = 3;

    private static final int LAYOUT_ITEMDISCOVERHEADER = 4;

    private static final int LAYOUT_ITEMEVENT = 5;

    private static final int LAYOUT_ITEMEVENTLIST = 6;

    private static final int LAYOUT_ITEMIMAGE = 7;

    private static final int LAYOUT_ITEMPOIMAPCARD = 8;

    private static final int LAYOUT_PARKINGCELL = 9;

    private static final int LAYOUT_PERSONALIZATIONCATEGORYCELL = 10;

    private static final int LAYOUT_PERSONALIZATIONDETAILSMATCHBANNER = 11;

    private static final int LAYOUT_PERSONALIZATIONDETAILSSECTIONCOMMONHEADER = 12;

    private static final int LAYOUT_ACTIVITYFULLSCREENIMAGE = 13;

    private static final int LAYOUT_MAPLAYOUT = 14;

    private static final int LAYOUT_CARDBASE = 15;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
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
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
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
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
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
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
