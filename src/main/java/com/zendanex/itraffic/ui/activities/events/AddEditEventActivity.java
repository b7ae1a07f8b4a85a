/*
 * Runs a form for creating or editing an Event, with rows for name, category, start and end time,
 * details, website, destination and image. onCreate checks that the layout holds every required
 * child view, builds a SearchFormBinding from them, and takes the event from the intent extras or
 * creates a new one. It then publishes the event to UrlStorage.instance.info and wires a listener
 * to each row. onResume reads the event back from that shared slot and refreshes each row,
 * switching between an empty prompt row and a filled card or item. Time changes come back through
 * the DateTimeChangeListener callbacks, the category is picked in a dialog, and the location is
 * picked in a separate activity.
 */
package com.zendanex.itraffic.ui.activities.events;

import app.map.model.AnchorPosition;
import app.map.model.MapIcon;
import app.map.model.MapSymbol;
import app.map.model.MapSymbolLayer;

import app.events.listeners.AddEditEventCheckedListener;
import app.events.listeners.AddEditEventClickListener;
import app.events.listeners.EventAndRouteClickListener;
import app.events.listeners.EventAndRouteSuggestionClickListener;
import app.events.listeners.EventEditorActionListener;
import app.events.listeners.EventNameWatcher;
import app.events.listeners.EventTimePickerClickListener;
import app.events.listeners.ImageAndLocationClickListener;
import app.events.listeners.MultiActionClickListener;
import app.events.listeners.NavigationClickListener;
import app.events.listeners.PagerClickListener;
import app.events.listeners.ServiceAdapter;
import app.events.listeners.StartActivityClickListener;

import app.clicks.ViewActionClickListener;
import app.geo.listeners.ClickListener;

import app.map.MapFragment;
import app.map.MapFragmentBuilder;
import app.map.MapPayload;
import app.map.ui.BaseActivity;

import app.bindings.SwitchOptionsBinding;
import app.databinding2.ItemRowBinding;
import app.databinding2.RelativeImageTextBinding;
import app.databinding2.SearchFormBinding;

import app.util2.MapUtils;
import ui.helpers.ViewHelper;
import ui.picker.SublimePickerFragment;
import app.navigation.utils.MapLanguages;
import app.util.AppUtils;
import app.stores.EventCategoryStore;
import storage.UrlStorage;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.msgmaps.map.constants.MapMode;
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor;
import com.zendanex.itraffic.ui.components.EditTextBackEvent;
import com.zendanex.itraffic.ui.utils.DateTimeChangeListener;
import com.zendanex.itraffic.ui.utils.EditCallback;
import com.zendanex.itraffic.ui.utils.EventDateTimePicker;
import com.zendanex.itraffic.ui.utils.EventEditState;
import com.zendanex.itraffic.ui.utils.ImageHandler;
import com.zendanex.itraffic.ui.utils.StartTimeSetListener;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.itraffic.utils.StatusBarIconMode;
import com.zendanex.msgcommons.entity.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class AddEditEventActivity extends BaseActivity implements DateTimeChangeListener, EditCallback {

    /**
     * The event being edited. onCreate receives or creates it, and onResume replaces this
     * reference with whatever UrlStorage.instance.info holds, so code that changes the event
     * between those steps should change the stored one.
     */
    public Event event;
    /**
     * Created at the end of onCreate with the image row's icon and the event's image URL. It
     * receives every activity result except request 1986, and its bottom sheet is dismissed in
     * onDestroy.
     */
    public ImageHandler imageHandler;
    /**
     * Valid only between onCreate and onDestroy: onCreate assigns it and onDestroy sets it to
     * null, and every update method reads views through it.
     */
    public SearchFormBinding binding;
    /**
     * Receives this activity for both constructor arguments. showDateTimePicker gives it the
     * current event and a fresh picker fragment each time.
     */
    public final EventDateTimePicker sublimePickerHelper = new EventDateTimePicker(this, this);
    /**
     * Offset between a dialog position and an index in the category name list; at 0, position 2
     * reads name index 2.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Edit-state helper that points back to this activity both as activity and as callback;
     * onDestroy unregisters it from the bus.
     */
    public final EventEditState imeBackHandler;
    /**
     * Null until the first onResume that finds a location; afterwards it is reused and only gets a
     * new symbol layer and camera update.
     */
    public MapFragment mapFragment;

    /**
     * Field initializers run before this body, so sublimePickerHelper already exists when the edit
     * state is wired up.
     */
    public AddEditEventActivity() {
        EventEditState editState = new EventEditState();
        editState.activity = this;
        editState.callback = this;
        imeBackHandler = editState;
    }

    /**
     * Swaps the name card for the editable field, fills it with the current name and asks for the
     * soft keyboard; updateNameView performs the reverse swap once a name is set.
     */
    public void showNameEditor() {
        binding.sectionHCard.setVisibility(View.GONE);
        binding.sectionHLayout.setVisibility(View.VISIBLE);
        EditText editText = binding.searchField;
        editText.setText(event.getName());
        editText.requestFocus();
        // Puts the caret after the last character, for example at 4 for a four-letter name, so
        // typing appends to the name.
        editText.setSelection(editText.getText().length());
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Tells BaseActivity that this screen has no navigation bar.
     */
    @Override
    public boolean hasNavigationBar() {
        return false;
    }

    @Override
    public StatusBarIconMode getStatusBarIconMode() {
        return StatusBarIconMode.DARK;
    }

    /**
     * Any missing required view stops creation with a NullPointerException, so none of the
     * listeners or state below are set up in that case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root must be a LinearLayout because of the cast on the
        // next line.
        View view = getLayoutInflater().inflate(2131558428, null, false);
        LinearLayout rootLayout = (LinearLayout) view;
        // Each lookup assigns its ID here first, so after a break this names the view that was
        // absent.
        int missingId;
        // Every required child view is looked up in turn; the first missing one aborts with its resource name.
        requiredViews:
        {
            missingId = 2131362080;
            RelativeLayout sectionBLayout = (RelativeLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionBLayout == null) break requiredViews;
            missingId = 2131362081;
            View sectionBBindingView = ViewHelper.findChildViewById(missingId, view);
            if (sectionBBindingView == null) break requiredViews;
            // Binding happens only after the null check, so bind never receives a missing view.
            RelativeImageTextBinding sectionBBinding = RelativeImageTextBinding.bind(sectionBBindingView);
            missingId = 2131362082;
            View sectionBItemView = ViewHelper.findChildViewById(missingId, view);
            if (sectionBItemView == null) break requiredViews;
            ItemRowBinding sectionBItem = ItemRowBinding.bind(sectionBItemView);
            missingId = 2131362158;
            View sectionBSwitchView = ViewHelper.findChildViewById(missingId, view);
            if (sectionBSwitchView == null) break requiredViews;
            SwitchOptionsBinding sectionBSwitch = SwitchOptionsBinding.bind(sectionBSwitchView);
            missingId = 2131362217;
            RelativeLayout sectionCLayout = (RelativeLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionCLayout == null) break requiredViews;
            missingId = 2131362218;
            View sectionCBindingView = ViewHelper.findChildViewById(missingId, view);
            if (sectionCBindingView == null) break requiredViews;
            RelativeImageTextBinding sectionCBinding = RelativeImageTextBinding.bind(sectionCBindingView);
            missingId = 2131362219;
            CardView sectionCCard = (CardView) ViewHelper.findChildViewById(missingId, view);
            if (sectionCCard == null) break requiredViews;
            missingId = 2131362216;
            TextView sectionCTitle = (TextView) ViewHelper.findChildViewById(missingId, view);
            if (sectionCTitle == null) break requiredViews;
            missingId = 2131362292;
            RelativeLayout sectionDLayout = (RelativeLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionDLayout == null) break requiredViews;
            missingId = 2131362293;
            View sectionDBindingView = ViewHelper.findChildViewById(missingId, view);
            if (sectionDBindingView == null) break requiredViews;
            RelativeImageTextBinding sectionDBinding = RelativeImageTextBinding.bind(sectionDBindingView);
            missingId = 2131362294;
            View sectionDItemView = ViewHelper.findChildViewById(missingId, view);
            if (sectionDItemView == null) break requiredViews;
            ItemRowBinding sectionDItem = ItemRowBinding.bind(sectionDItemView);
            missingId = 2131362310;
            ImageView sectionDIcon = (ImageView) ViewHelper.findChildViewById(missingId, view);
            if (sectionDIcon == null) break requiredViews;
            missingId = 2131362311;
            RelativeLayout sectionELayout = (RelativeLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionELayout == null) break requiredViews;
            missingId = 2131362585;
            CheckBox sectionECheck = (CheckBox) ViewHelper.findChildViewById(missingId, view);
            if (sectionECheck == null) break requiredViews;
            missingId = 2131362645;
            RelativeLayout sectionFLayout = (RelativeLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionFLayout == null) break requiredViews;
            missingId = 2131362646;
            View sectionFBindingView = ViewHelper.findChildViewById(missingId, view);
            if (sectionFBindingView == null) break requiredViews;
            RelativeImageTextBinding sectionFBinding = RelativeImageTextBinding.bind(sectionFBindingView);
            missingId = 2131362647;
            View sectionFItemView = ViewHelper.findChildViewById(missingId, view);
            if (sectionFItemView == null) break requiredViews;
            ItemRowBinding sectionFItem = ItemRowBinding.bind(sectionFItemView);
            // These lookups are only checked, not kept. The map container must exist because
            // onResume adds the map fragment into R.id.map.
            missingId = R.id.map;
            if ((FrameLayout) ViewHelper.findChildViewById(missingId, view) == null) break requiredViews;
            missingId = 2131362908;
            if (ViewHelper.findChildViewById(missingId, view) == null) break requiredViews;
            missingId = 2131363102;
            if ((ScrollView) ViewHelper.findChildViewById(missingId, view) == null) break requiredViews;
            missingId = 2131363240;
            RelativeLayout sectionGLayout = (RelativeLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionGLayout == null) break requiredViews;
            missingId = 2131363241;
            View sectionGBindingView = ViewHelper.findChildViewById(missingId, view);
            if (sectionGBindingView == null) break requiredViews;
            RelativeImageTextBinding sectionGBinding = RelativeImageTextBinding.bind(sectionGBindingView);
            missingId = 2131363242;
            View sectionGItemView = ViewHelper.findChildViewById(missingId, view);
            if (sectionGItemView == null) break requiredViews;
            ItemRowBinding sectionGItem = ItemRowBinding.bind(sectionGItemView);
            missingId = 2131363399;
            if ((RelativeLayout) ViewHelper.findChildViewById(missingId, view) == null) break requiredViews;
            missingId = 2131363400;
            LinearLayout sectionHLayout = (LinearLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionHLayout == null) break requiredViews;
            missingId = 2131363401;
            CardView sectionHCard = (CardView) ViewHelper.findChildViewById(missingId, view);
            if (sectionHCard == null) break requiredViews;
            missingId = 2131363403;
            EditTextBackEvent searchField = (EditTextBackEvent) ViewHelper.findChildViewById(missingId, view);
            if (searchField == null) break requiredViews;
            missingId = 2131363405;
            TextView sectionITitle = (TextView) ViewHelper.findChildViewById(missingId, view);
            if (sectionITitle == null) break requiredViews;
            missingId = 2131363433;
            View divider = ViewHelper.findChildViewById(missingId, view);
            if (divider == null) break requiredViews;
            missingId = 2131363508;
            RelativeLayout sectionJLayout = (RelativeLayout) ViewHelper.findChildViewById(missingId, view);
            if (sectionJLayout == null) break requiredViews;
            missingId = 2131363509;
            View sectionJBindingView = ViewHelper.findChildViewById(missingId, view);
            if (sectionJBindingView == null) break requiredViews;
            RelativeImageTextBinding sectionJBinding = RelativeImageTextBinding.bind(sectionJBindingView);
            missingId = 2131363510;
            CardView sectionKCard = (CardView) ViewHelper.findChildViewById(missingId, view);
            if (sectionKCard == null) break requiredViews;
            missingId = 2131363506;
            TextView sectionKTitle = (TextView) ViewHelper.findChildViewById(missingId, view);
            if (sectionKTitle == null) break requiredViews;
            // Built only once every lookup succeeded; the argument order must match the
            // SearchFormBinding constructor.
            binding = new SearchFormBinding(rootLayout, sectionBLayout, sectionBBinding, sectionBItem, sectionBSwitch,
                    sectionCLayout, sectionCBinding, sectionCCard, sectionCTitle, sectionDLayout,
                    sectionDBinding, sectionDItem, sectionDIcon, sectionELayout, sectionECheck,
                    sectionFLayout, sectionFBinding, sectionFItem, sectionGLayout, sectionGBinding,
                    sectionGItem, sectionHLayout, sectionHCard, searchField, sectionITitle,
                    divider, sectionJLayout, sectionJBinding, sectionKCard, sectionKTitle);
            // The content view is set only after the binding is complete, so a failed lookup never
            // shows a half-built screen.
            setContentView(rootLayout);
            Bundle bundle = getIntent().getExtras();
            // Defaults to a fresh Event. A serialized EVENT extra replaces it, and a category
            // extra is then applied on top of either one.
            event = new Event();
            if (bundle != null) {
                if (bundle.getSerializable("EVENT") != null)
                    event = (Event) bundle.getSerializable("EVENT");
                // -1 is the default for an absent key, so any value of 0 or more is applied; for
                // example, extras with only EVENT_CATEGORY 5 give a new event with category 5.
                if (bundle.getInt("EVENT_CATEGORY", -1) > -1) {
                    event.setCategory(bundle.getInt("EVENT_CATEGORY"));
                }
            }
            // Must happen before onResume, which reads the event back from this slot.
            UrlStorage.instance.info = event;
            // Every listener receives this activity, and the integer arguments are passed to their
            // constructors unchanged.
            binding.searchField.addTextChangedListener(new EventNameWatcher(this));
            binding.sectionELayout.setOnClickListener(new EventAndRouteClickListener(0, this));
            ((TextView) binding.sectionBSwitch.firstOption).setOnClickListener(new ImageAndLocationClickListener(0, this));
            ((TextView) binding.sectionBSwitch.secondOption).setOnClickListener(new MultiActionClickListener(0, this));
            binding.divider.setOnClickListener(new NavigationClickListener(0, this));
            binding.sectionJLayout.setOnClickListener(new PagerClickListener(0, this));
            binding.sectionHCard.setOnClickListener(new ClickListener(1, this));
            binding.sectionCLayout.setOnClickListener(new StartActivityClickListener(this, 0));
            binding.sectionFLayout.setOnClickListener(new ViewActionClickListener(this, 1));
            binding.sectionGLayout.setOnClickListener(new EventAndRouteSuggestionClickListener(0, this));
            binding.sectionDLayout.setOnClickListener(new EventTimePickerClickListener(this));
            binding.sectionBLayout.setOnClickListener(new AddEditEventClickListener(this));
            binding.sectionECheck.setOnCheckedChangeListener(new AddEditEventCheckedListener(this));
            // Each prompt row and its filled item get the same text and icon, so swapping between
            // them keeps the label the same.
            binding.sectionJBinding.textView.setText(R.string.add_event_form_destination_text);
            binding.sectionJBinding.imageView.setImageResource(R.drawable.ic_ar_location_on);
            binding.sectionCBinding.textView.setText(R.string.add_event_form_info_text);
            binding.sectionCBinding.imageView.setImageResource(R.drawable.ic_ar_desc);
            binding.sectionFBinding.textView.setText(R.string.add_event_form_website_text);
            binding.sectionFBinding.imageView.setImageResource(R.drawable.ic_ar_javascript);
            binding.sectionFItem.titleView.setText(R.string.add_event_form_website_text);
            binding.sectionFItem.iconView.setImageResource(R.drawable.ic_ar_javascript);
            binding.sectionGBinding.textView.setText(R.string.add_event_form_start_time_text);
            binding.sectionGBinding.imageView.setImageResource(R.drawable.ic_ar_access_time);
            binding.sectionGItem.titleView.setText(R.string.add_event_form_start_time_text);
            binding.sectionGItem.iconView.setImageResource(R.drawable.ic_ar_access_time);
            binding.sectionDBinding.textView.setText(R.string.add_event_form_end_time_text);
            binding.sectionDBinding.imageView.setImageResource(R.drawable.ic_ar_access_time);
            binding.sectionDItem.titleView.setText(R.string.add_event_form_end_time_text);
            binding.sectionDItem.iconView.setImageResource(R.drawable.ic_ar_access_time);
            binding.sectionBBinding.textView.setText(R.string.add_event_form_category_text);
            binding.sectionBBinding.imageView.setImageResource(R.drawable.ic_ar_view_module);
            binding.sectionBItem.titleView.setText(R.string.add_event_form_category_text);
            binding.sectionBItem.iconView.setImageResource(R.drawable.ic_ar_view_module);
            // The search field also handles the keyboard's action key and its back key through
            // these listeners.
            binding.searchField.setOnEditorActionListener(new EventEditorActionListener(this));
            binding.searchField.setOnEditTextImeBackListener(new ServiceAdapter(this));
            // A checked box means the event has no location, so the destination row is hidden;
            // unchecked shows it.
            if (NavigationUtils.hasNoLocation(event)) {
                binding.sectionECheck.setChecked(true);
                binding.sectionJLayout.setVisibility(View.GONE);
            } else {
                binding.sectionECheck.setChecked(false);
                binding.sectionJLayout.setVisibility(View.VISIBLE);
            }
            // Created last because it needs the bound image view and the final event.
            imageHandler = new ImageHandler(this, binding.sectionDIcon, event.getImageUrl());
            // Returning here skips the exception below, which is reached only through a break.
            return;
        }
        // Turns the numeric ID into its resource name so the exception message says which view is
        // missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds one visible symbol at the event's location with the pin icon offset by 36,36. The
     * layer name must match the one listed in the layer order in onResume, and the event must have
     * a location; onResume calls this only in that case.
     */
    public final MapSymbolLayer createLocationSymbolLayer() {
        MapIcon mapIcon = new MapIcon("EventLocationImage", R.drawable.bg_map_pin,
                new AnchorPosition.OffsetAnchor(36.0F, 36.0F));
        MapSymbol mapSymbol = new MapSymbol(0, null, null, null, event.getLocation().getLatitude(),
                event.getLocation().getLongitude(), mapIcon, null, null, true);
        return new MapSymbolLayer("addEditEventSymbollayer", Collections.singleton(mapSymbol), -1.0F, -1.0F, false,
                null, null, false, false, QmicMapSymbolAnchor.CENTER, null);
    }

    /**
     * Wraps the event's single coordinate in a list payload. onResume uses it as the initial zoom
     * for a new map and as the camera update for an existing one.
     */
    public final MapPayload.ListPayload buildLocationSource() {
        List<LatLng> judgeCoordinates = new ArrayList<>();
        LatLng loc = new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude());
        judgeCoordinates.add(loc);
        return new MapPayload.ListPayload(judgeCoordinates, false);
    }

    /**
     * Sets the subtitle from the new start time, using the abbreviated month, day, 12-hour time
     * and AM/PM pattern. updateStartTimeView then sets the same text again and switches the start
     * row to its filled item.
     */
    @Override
    public void onStartTimeChanged() {
        binding.sectionGItem.subtitleView.setText(DateFormat
                .format("MMM d , h:mm a", new Date(event.getStartTimestampMillis()))
                .toString());
        updateStartTimeView();
    }

    /**
     * Same as onStartTimeChanged, for the end time and the end row.
     */
    @Override
    public void onEndTimeChanged() {
        binding.sectionDItem.subtitleView.setText(DateFormat
                .format("MMM d , h:mm a", new Date(event.getEndTimestampMillis()))
                .toString());
        updateEndTimeView();
    }

    /**
     * A null or empty name shows the editable field; otherwise the name appears on the card and
     * the field is hidden.
     */
    public void updateNameView() {
        if (AppUtils.isStringNotEmpty(event.getName())) {
            binding.sectionITitle.setText(event.getName());
            binding.sectionHCard.setVisibility(View.VISIBLE);
            binding.sectionHLayout.setVisibility(View.GONE);
        } else {
            binding.sectionHCard.setVisibility(View.GONE);
            binding.sectionHLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A timestamp above 0 counts as set. Zero or a negative value shows the empty prompt row
     * instead of the formatted time.
     */
    public void updateStartTimeView() {
        if (event.getStartTimestampMillis() > 0) {
            binding.sectionGItem.rootView.setVisibility(View.VISIBLE);
            binding.sectionGBinding.root.setVisibility(View.GONE);
            binding.sectionGItem.subtitleView.setText(DateFormat
                    .format("MMM d , h:mm a", new Date(event.getStartTimestampMillis())).toString());
        } else {
            binding.sectionGItem.rootView.setVisibility(View.GONE);
            binding.sectionGBinding.root.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors updateStartTimeView for the end timestamp.
     */
    public void updateEndTimeView() {
        if (event.getEndTimestampMillis() > 0) {
            binding.sectionDItem.rootView.setVisibility(View.VISIBLE);
            binding.sectionDBinding.root.setVisibility(View.GONE);
            binding.sectionDItem.subtitleView.setText(DateFormat
                    .format("MMM d , h:mm a", new Date(event.getEndTimestampMillis())).toString());
        } else {
            binding.sectionDItem.rootView.setVisibility(View.GONE);
            binding.sectionDBinding.root.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Category ids of 0 or less count as none, including the -1 that the dialog stores when no
     * name matches. Otherwise the subtitle is the name the store returns for the id.
     */
    public void updateCategoryView() {
        if (event.getCategory() > 0) {
            binding.sectionBItem.rootView.setVisibility(View.VISIBLE);
            binding.sectionBBinding.root.setVisibility(View.GONE);
            binding.sectionBItem.subtitleView.setText(EventCategoryStore.getInstance().getById(event.getCategory())
                    .getName());
        } else {
            binding.sectionBItem.rootView.setVisibility(View.GONE);
            binding.sectionBBinding.root.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the store's categories sorted by name with the current one preselected. The choice is
     * mapped back to an id by name, not by position in the store.
     */
    public void showCategoryDialog() {
        // The categories are copied so that sorting does not reorder the store's own list.
        ArrayList<EventCategory> eventCategories =
                new ArrayList<>(EventCategoryStore.getInstance().categories);
        Collections.sort(eventCategories, EventCategoryStore.getInstance().new EventCategoryNameComparator());
        final ArrayList<String> eventCategoryNames = new ArrayList<>();
        for (EventCategory eventCategory : eventCategories) {
            eventCategoryNames.add(eventCategory.getName());
        }
        final EventCategory currentEventCategory = EventCategoryStore.getInstance().getById(event.getCategory());
        // Stays -1 when the event has no known category, and -1 leaves every item unselected. For
        // sorted names Concert and Sport with current category Sport, the loop gives 1.
        int selectedId = -1;
        if (currentEventCategory != null)
            for (int i = 0; i < eventCategoryNames.size(); i++) {
                if (eventCategoryNames.get(i).equals(currentEventCategory.getName())) {
                    selectedId = DEFAULT_INDEX + i;
                    break;
                }
            }
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(this);
        materialDialog.content(R.string.add_edit_event_category_picker_title);
        // With names, the dialog gets a CharSequence array in sorted order; with none, it gets an
        // empty list.
        if (eventCategoryNames.size() > 0) {
            CharSequence[] eventCategoryArr = new CharSequence[eventCategoryNames.size()];
            int j = 0;
            for (String value : eventCategoryNames) {
                eventCategoryArr[j] = value.toString();
                j++;
            }
            materialDialog.items(eventCategoryArr);
        } else if (eventCategoryNames.size() == 0) {
            materialDialog.items(new ArrayList<>());
        }
        materialDialog.itemsCallbackSingleChoice(selectedId, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public final boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Reads the name at the tapped position in the sorted list; tapping position 0 in
                // the example above gives Concert.
                String name = (String) eventCategoryNames.get(position + AddEditEventActivity.DEFAULT_INDEX);
                // The first store category with a matching name wins, so duplicate names resolve
                // to the earliest one in the store's order, and no match leaves -1.
                int id = -1;
                for (EventCategory eventCategory : EventCategoryStore.getInstance().categories) {
                    if (name.equals(eventCategory.getName())) {
                        id = eventCategory.getId();
                        break;
                    }
                }
                event.setCategory(id);
                // Set directly from the picked name before updateCategoryView rewrites it from the
                // store or hides the item for an id of -1.
                binding.sectionBItem.subtitleView.setText(name);
                updateCategoryView();
                // Returning true accepts the selection.
                return true;
            }
        });
        materialDialog.show();
    }

    /**
     * Only one picker is open at a time: an earlier fragment is dismissed before a new one with a
     * StartTimeSetListener replaces it.
     */
    public void showDateTimePicker() {
        sublimePickerHelper.event = event;
        if (sublimePickerHelper.sublimePicker != null) {
            sublimePickerHelper.sublimePicker.dismiss();
        }
        (sublimePickerHelper.sublimePicker = new SublimePickerFragment()).listener =
                new StartTimeSetListener(sublimePickerHelper);
        // Preselects the event's start time when it has one, otherwise the current time.
        long selectedMillis = sublimePickerHelper.event.hasStartTimestampMillis()
                ? sublimePickerHelper.event.getStartTimestampMillis() : System.currentTimeMillis();
        // The picker reaches back one month from now.
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        sublimePickerHelper.showPicker(sublimePickerHelper.buildOptions(selectedMillis, monthAgo.getTimeInMillis()));
        // The fragment is shown only if the helper's activityRef still gives an activity whose
        // fragment manager can host it.
        if (sublimePickerHelper.activityRef.get() != null) {
            sublimePickerHelper.sublimePicker.show(sublimePickerHelper.activityRef.get().getSupportFragmentManager(), "SUBLIME_PICKER");
        }
    }

    /**
     * Passes the current location as the location extra only when one is set, and starts the
     * selector with request code 1986.
     */
    public void openLocationSelector() {
        Intent intent = new Intent(AddEditEventActivity.this,
                NewEventLocationSelectorActivity.class);
        if (event.getLocation() != null)
            intent.putExtra("location", MapUtils.toCoordinate(event.getLocation()));
        startActivityForResult(intent, 1986);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 1986 are not handled here; every other request code goes to the
        // image handler.
        if (requestCode != 1986)
            imageHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses the image bottom sheet and the picker so neither outlives the activity, then
     * unregisters the edit state and drops the picker and binding references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageHandler.bottomSheetDialog != null) {
            imageHandler.bottomSheetDialog.dismiss();
        }
        AppUtils.unregisterBus(imeBackHandler);
        if (sublimePickerHelper.sublimePicker != null) {
            sublimePickerHelper.sublimePicker.dismiss();
        }
        sublimePickerHelper.sublimePicker = null;
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is always reread from UrlStorage, not kept from onCreate. Whatever was stored
        // in its info while this screen was paused is what the form shows. onCreate must have
        // filled the cache before this runs.
        event = UrlStorage.instance.info;
        updateNameView();
        // With a location, the destination card shows the venue name, or the current-location
        // string when the venue name is empty, and the prompt row is hidden.
        if (event.getLocation() != null) {
            binding.sectionKCard.setVisibility(View.VISIBLE);
            binding.sectionJBinding.root.setVisibility(View.GONE);
            binding.sectionKTitle.setText(AppUtils.isStringNotEmpty(event.getVenueName()) ?
                    event.getVenueName() : getString(R.string.current_location_title));
            // The first time, builds a plain map with no own-location marker, POIs, speed cameras
            // or traffic. It starts zoomed on the event and lists the user location layer and the
            // event layer in a fixed order.
            if (mapFragment == null) {
                MapFragmentBuilder builder = new MapFragmentBuilder(MapMode.NORMAL);
                builder.setMapLanguage(MapLanguages.INSTANCE.getCurrentLanguage());
                builder.setMyLocation(false, false);
                builder.poisEnabled = false;
                builder.speedCamerasEnabled = false;
                builder.trafficEnabled = false;
                builder.initialZoom = buildLocationSource();
                MapSymbolLayer mapSymbolLayer = createLocationSymbolLayer();
                builder.symbolLayers.add(mapSymbolLayer);
                builder.addLayersOrder(CollectionsKt.listOf(new String[]{"user_current_location_layer", "addEditEventSymbollayer"}));
                mapFragment = builder.build();
                androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The tag lets the fragment manager find this map fragment inside the R.id.map
                // container checked for in onCreate.
                transaction.add(R.id.map, mapFragment, "TAG_MAP_FRAGMENT_ADD_EDIT_ACTIVITY");
                transaction.commit();
            } else {
                // Later resumes add a fresh event layer and move the camera, so a location changed
                // elsewhere is shown without rebuilding the map.
                mapFragment.addSymbolLayer(createLocationSymbolLayer());
                mapFragment.applyCameraUpdate(buildLocationSource(), null);
            }
        } else {
            binding.sectionKCard.setVisibility(View.GONE);
            binding.sectionJBinding.root.setVisibility(View.VISIBLE);
        }
        // The details card appears when any of description, phone or URL is non-empty. Its title
        // prefers the description, then phone and URL on two lines, then whichever one of them is
        // set.
        if (AppUtils.isStringNotEmpty(event.getDescription()) || AppUtils.isStringNotEmpty(event.getPhoneNumber()) ||
                AppUtils.isStringNotEmpty(event.getUrl())) {
            binding.sectionCCard.setVisibility(View.VISIBLE);
            binding.sectionCBinding.root.setVisibility(View.GONE);
            binding.sectionCTitle.setText(AppUtils.isStringNotEmpty(event.getDescription()) ? event.getDescription() :
                    AppUtils.isStringNotEmpty(event.getPhoneNumber()) && AppUtils.isStringNotEmpty(event.getUrl()) ?
                            event.getPhoneNumber() + "\n" + event.getUrl() :
                            AppUtils.isStringNotEmpty(event.getPhoneNumber()) ? event.getPhoneNumber() :
                                    (AppUtils.isStringNotEmpty(event.getUrl()) ? event.getUrl() : ""));
        } else {
            binding.sectionCCard.setVisibility(View.GONE);
            binding.sectionCBinding.root.setVisibility(View.VISIBLE);
        }
        // The website row shows the URL when there is one and otherwise falls back to the prompt
        // row.
        if (AppUtils.isStringNotEmpty(event.getUrl())) {
            binding.sectionFItem.rootView.setVisibility(View.VISIBLE);
            binding.sectionFBinding.root.setVisibility(View.GONE);
            binding.sectionFItem.subtitleView.setText(event.getUrl());
        } else {
            binding.sectionFItem.rootView.setVisibility(View.GONE);
            binding.sectionFBinding.root.setVisibility(View.VISIBLE);
        }
        // The time and category rows are refreshed last, from the event just read back from
        // storage.
        updateStartTimeView();
        updateEndTimeView();
        updateCategoryView();
    }
}
