/*
 * Picks and builds the binding object for an inflated layout of this module. A static table turns
 * each known layout resource id into a case number. getDataBinder looks up that number, reads the
 * root view's string tag and checks it against the tag expected for that layout. Where a layout
 * has both a landscape and a default variant, the tag picks between two binding classes. It then
 * maps the child views, builds the binding, clears the tag, attaches the binding to the root and
 * marks every field dirty. getDataBinderForViews does the same for a layout given as several root
 * views, and only container_bottom_menu_base accepts that here. An unknown id gives null; a known
 * id whose tag is missing or unexpected throws.
 */
package com.example.bottommenu;

import binding.BinderMapper;
import binding.BindingComponent;
import binding.LayoutBinding;

import app.ui.databinding.DescriptionTextBinding;
import app.ui.databinding.DroppedPinBottomSheetDialogBinding;
import app.ui.databinding.EventDialogBinding;
import app.ui.databinding.ImageRecyclerItemBinding;
import app.ui.databinding.InfoTextBinding;
import app.ui.databinding.QarsMenuBinding;
import app.ui.databinding.RichPoiMenuBinding;
import app.ui.databinding.SectionCommandBinding;
import app.ui.databinding.SectionContentMainBinding;
import app.ui.databinding.ImageButtonBindingImpl;
import app.ui.databinding.LinearContainerBindingImpl;
import app.ui.databinding.ProgressIndicatorBindingImpl;
import app.ui.databinding.RecyclerListBindingImpl;
import app.ui.databinding.FrameConstraintBindingImpl;
import app.ui.databinding.ImageTextBindingImpl;
import app.ui.databinding.TextStatsProgressBindingImpl;
import app.ui.databinding.ComposeContainerBindingImpl;
import app.ui.databinding.PlayerLayoutBindingImpl;
import app.ui.databinding.ComposeOverlayBindingImpl;
import app.ui.databinding.ImageTitleBindingImpl;
import app.ui.databinding.ImageSubtitleBindingImpl;
import app.ui.databinding.TextPrimaryBindingImpl;
import app.ui.databinding.TextSecondaryBindingImpl;
import app.ui.databinding.LabelBindingImpl;
import app.ui.databinding.ConstraintOnlyBindingImpl;
import app.ui.databinding.IconBindingImpl;
import app.ui.databinding.ContentNavigationLandBinding;
import app.ui.databinding.ContentParkingBinding;
import app.ui.databinding.CrowdButtonBinding;
import app.ui.databinding.CustomMenuButtonBinding;
import app.ui.databinding.ScrollContainerBindingImpl;
import app.ui.databinding.IdOnlyBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.car.app.T_2;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding mapper for this module's layouts. It is stateless apart from the static lookup table, so
 * one instance can serve any number of lookups.
 */
public class DataBinderMapperImpl extends BinderMapper {
    // Maps layout resource ids to the binding index used in the switch below.
    public static final SparseIntArray layoutIdToIndex;

    static {
        // A capacity of 30 equals the number of entries put below, so filling the table does not
        // grow the array.
        SparseIntArray sparseIntArray = new SparseIntArray(30);
        // The field is assigned before the puts, but class initialisation finishes before any
        // other code can read it, so no caller sees a partly filled table.
        layoutIdToIndex = sparseIntArray;
        // Worked example: a layoutId of 2131558500 maps to 1, which sends getDataBinder to case 1,
        // where the root tag must then equal "layout/block_road_dialog_0".
        sparseIntArray.put(2131558500, 1);
        sparseIntArray.put(2131558519, 2);
        sparseIntArray.put(2131558520, 3);
        sparseIntArray.put(2131558521, 4);
        sparseIntArray.put(2131558522, 5);
        sparseIntArray.put(2131558523, 6);
        sparseIntArray.put(2131558524, 7);
        sparseIntArray.put(2131558525, 8);
        sparseIntArray.put(2131558526, 9);
        sparseIntArray.put(2131558527, 10);
        sparseIntArray.put(2131558528, 11);
        sparseIntArray.put(2131558529, 12);
        // The ids are not consecutive; only the case numbers are. Gaps between ids are other
        // resources that this mapper does not bind.
        sparseIntArray.put(2131558537, 13);
        sparseIntArray.put(2131558545, 14);
        sparseIntArray.put(2131558576, 15);
        sparseIntArray.put(2131558581, 16);
        sparseIntArray.put(2131558645, 17);
        sparseIntArray.put(2131558648, 18);
        sparseIntArray.put(2131558827, 19);
        sparseIntArray.put(2131558834, 20);
        sparseIntArray.put(2131558850, 21);
        sparseIntArray.put(2131558851, 22);
        sparseIntArray.put(2131558852, 23);
        sparseIntArray.put(2131558853, 24);
        sparseIntArray.put(2131558854, 25);
        sparseIntArray.put(2131558855, 26);
        sparseIntArray.put(2131558856, 27);
        sparseIntArray.put(2131558857, 28);
        sparseIntArray.put(2131558862, 29);
        // The last entry gives case 30. Any id not put above reads back as 0 and is rejected by
        // both lookup methods.
        sparseIntArray.put(2131558867, 30);
    }

    /**
     * Returns two other binding mappers, one from the base adapters package and one from another
     * module. Each call builds a fresh list and fresh instances, so callers may keep or change the
     * result without affecting later calls.
     */
    @Override
    public final List<BinderMapper> getDependencies() {
        // Sized for exactly the two mappers added below.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zendanex.msgcommons.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Returns the binding for one inflated root view, or null when layoutId is not in the table.
     * The case is chosen from the id, and the tag must then match that layout; a wrong tag throws
     * IllegalArgumentException instead of falling back to null.
     */
    @Override
    public final LayoutBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and no entry maps to 0, so 0 here means
        // the layout is not handled by this mapper.
        int index = layoutIdToIndex.get(layoutId);
        // Unknown layouts return null without touching the view, so a view without a tag is
        // acceptable when its layout is not one of these.
        if (index <= 0) {
            return null;
        }
        // The tag is read once, before any branch clears it. Every case compares this saved value,
        // so clearing the view's tag later does not affect the check.
        Object tag = view.getTag();
        if (tag == null) {
            // A known layout whose root carries no tag cannot be checked against its variants, so
            // this is treated as an error rather than a miss.
            throw new RuntimeException("view must have a tag");
        }
        // Each case follows the same order: check the tag, map child views into an array whose
        // size is the layout's view count, build the binding from elements of that array, set
        // dirtyFlags to -1, clear the root's string tag, attach the binding to the root, then call
        // invalidateAll. The root is at index 0, and its cast must match the layout's root type or
        // a ClassCastException is thrown.
        switch (index) {
            case 1:
                // The string comparison puts the literal first, so a non-String tag simply fails
                // the match and reaches the throw below.
                if ("layout/block_road_dialog_0".equals(tag)) {
                    // Four slots are mapped: the root LinearLayout at index 0 and the ImageView
                    // and two TextViews at 1 to 3, which the constructor receives.
                    Object[] imageTextViews = LayoutBinding.mapBindings(bindingComponent, view, 4, null, ImageTextBindingImpl.sViewsWithIds);
                    ImageTextBindingImpl imageTextBindingImpl = new ImageTextBindingImpl(view, (ImageView) imageTextViews[1], (TextView) imageTextViews[2], (TextView) imageTextViews[3], bindingComponent);
                    // -1 has every bit set, so every field of the binding starts out dirty and is
                    // written by the first pass that follows invalidateAll.
                    imageTextBindingImpl.dirtyFlags = -1;
                    ((LinearLayout) imageTextViews[0]).setTag((Object) null);
                    // Attaching the binding comes after the string tag is cleared, so the root is
                    // left holding the binding and not the layout tag.
                    imageTextBindingImpl.setRootTag(view);
                    imageTextBindingImpl.invalidateAll();
                    return imageTextBindingImpl;
                }
                // The exception message combines a fixed text naming the layout with the tag
                // actually received.
                throw new IllegalArgumentException(T_2.a(tag, "The tag for block_road_dialog is invalid. Received: "));
            case 2:
                if ("layout/container_bottom_menu_base_0".equals(tag)) {
                    // This layout is built straight from the view wrapped in a one-element array.
                    // This branch does no view mapping, dirtyFlags setting or invalidateAll call,
                    // and getDataBinderForViews builds the same type from several views.
                    return new ScrollContainerBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for container_bottom_menu_base is invalid. Received: "));
            case 3:
                if ("layout/content_auto_video_player_0".equals(tag)) {
                    // Six slots are mapped, and five child views from index 1 to 5 go to the
                    // constructor in a different order from their indices, so a reordered layout
                    // needs the constructor call changed to match.
                    Object[] playerLayoutViews = LayoutBinding.mapBindings(bindingComponent, view, 6, null, PlayerLayoutBindingImpl.sViewsWithIds);
                    PlayerLayoutBindingImpl playerLayoutBindingImpl = new PlayerLayoutBindingImpl(bindingComponent, view, (LinearLayout) playerLayoutViews[5], (ImageView) playerLayoutViews[4], (PlayerView) playerLayoutViews[2], (View) playerLayoutViews[3], (ConstraintLayout) playerLayoutViews[1]);
                    playerLayoutBindingImpl.dirtyFlags = -1;
                    ((FrameLayout) playerLayoutViews[0]).setTag((Object) null);
                    playerLayoutBindingImpl.setRootTag(view);
                    playerLayoutBindingImpl.invalidateAll();
                    return playerLayoutBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for content_auto_video_player is invalid. Received: "));
            case 4:
                if ("layout/content_banner_road_block_0".equals(tag)) {
                    // Five slots are mapped, but only index 0, the root, is used afterwards; the
                    // constructor receives the root view and 0 rather than any mapped child.
                    Object[] idOnlyViews = LayoutBinding.mapBindings(bindingComponent, view, 5, null, IdOnlyBindingImpl.sViewsWithIds);
                    IdOnlyBindingImpl idOnlyBindingImpl = new IdOnlyBindingImpl(view, 0, bindingComponent);
                    idOnlyBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) idOnlyViews[0]).setTag((Object) null);
                    idOnlyBindingImpl.setRootTag(view);
                    idOnlyBindingImpl.invalidateAll();
                    return idOnlyBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for content_banner_road_block is invalid. Received: "));
            case 5:
                // Six slots are mapped; the constructor takes the ImageView at 3 and TextViews at
                // 2 and 4, so indices 1 and 5 are not handed to the binding.
                if ("layout/content_banner_speed_camera_0".equals(tag)) {
                    Object[] imageTitleViews = LayoutBinding.mapBindings(bindingComponent, view, 6, null, ImageTitleBindingImpl.sViewsWithIds);
                    ImageTitleBindingImpl imageTitleBindingImpl = new ImageTitleBindingImpl(view, (ImageView) imageTitleViews[3], (TextView) imageTitleViews[2], (TextView) imageTitleViews[4], bindingComponent);
                    imageTitleBindingImpl.dirtyFlags = -1;
                    ((LinearLayout) imageTitleViews[0]).setTag((Object) null);
                    imageTitleBindingImpl.setRootTag(view);
                    imageTitleBindingImpl.invalidateAll();
                    return imageTitleBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for content_banner_speed_camera is invalid. Received: "));
            case 6:
                if ("layout/content_crowd_report_menu_0".equals(tag)) {
                    // Same shape as case 1: four slots, the root at 0 and an image plus two text
                    // views at 1 to 3.
                    Object[] imageSubtitleViews = LayoutBinding.mapBindings(bindingComponent, view, 4, null, ImageSubtitleBindingImpl.sViewsWithIds);
                    ImageSubtitleBindingImpl imageSubtitleBindingImpl = new ImageSubtitleBindingImpl(view, (ImageView) imageSubtitleViews[1], (TextView) imageSubtitleViews[2], (TextView) imageSubtitleViews[3], bindingComponent);
                    imageSubtitleBindingImpl.dirtyFlags = -1;
                    ((LinearLayout) imageSubtitleViews[0]).setTag((Object) null);
                    imageSubtitleBindingImpl.setRootTag(view);
                    imageSubtitleBindingImpl.invalidateAll();
                    return imageSubtitleBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for content_crowd_report_menu is invalid. Received: "));
            case 7:
                // Case 7 has two variants. A tag with the landscape prefix builds a
                // TextSecondaryBindingImpl, and the default prefix builds a
                // TextPrimaryBindingImpl. Both map five slots and use index 2, so one layout id
                // can give either binding type depending on which resource variant was inflated.
                if ("layout-land/content_destination_details_0".equals(tag)) {
                    Object[] textSecondaryViews = LayoutBinding.mapBindings(bindingComponent, view, 5, null, TextSecondaryBindingImpl.sViewsWithIds);
                    TextSecondaryBindingImpl textSecondaryBindingImpl = new TextSecondaryBindingImpl(bindingComponent, view, (TextView) textSecondaryViews[2]);
                    textSecondaryBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) textSecondaryViews[0]).setTag((Object) null);
                    textSecondaryBindingImpl.setRootTag(view);
                    textSecondaryBindingImpl.invalidateAll();
                    return textSecondaryBindingImpl;
                } else if ("layout/content_destination_details_0".equals(tag)) {
                    Object[] textPrimaryViews = LayoutBinding.mapBindings(bindingComponent, view, 5, null, TextPrimaryBindingImpl.sViewsWithIds);
                    TextPrimaryBindingImpl textPrimaryBindingImpl = new TextPrimaryBindingImpl(bindingComponent, view, (TextView) textPrimaryViews[2]);
                    textPrimaryBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) textPrimaryViews[0]).setTag((Object) null);
                    textPrimaryBindingImpl.setRootTag(view);
                    textPrimaryBindingImpl.invalidateAll();
                    return textPrimaryBindingImpl;
                } else {
                    // The message names the layout but not which variant was expected, since
                    // either prefix would have been accepted.
                    throw new IllegalArgumentException(T_2.a(tag, "The tag for content_destination_details is invalid. Received: "));
                }
            case 8:
                if ("layout/content_image_multiple_text_0".equals(tag)) {
                    Object[] labelViews = LayoutBinding.mapBindings(bindingComponent, view, 5, null, LabelBindingImpl.sViewsWithIds);
                    LabelBindingImpl labelBindingImpl = new LabelBindingImpl(bindingComponent, view, (TextView) labelViews[2]);
                    labelBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) labelViews[0]).setTag((Object) null);
                    labelBindingImpl.setRootTag(view);
                    labelBindingImpl.invalidateAll();
                    return labelBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for content_image_multiple_text is invalid. Received: "));
            case 9:
                if ("layout/content_image_text_0".equals(tag)) {
                    // Three slots are mapped, and the only view the constructor takes is the root
                    // itself at index 0.
                    Object[] constraintOnlyViews = LayoutBinding.mapBindings(bindingComponent, view, 3, null, ConstraintOnlyBindingImpl.sViewsWithIds);
                    ConstraintOnlyBindingImpl constraintOnlyBindingImpl = new ConstraintOnlyBindingImpl(bindingComponent, view, (ConstraintLayout) constraintOnlyViews[0]);
                    constraintOnlyBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) constraintOnlyBindingImpl.rootView).setTag((Object) null);
                    // Tags the root view with its binding.
                    view.setTag(2131362162, constraintOnlyBindingImpl);
                    // invalidateAll runs only after the binding is stored on the view, the same
                    // order as in the setRootTag branches.
                    constraintOnlyBindingImpl.invalidateAll();
                    return constraintOnlyBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for content_image_text is invalid. Received: "));
            case 10:
                // Case 10, like case 7, picks between a landscape binding class and a default one
                // by the tag's prefix. Both map five slots and pass the ImageView at index 1.
                if ("layout-land/content_navigation_0".equals(tag)) {
                    Object[] contentNavigationLandViews = LayoutBinding.mapBindings(bindingComponent, view, 5, null, ContentNavigationLandBinding.sViewsWithIds);
                    ContentNavigationLandBinding contentNavigationLandBinding = new ContentNavigationLandBinding(bindingComponent, view, (ImageView) contentNavigationLandViews[1]);
                    contentNavigationLandBinding.dirtyFlags = -1;
                    ((ConstraintLayout) contentNavigationLandViews[0]).setTag((Object) null);
                    contentNavigationLandBinding.setRootTag(view);
                    contentNavigationLandBinding.invalidateAll();
                    return contentNavigationLandBinding;
                } else if ("layout/content_navigation_0".equals(tag)) {
                    // Default variant, reached only when the tag is not the landscape one.
                    Object[] iconViews = LayoutBinding.mapBindings(bindingComponent, view, 5, null, IconBindingImpl.sViewsWithIds);
                    IconBindingImpl iconBindingImpl = new IconBindingImpl(bindingComponent, view, (ImageView) iconViews[1]);
                    iconBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) iconViews[0]).setTag((Object) null);
                    iconBindingImpl.setRootTag(view);
                    iconBindingImpl.invalidateAll();
                    return iconBindingImpl;
                } else {
                    throw new IllegalArgumentException(T_2.a(tag, "The tag for content_navigation is invalid. Received: "));
                }
            case 11:
                if ("layout/content_parking_0".equals(tag)) {
                    // The largest layout here, with 19 slots. Fourteen of them, taken from indices
                    // between 1 and 18 in a non-sequential order, go to the constructor, whose
                    // parameter order must stay aligned with these indices.
                    Object[] contentParkingViews = LayoutBinding.mapBindings(bindingComponent, view, 19, null, ContentParkingBinding.sViewsWithIds);
                    ContentParkingBinding contentParkingBinding = new ContentParkingBinding(bindingComponent, view, (TextView) contentParkingViews[10], (RelativeLayout) contentParkingViews[18], (LinearLayout) contentParkingViews[15], (ImageView) contentParkingViews[4], (TextView) contentParkingViews[8], (LinearLayout) contentParkingViews[1], (LinearLayout) contentParkingViews[12], (View) contentParkingViews[2], (TextView) contentParkingViews[9], (ProgressBar) contentParkingViews[11], (ProgressBar) contentParkingViews[7], (TextView) contentParkingViews[14], (TextView) contentParkingViews[5], (TextView) contentParkingViews[17]);
                    contentParkingBinding.dirtyFlags = -1;
                    ((ConstraintLayout) contentParkingViews[0]).setTag((Object) null);
                    contentParkingBinding.setRootTag(view);
                    contentParkingBinding.invalidateAll();
                    return contentParkingBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for content_parking is invalid. Received: "));
            case 12:
                if ("layout/crowd_button_0".equals(tag)) {
                    // A null id table and a count of 1 means only the root is mapped; the root is
                    // itself the Button the binding exposes.
                    Object[] crowdButtonViews = LayoutBinding.mapBindings(bindingComponent, view, 1, null, (SparseIntArray) null);
                    CrowdButtonBinding crowdButtonBinding = new CrowdButtonBinding(bindingComponent, view, (Button) crowdButtonViews[0]);
                    crowdButtonBinding.dirtyFlags = -1;
                    ((Button) crowdButtonBinding.rootView).setTag((Object) null);
                    // Stores the binding on the root under the key 2131362162 directly, instead of
                    // through setRootTag. Every single-view layout in this method and the
                    // Compose-hosting ones take this path.
                    view.setTag(2131362162, crowdButtonBinding);
                    crowdButtonBinding.invalidateAll();
                    return crowdButtonBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for crowd_button is invalid. Received: "));
            case 13:
                if ("layout/custom_menu_button_0".equals(tag)) {
                    // Same as crowd_button: a single Button that is both root and bound view.
                    Object[] customMenuButtonViews = LayoutBinding.mapBindings(bindingComponent, view, 1, null, (SparseIntArray) null);
                    CustomMenuButtonBinding customMenuButtonBinding = new CustomMenuButtonBinding(bindingComponent, view, (Button) customMenuButtonViews[0]);
                    customMenuButtonBinding.dirtyFlags = -1;
                    customMenuButtonBinding.rootView.setTag((Object) null);
                    view.setTag(2131362162, customMenuButtonBinding);
                    customMenuButtonBinding.invalidateAll();
                    return customMenuButtonBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for custom_menu_button is invalid. Received: "));
            case 14:
                if ("layout/description_text_0".equals(tag)) {
                    // A single TextView that is both root and bound view, mapped with no id table.
                    Object[] descriptionTextViews = LayoutBinding.mapBindings(bindingComponent, view, 1, null, (SparseIntArray) null);
                    DescriptionTextBinding descriptionTextBinding = new DescriptionTextBinding(bindingComponent, view, (TextView) descriptionTextViews[0]);
                    descriptionTextBinding.dirtyFlags = -1;
                    descriptionTextBinding.rootView.setTag((Object) null);
                    view.setTag(2131362162, descriptionTextBinding);
                    descriptionTextBinding.invalidateAll();
                    return descriptionTextBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for description_text is invalid. Received: "));
            case 15:
                if ("layout/dropped_pin_bottom_sheet_dialog_0".equals(tag)) {
                    // Four slots are mapped, but as in case 4 only the root at index 0 is used;
                    // the constructor gets the view and 0.
                    Object[] droppedPinViews = LayoutBinding.mapBindings(bindingComponent, view, 4, null, DroppedPinBottomSheetDialogBinding.sViewsWithIds);
                    DroppedPinBottomSheetDialogBinding droppedPinBottomSheetDialogBinding = new DroppedPinBottomSheetDialogBinding(view, 0, bindingComponent);
                    droppedPinBottomSheetDialogBinding.dirtyFlags = -1;
                    ((RelativeLayout) droppedPinViews[0]).setTag((Object) null);
                    droppedPinBottomSheetDialogBinding.setRootTag(view);
                    droppedPinBottomSheetDialogBinding.invalidateAll();
                    return droppedPinBottomSheetDialogBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for dropped_pin_bottom_sheet_dialog is invalid. Received: "));
            case 16:
                if ("layout/event_dialog_0".equals(tag)) {
                    // Eight slots are mapped; six of them, from index 1 to 7 excluding 4, go to
                    // the constructor: four TextViews, a ProgressBar and a RecyclerView.
                    Object[] eventDialogViews = LayoutBinding.mapBindings(bindingComponent, view, 8, null, EventDialogBinding.sViewsWithIds);
                    EventDialogBinding eventDialogBinding = new EventDialogBinding(bindingComponent, view, (TextView) eventDialogViews[1], (TextView) eventDialogViews[2], (TextView) eventDialogViews[3], (TextView) eventDialogViews[6], (ProgressBar) eventDialogViews[5], (RecyclerView) eventDialogViews[7]);
                    eventDialogBinding.dirtyFlags = -1;
                    ((LinearLayout) eventDialogViews[0]).setTag((Object) null);
                    eventDialogBinding.setRootTag(view);
                    eventDialogBinding.invalidateAll();
                    return eventDialogBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for event_dialog is invalid. Received: "));
            case 17:
                if ("layout/image_recycler_item_0".equals(tag)) {
                    // Like case 2, the binding is built directly from the view. This method does
                    // no mapping, clearing, dirtyFlags setting or invalidation here.
                    return new ImageRecyclerItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for image_recycler_item is invalid. Received: "));
            case 18:
                // The check is inverted compared with the other cases, throwing first and falling
                // through to the build on a match; the result is the same.
                if (!"layout/info_text_0".equals(tag)) {
                    throw new IllegalArgumentException(T_2.a(tag, "The tag for info_text is invalid. Received: "));
                }
                // Five slots are mapped; the constructor takes the TextViews at 4 and 1 and the
                // ProgressBar at 3, in that order.
                Object[] infoTextViews = LayoutBinding.mapBindings(bindingComponent, view, 5, null, InfoTextBinding.sViewsWithIds);
                InfoTextBinding infoTextBinding = new InfoTextBinding(bindingComponent, view, (TextView) infoTextViews[4], (TextView) infoTextViews[1], (ProgressBar) infoTextViews[3]);
                infoTextBinding.dirtyFlags = -1;
                ((LinearLayout) infoTextViews[0]).setTag((Object) null);
                infoTextBinding.setRootTag(view);
                infoTextBinding.invalidateAll();
                return infoTextBinding;
            case 19:
                if ("layout/qars_menu_0".equals(tag)) {
                    // Two slots: the ConstraintLayout root at 0, which the constructor also
                    // receives, and a ComposeView at 1.
                    Object[] qarsMenuViews = LayoutBinding.mapBindings(bindingComponent, view, 2, null, QarsMenuBinding.sViewsWithIds);
                    QarsMenuBinding qarsMenuBinding = new QarsMenuBinding(bindingComponent, view, (ConstraintLayout) qarsMenuViews[0], (ComposeView) qarsMenuViews[1]);
                    qarsMenuBinding.dirtyFlags = -1;
                    qarsMenuBinding.rootView.setTag((Object) null);
                    // Compose-hosting layouts attach the binding with the explicit key, like the
                    // single-view layouts above.
                    view.setTag(2131362162, qarsMenuBinding);
                    qarsMenuBinding.invalidateAll();
                    return qarsMenuBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for qars_menu is invalid. Received: "));
            case 20:
                if ("layout/rich_poi_menu_0".equals(tag)) {
                    // Same shape as qars_menu: a ConstraintLayout root and one ComposeView, both
                    // given to the constructor.
                    Object[] richPoiMenuViews = LayoutBinding.mapBindings(bindingComponent, view, 2, null, RichPoiMenuBinding.sViewsWithIds);
                    RichPoiMenuBinding richPoiMenuBinding = new RichPoiMenuBinding(bindingComponent, view, (ConstraintLayout) richPoiMenuViews[0], (ComposeView) richPoiMenuViews[1]);
                    richPoiMenuBinding.dirtyFlags = -1;
                    richPoiMenuBinding.rootView.setTag((Object) null);
                    view.setTag(2131362162, richPoiMenuBinding);
                    richPoiMenuBinding.invalidateAll();
                    return richPoiMenuBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for rich_poi_menu is invalid. Received: "));
            case 21:
                if ("layout/section_command_0".equals(tag)) {
                    // Two slots: the root ConstraintLayout and a Button at index 1, both passed to
                    // the constructor.
                    Object[] sectionCommandViews = LayoutBinding.mapBindings(bindingComponent, view, 2, null, SectionCommandBinding.sViewsWithIds);
                    SectionCommandBinding sectionCommandBinding = new SectionCommandBinding(bindingComponent, view, (ConstraintLayout) sectionCommandViews[0], (Button) sectionCommandViews[1]);
                    sectionCommandBinding.dirtyFlags = -1;
                    sectionCommandBinding.rootView.setTag((Object) null);
                    view.setTag(2131362162, sectionCommandBinding);
                    sectionCommandBinding.invalidateAll();
                    return sectionCommandBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_command is invalid. Received: "));
            case 22:
                if ("layout/section_content_main_0".equals(tag)) {
                    // Only the root LinearLayout is mapped and bound, so no id table is needed.
                    Object[] sectionContentMainViews = LayoutBinding.mapBindings(bindingComponent, view, 1, null, (SparseIntArray) null);
                    SectionContentMainBinding sectionContentMainBinding = new SectionContentMainBinding(bindingComponent, view, (LinearLayout) sectionContentMainViews[0]);
                    sectionContentMainBinding.dirtyFlags = -1;
                    sectionContentMainBinding.rootView.setTag((Object) null);
                    view.setTag(2131362162, sectionContentMainBinding);
                    sectionContentMainBinding.invalidateAll();
                    return sectionContentMainBinding;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_content_main is invalid. Received: "));
            case 23:
                if ("layout/section_image_viewer_0".equals(tag)) {
                    // Two slots: a FrameLayout root at 0 and the ImageButton at 1, which the
                    // constructor takes.
                    Object[] imageButtonViews = LayoutBinding.mapBindings(bindingComponent, view, 2, null, ImageButtonBindingImpl.sViewsWithIds);
                    ImageButtonBindingImpl imageButtonBindingImpl = new ImageButtonBindingImpl(bindingComponent, view, (ImageButton) imageButtonViews[1]);
                    imageButtonBindingImpl.dirtyFlags = -1;
                    ((FrameLayout) imageButtonViews[0]).setTag((Object) null);
                    imageButtonBindingImpl.setRootTag(view);
                    imageButtonBindingImpl.invalidateAll();
                    return imageButtonBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_image_viewer is invalid. Received: "));
            case 24:
                if ("layout/section_info_main_0".equals(tag)) {
                    // A single LinearLayout serves as both root and bound view.
                    Object[] linearContainerViews = LayoutBinding.mapBindings(bindingComponent, view, 1, null, (SparseIntArray) null);
                    LinearContainerBindingImpl linearContainerBindingImpl = new LinearContainerBindingImpl(bindingComponent, view, (LinearLayout) linearContainerViews[0]);
                    linearContainerBindingImpl.dirtyFlags = -1;
                    linearContainerBindingImpl.rootView.setTag((Object) null);
                    view.setTag(2131362162, linearContainerBindingImpl);
                    linearContainerBindingImpl.invalidateAll();
                    return linearContainerBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_info_main is invalid. Received: "));
            case 25:
                if ("layout/section_loading_indicator_0".equals(tag)) {
                    // Three slots: the root at 0 plus a plain View at 1 and a ProgressBar at 2.
                    Object[] progressIndicatorViews = LayoutBinding.mapBindings(bindingComponent, view, 3, null, ProgressIndicatorBindingImpl.sViewsWithIds);
                    ProgressIndicatorBindingImpl progressIndicatorBindingImpl = new ProgressIndicatorBindingImpl(bindingComponent, view, (View) progressIndicatorViews[1], (ProgressBar) progressIndicatorViews[2]);
                    progressIndicatorBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) progressIndicatorViews[0]).setTag((Object) null);
                    progressIndicatorBindingImpl.setRootTag(view);
                    progressIndicatorBindingImpl.invalidateAll();
                    return progressIndicatorBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_loading_indicator is invalid. Received: "));
            case 26:
                if ("layout/section_media_gallery_0".equals(tag)) {
                    // Two slots: the ConstraintLayout root and a RecyclerView at 1.
                    Object[] recyclerListViews = LayoutBinding.mapBindings(bindingComponent, view, 2, null, RecyclerListBindingImpl.sViewsWithIds);
                    RecyclerListBindingImpl recyclerListBindingImpl = new RecyclerListBindingImpl(bindingComponent, view, (RecyclerView) recyclerListViews[1]);
                    recyclerListBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) recyclerListViews[0]).setTag((Object) null);
                    recyclerListBindingImpl.setRootTag(view);
                    recyclerListBindingImpl.invalidateAll();
                    return recyclerListBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_media_gallery is invalid. Received: "));
            case 27:
                if ("layout/section_menu_action_0".equals(tag)) {
                    // Three slots are mapped; the constructor takes the FrameLayout root at 0 and
                    // a ConstraintLayout at 2, so index 1 is not passed on.
                    Object[] frameConstraintViews = LayoutBinding.mapBindings(bindingComponent, view, 3, null, FrameConstraintBindingImpl.sViewsWithIds);
                    FrameConstraintBindingImpl frameConstraintBindingImpl = new FrameConstraintBindingImpl(bindingComponent, view, (FrameLayout) frameConstraintViews[0], (ConstraintLayout) frameConstraintViews[2]);
                    frameConstraintBindingImpl.dirtyFlags = -1;
                    frameConstraintBindingImpl.rootView.setTag((Object) null);
                    view.setTag(2131362162, frameConstraintBindingImpl);
                    frameConstraintBindingImpl.invalidateAll();
                    return frameConstraintBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_menu_action is invalid. Received: "));
            case 28:
                if ("layout/section_poi_info_0".equals(tag)) {
                    // Nine slots are mapped; six views from indices 1 to 7 go to the constructor
                    // in a mixed order, and indices 5 and 8 are not passed.
                    Object[] textStatsProgressViews = LayoutBinding.mapBindings(bindingComponent, view, 9, null, TextStatsProgressBindingImpl.sViewsWithIds);
                    TextStatsProgressBindingImpl textStatsProgressBindingImpl = new TextStatsProgressBindingImpl(bindingComponent, view, (TextView) textStatsProgressViews[1], (TextView) textStatsProgressViews[2], (TextView) textStatsProgressViews[7], (TextView) textStatsProgressViews[4], (TextView) textStatsProgressViews[3], (ProgressBar) textStatsProgressViews[6]);
                    textStatsProgressBindingImpl.dirtyFlags = -1;
                    ((LinearLayout) textStatsProgressViews[0]).setTag((Object) null);
                    textStatsProgressBindingImpl.setRootTag(view);
                    textStatsProgressBindingImpl.invalidateAll();
                    return textStatsProgressBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for section_poi_info is invalid. Received: "));
            case 29:
                if ("layout/special_poi_menu_0".equals(tag)) {
                    // Two slots: a ConstraintLayout root and a ComposeView, handled like qars_menu
                    // and rich_poi_menu.
                    Object[] composeContainerViews = LayoutBinding.mapBindings(bindingComponent, view, 2, null, ComposeContainerBindingImpl.sViewsWithIds);
                    ComposeContainerBindingImpl composeContainerBindingImpl = new ComposeContainerBindingImpl(bindingComponent, view, (ConstraintLayout) composeContainerViews[0], (ComposeView) composeContainerViews[1]);
                    composeContainerBindingImpl.dirtyFlags = -1;
                    composeContainerBindingImpl.rootView.setTag((Object) null);
                    view.setTag(2131362162, composeContainerBindingImpl);
                    composeContainerBindingImpl.invalidateAll();
                    return composeContainerBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for special_poi_menu is invalid. Received: "));
            case 30:
                if ("layout/stadium_main_menu_0".equals(tag)) {
                    // Three slots are mapped, but the constructor takes only the root at 0 and the
                    // ComposeView at 2.
                    Object[] composeOverlayViews = LayoutBinding.mapBindings(bindingComponent, view, 3, null, ComposeOverlayBindingImpl.sViewsWithIds);
                    ComposeOverlayBindingImpl composeOverlayBindingImpl = new ComposeOverlayBindingImpl(bindingComponent, view, (ConstraintLayout) composeOverlayViews[0], (ComposeView) composeOverlayViews[2]);
                    composeOverlayBindingImpl.dirtyFlags = -1;
                    composeOverlayBindingImpl.rootView.setTag((Object) null);
                    view.setTag(2131362162, composeOverlayBindingImpl);
                    composeOverlayBindingImpl.invalidateAll();
                    return composeOverlayBindingImpl;
                }
                throw new IllegalArgumentException(T_2.a(tag, "The tag for stadium_main_menu is invalid. Received: "));
            // Not reachable with the current table, since every stored value has a case. It keeps
            // an unmatched case number from falling out of the switch and returns null like an
            // unknown id.
            default:
                return null;
        }
    }

    /**
     * Handles layouts whose inflation gives several root views. Only case 2 is supported here; any
     * other known id returns null rather than throwing, even when it would bind as a single view
     * in getDataBinder.
     */
    @Override
    public final LayoutBinding getDataBinderForViews(BindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before the table is read, so the first element can be read
        // safely below.
        if (views.length == 0) {
            return null;
        }
        // The lookup and the 0-means-unknown rule are the same as in getDataBinder.
        int index = layoutIdToIndex.get(layoutId);
        if (index <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the other roots are passed on without inspection.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: a layoutId of 2131558519 maps to 2, so a first view tagged
        // "layout/container_bottom_menu_base_0" gives a ScrollContainerBindingImpl over all the
        // given views.
        if (index == 2) {
            if ("layout/container_bottom_menu_base_0".equals(tag)) {
                // The whole array goes to the constructor, whereas getDataBinder wraps its single
                // view in a one-element array for the same type.
                return new ScrollContainerBindingImpl(bindingComponent, views);
            }
            throw new IllegalArgumentException(T_2.a(tag, "The tag for container_bottom_menu_base is invalid. Received: "));
        }
        // Any known layout other than case 2 ends here with null, after its tag has been checked
        // to be present.
        return null;
    }
}
