/*
 * Shows one event's details screen. onCreate checks that every required view exists, builds the
 * binding, and reads the event id and time filter from the intent extras. findEventItem looks for
 * the event first among DestinationsStore destinations, then in EventStore. If neither has it, the
 * bottom row is hidden, a loading dialog appears, and a CrowdEventOperation fetch reports to
 * EventDetailsCallback on the main thread. onResume looks the event up again and, once found,
 * showEventDetails fills the panels from getEvent(). The click listeners and helpers receive this
 * activity, and onDestroy detaches the helpers and cancels the pending request before clearing the
 * binding.
 */
package com.zendanex.itraffic.ui.activities.events;

import app.clicks.ContributeClickListener;
import app.clicks.ReportCommentClickListener;
import app.clicks.SpeechClickListener;
import app.clicks.SubscribeClickListener;

import app.navigation.utils.ActionClickListener;
import app.navigation.utils.EventClickListener;
import app.navigation.utils.ImageClickListener;

import app.events.listeners.DialClickListener;
import app.events.listeners.NavigateClickListener;
import app.events.listeners.EventDetailsShareClickListener;
import app.events.listeners.EventDetailsCallback;
import app.events.listeners.EventDetailsRevealRunnable;

import display.MapPreviewBinding;
import app.events.EventTextFormatter;

import app.databinding2.ItemDividerBinding;
import app.databinding2.ScreenContentBinding;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.Event;
import com.zendanex.itraffic.utils.EventSubscriptionHelper;
import com.zendanex.itraffic.utils.NavigationStartHelper;
import com.zendanex.itraffic.utils.StatusBarIconMode;
import com.zendanex.itraffic.utils.DialogUtils;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.DestinationType;
import com.zendanex.msgcommons.operation.Operation;

import app.map.ui.BaseActivity;
import eventreport.ReportDialog;
import app.eventutil.EventHelper;
import app.stores.EventStore;
import app.sync3.DestinationsStore;
import app.util.AppUtils;
import app.snackbar2.CountFormatter;
import crowd.operation.CrowdEventOperation;
import ui.helpers.ViewHelper;
import app.location.LocationHolder;
import events.WorldCupEvent;
import retrofit2.Call;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class EventDetailsActivity extends BaseActivity {

    /**
     * Assigned once in onCreate after every required view was found, and set to null in onDestroy.
     */
    public ScreenContentBinding binding;
    /**
     * Assigned only when the event could not be found locally in onCreate.
     */
    public MaterialDialog loadingDialog;
    /**
     * Null until findEventItem resolves the event; getEvent and getDistanceText both read it.
     */
    public Destination eventItem;
    /**
     * Taken from the "EVENT_ID" extra. It is matched against destinationId, used as the EventStore
     * key, and sent with the remote fetch.
     */
    public int eventId;
    /**
     * Becomes ANY only when reading the extra throws; a missing key leaves it null.
     */
    public EventTimeFilterValue eventTimeFilter;
    public static final int DEFAULT_VALUE = 0;
    /**
     * onDestroy dismisses this object's progressDialog and sets its activity to null, so it no
     * longer refers to the destroyed screen.
     */
    public final ReportDialog eventsCallbackHolder = new ReportDialog(this);
    public boolean loaded = false;
    /**
     * onDestroy calls cleanup on this helper.
     */
    public final NavigationStartHelper navigationHelper = new NavigationStartHelper(this);
    /**
     * onDestroy sets its activity to null and cancels its retrofit Call if one is pending.
     */
    public final EventSubscriptionHelper loader = new EventSubscriptionHelper(this);

    @Override
    public final boolean hasNavigationBar() {
        return false;
    }

    @Override
    public final StatusBarIconMode getStatusBarIconMode() {
        return StatusBarIconMode.DARK;
    }

    /**
     * Scans all destinations in order, and the first with a matching destinationId wins. Otherwise
     * it wraps the EventStore entry in a new EVENT destination. Returns null if neither source has
     * the id.
     */
    public final Destination findEventItem() {
        Destination result = null;
        for (Destination destination : DestinationsStore.Companion.getInstance().getAllDestinations()) {
            if (destination.destinationId == eventId) {
                result = destination;
                break;
            }
        }
        // The fallback runs only when the scan found nothing, so a destination entry takes
        // precedence over the raw store event.
        if (result == null) {
            // look for it directly in the store
            EventStore eventStore = EventStore.getInstance();
            Event event = eventStore.getById(eventId);
            // The new destination gets the event's id, location and its name twice, plus the event
            // object itself as the last argument.
            if (event != null) {
                // create destination
                result = new Destination(event.getId(), DestinationType.EVENT, -1,
                        event.getLocation(), event.getName(), event.getName(), false, event);
            }
        }
        return result;
    }

    /**
     * Returns null while eventItem is unresolved; otherwise the destination's originalIdentifiable
     * cast to Event.
     */
    public final Event getEvent() {
        Destination item = eventItem;
        return item == null ? null : (Event) item.originalIdentifiable;
    }

    /**
     * Prefers the distance already stored on the destination. The other branch measures
     * straight-line meters from the last location in LocationHolder. Returns null when no location
     * is known, so callers must handle null.
     */
    public final String getDistanceText() {
        if (eventItem != null) {
            int meters = eventItem.distanceToTargetMeters;
            // Both branches format with the same CountFormatter flags, so the text looks the same
            // whichever source supplied the meters.
            return new CountFormatter(EventDetailsActivity.this, meters,
                    true, true, true, true, false).format2();
        } else {
            // check gps location
            Location myLocation = LocationHolder.location;
            if (myLocation != null) {
                // distanceTo yields float meters, and the int cast below truncates: 1234.9 becomes
                // 1234.
                float meters = myLocation.distanceTo(
                        getEvent().getLocation().asLocation());
                return new CountFormatter(EventDetailsActivity.this, (int) meters,
                        true, true, true, true, false).format2();
            }
        }
        return null;
    }

    /**
     * Requires eventItem to be set and runs on every onResume that finds the event. Views are only
     * ever switched to VISIBLE here, never hidden, so a panel shown by an earlier call stays
     * shown.
     */
    public final void showEventDetails() {

        // display edit/delete buttons for created by logged in user only
        if(getEvent().isCreatedByLogedInUser()) {
            // Both labels keep their layout default visibility unless the logged-in user created
            // the event.
            binding.labelFive.setVisibility(View.VISIBLE);
            binding.labelTwo.setVisibility(View.VISIBLE);
        }

        // Bind date and time
        EventHelper.bindEventDate(this, getEvent(), eventTimeFilter, binding.includedHeader.root);
        // The header date is bound by EventHelper with the time filter; this label gets the
        // formatted start separately.
        binding.labelSixteen.setText(EventTextFormatter.formatEventStart(getEvent()));

        // Bind name
        binding.labelThirteen.setText(getEvent().getName());

        // bind card
        EventHelper.bindEventCard(getEvent(), (PercentRelativeLayout) binding.mapView.container, true);

        // Delayed task
        new Handler().postDelayed(new EventDetailsRevealRunnable(this), 400);

        // Bind date range
        binding.panelFive.setVisibility(View.VISIBLE);
        String eventRange = EventTextFormatter.formatEventRange(getEvent());
        binding.labelSeven.setText(eventRange);

        // bind event link if available
        if (AppUtils.isStringNotEmpty(getEvent().getUrl())) {
            // The link panel, which carries the share listener, appears only when the URL is
            // non-empty.
            binding.panelSix.setVisibility(View.VISIBLE);
            binding.labelNine.setText(getEvent().getUrl());
        }

        // bind venue if available
        if (!NavigationUtils.hasNoLocation(getEvent())) {
            // Starts from the generic venue string, switches to the venue name if there is one,
            // then appends the distance: venue "Arena" with distance text D becomes "Arena [ D ]".
            String textVenueName = getString(R.string.venue);
            binding.panelSeven.setVisibility(View.VISIBLE);
            if (AppUtils.isStringNotEmpty(getEvent().getVenueName())) {
                textVenueName = getEvent().getVenueName();
            }
            // getDistanceText is evaluated twice here, once to test and once to append.
            if (AppUtils.isStringNotEmpty(getDistanceText())) {
                textVenueName += " [ " + getDistanceText() + " ]";
            }
            binding.labelTen.setText(textVenueName);
        }

        // bind contact details if available
        if (getEvent().hasPhoneNumber()) {
            // The panel with the dial listener appears only when the event has a phone number.
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.labelSix.setText(getEvent().getPhoneNumber());
        }

        // Bind description
        binding.labelFour.setVisibility(View.VISIBLE);

        // An empty description shows the no_details string instead.
        if (AppUtils.isStringNotEmpty(getEvent().getDescription())) {
            binding.labelThree.setText(getEvent().getDescription());
        } else {
            binding.labelThree.setText(getString(R.string.no_details));
        }

        // Bind organizer details
        binding.labelOne.setVisibility(View.VISIBLE);
        // The organized_by format string receives the creator name as its argument.
        binding.labelOne.setText(getString(R.string.organized_by, getEvent().getCreatorName()));

        // Bind location details
        binding.labelEleven.setVisibility(View.VISIBLE);
        // Same fallback to no_details as the description.
        if (AppUtils.isStringNotEmpty(getEvent().getLocationDescription())) {
            binding.labelTwelve.setText(getEvent().getLocationDescription());
        } else {
            binding.labelTwelve.setText(getString(R.string.no_details));
        }

        // Bind subscriber details
        updateSubscriberCount();
    }

    /**
     * Makes the participants panel visible and formats the event's subscriber count into the
     * participants string.
     */
    public final void updateSubscriberCount() {
        binding.panelTwo.setVisibility(View.VISIBLE);
        binding.labelEight.setText(getString(R.string.participants, getEvent().getNumberOfSubscribers()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; setContentView attaches it after the binding is built.
        View content = getLayoutInflater().inflate(R.layout.screen_content, null, false);
        ScreenContentBinding binding = null;
        // Keeps the id of the view being looked up, so the error after the block can name the view
        // that was missing.
        int id;
        // look up the required views, stopping at the first missing one
        findViews:
        {
            // Any break leaves binding null and id at the failed lookup. If the fourth lookup
            // fails, for example, id holds the fourth id and the exception names that resource.
            id = 2131361896;
            LinearLayout mainLayout = (LinearLayout) ViewHelper.findChildViewById(id, content);
            if (mainLayout == null) break findViews;
            // The inflated root itself is the binding root, so it needs no lookup.
            LinearLayout root = (LinearLayout) content;
            id = 2131361933;
            LinearLayout bottomRow = (LinearLayout) ViewHelper.findChildViewById(id, content);
            if (bottomRow == null) break findViews;
            id = 2131361970;
            ImageView imageView = (ImageView) ViewHelper.findChildViewById(id, content);
            if (imageView == null) break findViews;
            id = 2131362051;
            RelativeLayout phoneLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (phoneLayout == null) break findViews;
            id = 2131362153;
            TextView organizerText = (TextView) ViewHelper.findChildViewById(id, content);
            if (organizerText == null) break findViews;
            id = 2131362155;
            // Some views are only checked for presence and are not passed to the binding.
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131362193;
            TextView deleteButton = (TextView) ViewHelper.findChildViewById(id, content);
            if (deleteButton == null) break findViews;
            id = 2131362220;
            TextView descriptionText = (TextView) ViewHelper.findChildViewById(id, content);
            if (descriptionText == null) break findViews;
            id = 2131362222;
            TextView descriptionTitle = (TextView) ViewHelper.findChildViewById(id, content);
            if (descriptionTitle == null) break findViews;
            id = 2131362272;
            TextView editButton = (TextView) ViewHelper.findChildViewById(id, content);
            if (editButton == null) break findViews;
            id = 2131362304;
            TextView phoneText = (TextView) ViewHelper.findChildViewById(id, content);
            if (phoneText == null) break findViews;
            id = 2131362305;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;

            id = 2131362308;
            View dateView = ViewHelper.findChildViewById(id, content);
            if (dateView == null) break findViews;
            int dateChildId;
            // The assignment inside each test records the child id, so the short-circuit stops at
            // the first missing child and the message names it. A failure here throws at once
            // instead of breaking out.
            if (ViewHelper.findChildViewById(dateChildId = 2131362163, dateView) == null
                    || ViewHelper.findChildViewById(dateChildId = 2131362179, dateView) == null
                    || ViewHelper.findChildViewById(dateChildId = 2131362809, dateView) == null
                    || ViewHelper.findChildViewById(dateChildId = 2131362810, dateView) == null) {
                String resourceName = dateView.getResources().getResourceName(dateChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            RelativeLayout dateLayout = (RelativeLayout) dateView;
            // The same layout is passed twice, as the divider binding's root and as its layout
            // view.
            ItemDividerBinding dateBinding = new ItemDividerBinding(dateLayout, dateLayout);

            id = 2131362309;
            TextView dateRangeText = (TextView) ViewHelper.findChildViewById(id, content);
            if (dateRangeText == null) break findViews;

            id = 2131362312;
            View mapContent = ViewHelper.findChildViewById(id, content);
            if (mapContent == null) break findViews;
            int mapChildId;
            ImageView mapImage = null;
            // mapImage is assigned only in the last test, so with short-circuit evaluation it is
            // non-null exactly when all five children were found, the only way to reach the
            // binding below.
            if (ViewHelper.findChildViewById(mapChildId = 2131362083, mapContent) == null
                    || ViewHelper.findChildViewById(mapChildId = 2131362306, mapContent) == null
                    || ViewHelper.findChildViewById(mapChildId = 2131362307, mapContent) == null
                    || ViewHelper.findChildViewById(mapChildId = 2131362384, mapContent) == null
                    || (mapImage = (ImageView) ViewHelper.findChildViewById(mapChildId = 2131362542,
                    mapContent)) == null) {
                String resourceName = mapContent.getResources().getResourceName(mapChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            PercentRelativeLayout mapLayout = (PercentRelativeLayout) mapContent;
            MapPreviewBinding mapBinding = new MapPreviewBinding(mapLayout, mapLayout, mapImage);

            id = 2131362314;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131362315;
            TextView subscribersText = (TextView) ViewHelper.findChildViewById(id, content);
            if (subscribersText == null) break findViews;
            id = 2131362316;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131362318;
            TextView linkText = (TextView) ViewHelper.findChildViewById(id, content);
            if (linkText == null) break findViews;
            id = 2131362319;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131362320;
            TextView venueText = (TextView) ViewHelper.findChildViewById(id, content);
            if (venueText == null) break findViews;
            id = 2131362397;
            RelativeLayout subscribeLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (subscribeLayout == null) break findViews;
            id = 2131362429;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131362483;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131362574;
            TextView infoText = (TextView) ViewHelper.findChildViewById(id, content);
            if (infoText == null) break findViews;
            id = 2131362606;
            TextView detailText = (TextView) ViewHelper.findChildViewById(id, content);
            if (detailText == null) break findViews;
            id = 2131362680;
            TextView nameText = (TextView) ViewHelper.findChildViewById(id, content);
            if (nameText == null) break findViews;
            id = 2131362681;
            TextView summaryText = (TextView) ViewHelper.findChildViewById(id, content);
            if (summaryText == null) break findViews;
            id = 2131362873;
            RelativeLayout infoLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (infoLayout == null) break findViews;
            id = 2131362876;
            TextView captionText = (TextView) ViewHelper.findChildViewById(id, content);
            if (captionText == null) break findViews;
            id = 2131362908;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131363153;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131363155;
            RelativeLayout actionLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (actionLayout == null) break findViews;
            id = 2131363156;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131363234;
            ImageView iconView = (ImageView) ViewHelper.findChildViewById(id, content);
            if (iconView == null) break findViews;
            id = 2131363275;
            RelativeLayout navigateLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (navigateLayout == null) break findViews;
            id = 2131363377;
            TextView startText = (TextView) ViewHelper.findChildViewById(id, content);
            if (startText == null) break findViews;
            id = 2131363383;
            RelativeLayout rangeLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (rangeLayout == null) break findViews;
            id = 2131363496;
            RelativeLayout linkLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (linkLayout == null) break findViews;
            id = 2131363504;
            RelativeLayout venueLayout = (RelativeLayout) ViewHelper.findChildViewById(id, content);
            if (venueLayout == null) break findViews;
            id = 2131363505;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;
            id = 2131363507;
            if (ViewHelper.findChildViewById(id, content) == null) break findViews;

            // Reached only when every lookup succeeded; a non-null binding is what marks success
            // for the check below.
            binding = new ScreenContentBinding(root, mainLayout, bottomRow, imageView,
                    phoneLayout, organizerText, deleteButton, descriptionText, descriptionTitle,
                    editButton, phoneText, dateBinding, dateRangeText, mapBinding, subscribersText,
                    linkText, venueText, subscribeLayout, infoText, detailText,
                    nameText, summaryText, infoLayout, captionText,
                    actionLayout, iconView, navigateLayout, startText,
                    rangeLayout, linkLayout, venueLayout);
        }
        // id still holds the failed lookup's id, so getResourceName reports which view is absent.
        if (binding == null) {
            String resourceName = content.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The field is set before setContentView, so the binding exists as soon as the view is on
        // screen.
        this.binding = binding;
        setContentView(content);

        // getInt returns 0 when the key is absent.
        eventId = getIntent().getExtras().getInt("EVENT_ID");

        try {
            eventTimeFilter = (EventTimeFilterValue) getIntent().getExtras().getSerializable("EVENT_TIME_FILTER");
        } catch (Exception ex) {
            eventTimeFilter = EventTimeFilterValue.ANY;
        }

        // A locally found event is not drawn here: onResume, which follows onCreate, calls
        // showEventDetails.
        eventItem = findEventItem();
        if (eventItem == null) {
            // event not found - show loading
            binding.bottomRow.setVisibility(View.GONE);
            loadingDialog = DialogUtils.showMessageDialog(this, "Loading ...");
            CrowdEventOperation operation = new CrowdEventOperation(
                    NavigationUtils.getCurrentUserSocialId(), eventId);
            // The callback is delivered on the main thread, so it can touch views directly.
            operation.executeAsyncOn(new EventDetailsCallback(this), Operation.PostingToThread.MAIN);
        }

        // button listeners
        binding.imageView.setOnClickListener(new ContributeClickListener(1, this));
        binding.labelFive.setOnClickListener(new ReportCommentClickListener(1, this));
        binding.labelTwo.setOnClickListener(new SpeechClickListener(1, this));
        binding.panelOne.setOnClickListener(new SubscribeClickListener(EventDetailsActivity.this, 1));
        binding.headerLayout.setOnClickListener(new DialClickListener(0, this));
        binding.panelFour.setOnClickListener(new NavigateClickListener(0, this));
        binding.panelSix.setOnClickListener(new EventDetailsShareClickListener(this));
        binding.panelSeven.setOnClickListener(new ActionClickListener(1, this));
        binding.panelThree.setOnClickListener(new EventClickListener(1, this));
        ((ImageView) binding.mapView.imageView).setOnClickListener(new ImageClickListener(1, this));

    }

    @Override
    public final void onDestroy() {
        // Dismisses the report dialog's progress dialog before that object's activity reference is
        // cleared.
        DialogUtils.dismissDialog(eventsCallbackHolder.progressDialog);
        eventsCallbackHolder.activity = null;
        navigationHelper.cleanup();
        // The helper's activity is cleared first, then its pending request is cancelled if there
        // is one.
        loader.activity = null;
        Call request = loader.request;
        if (request != null) {
            request.cancel();
        }
        // The binding is cleared before super.onDestroy.
        this.binding = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleted(WorldCupEvent event) {
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The event is looked up again on every resume, so one that reached a store while the
        // screen was paused is picked up then.
        eventItem = findEventItem();
        if (eventItem != null) {
            showEventDetails();
        }
    }

}
