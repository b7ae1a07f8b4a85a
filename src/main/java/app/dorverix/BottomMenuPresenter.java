/*
 * Builds and shows a bottom menu for one map item at a time, and turns the commands tapped in it
 * into directions, calls, saving, sharing, editing or guidance. showMenuForDrawable dismisses the
 * previous menu and picks a menu type from the item's class and destination type. It then builds
 * the matching sections into a new BottomMenuContainer, which menuHolder shows. The item is kept
 * in selected so onCommandSelected, called back through the container's delegate, knows what to
 * act on; dismissing clears it.
 */
package app.dorverix;

import android.text.format.DateUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import app.camera.timesignature.SeldaBex;
import app.contentcards.ContentViewHolder;
import app.events.parsers.GeofenceUpdater;
import app.stadium.menu.MainMenuFactory;
import app.stadium.menu.StadiumMenuMapper;
import app.stadium.menu.StadiumMenuUpdater;
import app.stadium.menu.WorldCupModel;
import app.stadium.model.Geofence;
import app.stadium.model.StadiumInfo;
import app.stores.CymeMexCategoryStore;
import app.views.BottomMenuAnimator;
import bottommenu.animation.BottomMenuContainer;
import bottommenu.animation.MenuButtonModel;
import bottommenu.animation.MenuCallback;

import com.example.bottommenu.bottommenuview.ACTION_TYPE;
import com.example.bottommenu.bottommenuview.COMMAND_TYPE;
import com.example.bottommenu.bottommenuview.MenuBuildBlock;
import com.example.bottommenu.builder.BottomMenuType;
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel;
import com.squareup.picasso.Picasso;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.entity.CymeMexReport;
import com.zendanex.itraffic.entity.CymeMexSubCategory;
import com.zendanex.itraffic.maphelpers.ScreenType;
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark;
import com.zendanex.itraffic.msgplaces.poi.entities.Poi;
import com.zendanex.itraffic.utils.DestinationLabels;
import com.zendanex.itraffic.utils.NavigationUtils;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.DestinationType;
import com.zendanex.msgcommons.entity.Locatable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.poi3.PoiConfig;
import app.util.AppUtils;
import infosection.InfoSectionView;
import poi2.PoiConfigCache;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref;

import menu.MenuCommand;

/**
 * Shows the bottom menu of a selected map destination inside the host's container and runs the
 * commands chosen in it through the host's NavigationPresenter. The host is held weakly.
 */
public final class BottomMenuPresenter implements MenuCallback {
    /**
     * Held weakly so the presenter does not keep a destroyed activity alive; every use must cope
     * with get returning null.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final WeakReference<ViewGroup> parentRef;
    /**
     * Supplies the helpers onCommandSelected calls: navigationHelper, utils, shareUrlHandler and
     * editPoiSheet.
     */
    public final NavigationPresenter actionsDelegate;
    public Refreshable dismissListener;
    /**
     * Owns the single menu on screen; showMenuForDrawable always calls its dismiss before
     * installing a new container.
     */
    private final BottomMenuAnimator menuHolder = new BottomMenuAnimator();
    private ScreenType currentScreen = ScreenType.MAP_SCREEN;
    /**
     * Remembered so menus built later start with the same padding; the setter also pushes it to
     * the menu already shown.
     */
    private int landscapeTopPadding;
    /**
     * The item the current menu was built for; null once dismissed, and onCommandSelected then
     * ignores commands.
     */
    private Locatable selected;
    /**
     * Set only when a stadium destination is shown and not reset by dismissMenu or clear, so it
     * keeps the last stadium seen.
     */
    private Destination stadiumDestination;

    public BottomMenuPresenter(FragmentActivity activity, ViewGroup parent, NavigationPresenter actionsDelegate,
                               Refreshable dismissListener) {
        this.activityRef = new WeakReference<>(activity);
        this.parentRef = new WeakReference<>(parent);
        this.actionsDelegate = actionsDelegate;
        this.dismissListener = dismissListener;
    }

    /** The video section of the menu now shown, or null when it shows none. */
    public app.banner.BannerController getPromotionVideoSection() {
        BottomMenuContainer current = menuHolder.getCurrentMenu();
        // Either no current menu or a container without its view implementation gives null instead
        // of throwing.
        if (current == null || current.getBottomMenuViewImpl() == null) {
            return null;
        }
        return current.getBottomMenuViewImpl().getAutoVideoSection();
    }

    public BottomMenuAnimator getMenuHolder() {
        return menuHolder;
    }

    public ScreenType getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(ScreenType currentScreen) {
        this.currentScreen = currentScreen;
    }

    public int getLandscapeTopPadding() {
        return landscapeTopPadding;
    }

    public void setLandscapeTopPadding(int landscapeTopPadding) {
        this.landscapeTopPadding = landscapeTopPadding;
        // Applies the new padding to the menu already on screen too, since showMenuForDrawable
        // copies it into a container only when building it.
        BottomMenuContainer current = menuHolder.getCurrentMenu();
        if (current != null) {
            current.setLandscapeTopPadding(landscapeTopPadding);
        }
    }

    public Destination getStadiumDestination() {
        return stadiumDestination;
    }

    /** Replaces the menu on screen with one for the given destination. */
    public void showMenuForDrawable(Locatable destination, boolean animated) {
        FragmentActivity activity = activityRef.get();
        ViewGroup parent = parentRef.get();
        // With either reference cleared the host is gone, so nothing is dismissed and selected
        // keeps its old value.
        if (activity == null || parent == null) {
            return;
        }
        // The previous menu is removed without animation before the new one is built, so two
        // containers are never shown together.
        menuHolder.dismiss(false);
        selected = destination;
        BottomMenuType type = BottomMenuType.DESTINATION_DETAILS;
        // For a Destination the first match wins: stadium, then parking, then a DraleLiaSummary
        // source. A SeldaBex gives a speed camera and a CymeMexReport a crowd report. Anything
        // else stays DESTINATION_DETAILS; for example, a POI destination with a Poi source falls
        // through to details.
        if (destination instanceof Destination) {
            Destination dest = (Destination) destination;
            if (dest.destinationType == DestinationType.STADIUM) {
                stadiumDestination = dest;
                type = BottomMenuType.STADIUM_MAIN;
            } else if (dest.destinationType == DestinationType.PARKING) {
                type = BottomMenuType.PARKING;
            } else if (dest.originalIdentifiable instanceof dralelia.DraleLiaSummary) {
                type = BottomMenuType.SPECIAL_POI;
            }
        } else if (destination instanceof SeldaBex) {
            type = BottomMenuType.SPEED_CAMERA;
        } else if (destination instanceof CymeMexReport) {
            type = BottomMenuType.CROWD_SOURCE;
        }
        BottomMenuContainer container = new BottomMenuContainer(activity, parent);
        container.setMenuType(type);
        container.setLandscapeTopPadding(landscapeTopPadding);
        // Details and parking menus get the name row and filled action buttons, and camera and
        // report items get their content card. Stadium and special POI menus, and any other
        // Locatable, reach the last branch. There only a special POI gets a name row, and each
        // gets an actions section that is left unfilled here.
        if ((type == BottomMenuType.DESTINATION_DETAILS || type == BottomMenuType.PARKING) && destination instanceof Destination) {
            showDetails(activity, container, (Destination) destination);
        } else if (type == BottomMenuType.SPEED_CAMERA || type == BottomMenuType.CROWD_SOURCE) {
            showReport(activity, container, destination);
        } else {
            if (type == BottomMenuType.SPECIAL_POI) showName(activity, container, (Destination) destination);
            container.buildSection(MenuBuildBlock.MENU_ACTIONS_VIEW, null);
        }
        // A parking's command row is built only after showDetails has added its name and buttons.
        if (type == BottomMenuType.PARKING) {
            container.buildSection(MenuBuildBlock.COMMAND_VIEW, null);
        }
        if (type == BottomMenuType.STADIUM_MAIN) {
            // Reads stadiumDestination, which was assigned above in this same call whenever the
            // type is STADIUM_MAIN.
            container.buildSection(MenuBuildBlock.STADIUM_MAIN, createStadiumMainMenu(activity, stadiumDestination));
        }
        if (type == BottomMenuType.SPECIAL_POI) {
            container.buildSection(MenuBuildBlock.COMMAND_VIEW, null);
            // The special POI's card is built from its DraleLiaSummary source, after its name,
            // actions and command rows.
            container.buildSection(MenuBuildBlock.SPECIAL_POI, DraleLiaCardSourcesKt.specialPoiDetails(this, activity,
                    (dralelia.DraleLiaSummary) ((Destination) destination).originalIdentifiable));
        }
        // The container holds the presenter weakly too, so it does not keep it alive; tapped
        // commands reach onCommandSelected through this delegate.
        container.setDelegate(new WeakReference<>(this));
        menuHolder.setCurrentMenu(container);
        // The container is registered before show, so the holder animates this one and dismisses
        // it on the next call.
        menuHolder.show(animated);
    }

    /**
     * A place's menu: its name over its kind (the POI's type), then its actions: directions, call
     * (a POI with a phone number), save (not for a bookmark), share, and suggest a change (not for
     * bookmarks, streets and parkings), as the search results' selection offers them. A parking's
     * menu (the Parking micro-app's, or its details) shows the same, with Go below it.
     */
    private void showDetails(FragmentActivity activity, BottomMenuContainer container, Destination destination) {
        showName(activity, container, destination);
        container.buildSection(MenuBuildBlock.MENU_ACTIONS_VIEW, null);
        List<MenuButtonModel> buttons = new ArrayList<>();
        // Directions is always the first button. For a POI with walking enabled Guide me follows
        // it, then the optional call and save buttons, share, and suggest change.
        buttons.add(new MenuButtonModel(COMMAND_TYPE.DIRECTIONS, activity.getString(R.string.navigations),
                R.drawable.ic_navigation_arrow, null, ACTION_TYPE.NORMAL));
        buttons.addAll(actions(activity, destination));
        Object original = destination.originalIdentifiable;
        // Only a Poi source with a non-empty phone number gets Call; every other source leaves it
        // out.
        if (original instanceof Poi && AppUtils.isStringNotEmpty(((Poi) original).getPhoneNumber())) {
            buttons.add(new MenuButtonModel(COMMAND_TYPE.CALL, activity.getString(R.string.search_result_screen_result_poi_call),
                    R.drawable.ic_phone_call, null, ACTION_TYPE.NORMAL));
        }
        if (!(original instanceof Bookmark)) {
            buttons.add(new MenuButtonModel(COMMAND_TYPE.BOOKMARK, activity.getString(R.string.search_result_screen_result_bookmark),
                    R.drawable.ic_bookmark_selected, null, ACTION_TYPE.NORMAL));
        }
        buttons.add(new MenuButtonModel(COMMAND_TYPE.SHARE, activity.getString(R.string.search_result_screen_result_share),
                R.drawable.ic_share_location, null, ACTION_TYPE.NORMAL));
        DestinationType kind = destination.destinationType;
        if (kind != DestinationType.FAVOURITES && kind != DestinationType.STREET && kind != DestinationType.PARKING) {
            buttons.add(new MenuButtonModel(COMMAND_TYPE.SUGGEST_CHANGE, activity.getString(R.string.search_result_screen_result_suggest_place),
                    R.drawable.ic_suggest_place, null, ACTION_TYPE.NORMAL));
        }
        // Fills the action section that the MENU_ACTIONS_VIEW block built at the top of this
        // method.
        container.getBottomMenuViewImpl().getActionSection().populateMenu(buttons);
    }

    /** A place's name row (a special POI's too): its name over its kind. */
    private static void showName(FragmentActivity activity, BottomMenuContainer container, Destination destination) {
        // The INFO_VIEW_DOUBLE block must exist before getInfoSection is read, so it is built
        // first.
        container.buildSection(MenuBuildBlock.INFO_VIEW_DOUBLE, null);
        InfoSectionView info = container.getBottomMenuViewImpl().getInfoSection();
        info.getTitle().setText(destination.getLocalizedName());
        // The subtitle text comes from the DestinationLabels instance for this activity rather
        // than from a field of the destination.
        info.getSubtitle().updateText(DestinationLabels.Companion.getInstance(activity).getName(destination));
    }

    /**
     * A speed camera's card: its icon and name over its speed limit. A crowd report's: its
     * sub-type's image and name over the reporter's comment, if any, and the report's age.
     */
    private static void showReport(FragmentActivity activity, BottomMenuContainer container, Locatable item) {
        container.buildSection(item instanceof SeldaBex ? MenuBuildBlock.CONTENT_SPEED_CAMERA : MenuBuildBlock.CONTENT_CROWD_SOURCE, null);
        ContentViewHolder card = container.getBottomMenuViewImpl().getContentSection();
        if (item instanceof SeldaBex) {
            SeldaBex camera = (SeldaBex) item;
            // Cancels any pending Picasso load into this reused image view, so a late download
            // cannot overwrite the camera marker.
            Picasso.get().cancelRequest(card.getImage());
            card.getImage().setImageResource(R.drawable.marker_camera);
            card.getTitle().setText(NavigationUtils.pickByLocale(camera.getArabicName(), camera.getEnglishName()));
            card.getSubtitle().setText(activity.getString(R.string.speed_camera_limit, camera.getSpeedLimit()));
        } else {
            CymeMexReport report = (CymeMexReport) item;
            CymeMexSubCategory kind = CymeMexCategoryStore.instance.findSubcategory(report.getSubcategory());
            // Picasso loads the sub-category image asynchronously, so it can appear after the card
            // is already on screen.
            Picasso.get().load(GeofenceUpdater.buildUrl(null, kind.getImage())).into(card.getImage());
            card.getTitle().setText(NavigationUtils.pickByLocale(kind.getDescriptionAr(), kind.getDescriptionEn()));
            // The age is relative to now at minute resolution: a report made 90 seconds ago reads
            // as one minute ago.
            CharSequence age = DateUtils.getRelativeTimeSpanString(report.getTimestamp(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            // A comment, when present, sits on its own line above the age; without one the
            // subtitle is the age alone.
            card.getSubtitle().setText(report.getComment() == null ? age : report.getComment() + "\n" + age);
        }
        // The actions block follows the content card for both cameras and reports.
        container.buildSection(MenuBuildBlock.MENU_ACTIONS_VIEW, null);
    }

    /**
     * The stadium's own menu, filled with its model from the backend: a parking type's directions
     * preview the stadium's routes, a transport navigates to it, its image opens full screen.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private StadiumMainMenuViewModel createStadiumMainMenu(FragmentActivity activity, Destination stadium) {
        // One holder is passed to both the menu factory and the updater, so they share the same
        // geofence list.
        Ref.ObjectRef<List<Geofence>> geofences = new Ref.ObjectRef<>();
        // ViewModelLazy creates the view model only when getValue is called, from the store,
        // factory and extras its producers supply.
        ViewModelLazy<StadiumMainMenuViewModel> menu = new ViewModelLazy(
                JvmClassMappingKt.getKotlinClass(StadiumMainMenuViewModel.class),
                (Function0) new HostViewModelStoreProducer(activity),
                new MainMenuFactory(activity, new ImageUrlOpener(this), (Function2) new ParkingSelectHandler(0, this),
                        geofences, IgnoreParkingType.INSTANCE, (Function4) new StadiumNavigationStarter(this)),
                (Function0) new HostCreationExtrasProducer(activity));
        // The destination's source must be a StadiumInfo, whose id selects the model to fetch; the
        // updater gets the same lazy and geofence holder.
        new WorldCupModel().retrieveStadiumModel(((StadiumInfo) stadium.originalIdentifiable).getId(),
                new StadiumMenuUpdater(geofences, StadiumMenuMapper.INSTANCE, (viewModel, model) -> Unit.INSTANCE, menu));
        // Forces creation of the view model, so the container receives a concrete instance rather
        // than the lazy.
        return menu.getValue();
    }

    public void showDestination(Destination destination, boolean animated) {
        showMenuForDrawable(destination, animated);
    }

    public void show(Locatable destination, boolean animated) {
        showMenuForDrawable(destination, animated);
    }

    public void dismissMenu() {
        // Animated dismissal; clearing selected makes any later command from the closing menu do
        // nothing.
        menuHolder.dismiss(true);
        selected = null;
    }

    /** Takes the menu off screen at once, without the slide-out animation. */
    public void clear() {
        menuHolder.dismiss(false);
        selected = null;
    }

    /** The menu's buttons: a walk-to-point guide for a POI whose settings offer walking. */
    private static List<MenuButtonModel> actions(FragmentActivity activity, Locatable destination) {
        List<MenuButtonModel> buttons = new ArrayList<>();
        PoiConfig config = poiConfig(destination);
        // A missing config, or one without walking, yields an empty list, so showDetails then
        // offers Directions without Guide me.
        if (config != null && config.getHasWalking()) {
            buttons.add(new MenuButtonModel(COMMAND_TYPE.GUIDE_ME, activity.getString(R.string.guide_me),
                    R.drawable.ic_walking, null, ACTION_TYPE.NORMAL));
        }
        return buttons;
    }

    /** The settings the server gives for a POI destination, or null. */
    private static PoiConfig poiConfig(Locatable destination) {
        Map<Integer, PoiConfig> configs = PoiConfigCache.Companion.getPoiIdMap();
        // Only POI destinations have configs, so a missing map, another destination type or any
        // other Locatable gives null. The lookup is by destinationId, so an id absent from the map
        // also gives null.
        if (configs == null || !(destination instanceof Destination)
                || ((Destination) destination).destinationType != DestinationType.POI) {
            return null;
        }
        return configs.get(((Destination) destination).destinationId);
    }

    @Override
    public void onCommandSelected(COMMAND_TYPE type, BottomMenuType menuType, MenuCommand command) {
        Locatable destination = selected;
        // With nothing selected, for example after dismissMenu or clear, the command is ignored.
        if (destination == null) {
            return;
        }
        FragmentActivity activity = activityRef.get();
        // Destination commands return straight away. If the activity is gone, the item is not a
        // Destination, or the command is another kind, handling falls through to the
        // location-based commands below.
        if (destination instanceof Destination && activity != null) {
            Destination place = (Destination) destination;
            switch (type) {
                case DIRECTIONS:
                    actionsDelegate.navigationHelper.startDirections(place);
                    return;
                case CALL:
                    NavigationUtils.callDestination(activity, place);
                    return;
                case BOOKMARK:
                    actionsDelegate.utils.showSaveDialog(place);
                    return;
                case SHARE:
                    actionsDelegate.shareUrlHandler.shareDestination(place);
                    return;
                case SUGGEST_CHANGE:
                case REPORT:
                    actionsDelegate.editPoiSheet.showOptionsSheet(place);
                    return;
                default:
                    break;
            }
        }
        // Only a Destination has a localized name; any other Locatable passes null to the
        // navigation helper.
        String name = destination instanceof Destination ? ((Destination) destination).getLocalizedName() : null;
        // Guide me starts walking guidance to the item's location, passing indoor only when a POI
        // config exists and says so; without a config it passes false.
        if (type == COMMAND_TYPE.GUIDE_ME) {
            PoiConfig config = poiConfig(destination);
            actionsDelegate.navigationHelper.startGuidance(destination.getLocation().asLatLng(), null, name,
                    config != null && config.isIndoor());
        } else if (type == COMMAND_TYPE.GO || type == COMMAND_TYPE.DIRECTIONS) {
            actionsDelegate.navigationHelper.startNavigationToPoint(null, destination.getLocation().asLatLng(), name,
                    null, null);
        }
    }
}
