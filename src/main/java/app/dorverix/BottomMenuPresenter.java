package app.dorverix;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.views.BottomMenuAnimator;
import bottommenu.animation.BottomMenuContainer;
import bottommenu.animation.MenuCallback;

import com.example.bottommenu.bottommenuview.COMMAND_TYPE;
import com.example.bottommenu.bottommenuview.MenuBuildBlock;
import com.example.bottommenu.builder.BottomMenuType;
import com.zendanex.itraffic.maphelpers.ScreenType;
import com.zendanex.msgcommons.entity.Destination2;
import com.zendanex.msgcommons.entity.DestinationType;
import com.zendanex.msgcommons.entity.Locatable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.poi3.PoiConfig;
import bottommenu.animation.MenuButtonModel;
import com.example.bottommenu.bottommenuview.ACTION_TYPE;
import com.zendanex.itraffic.R;
import menu.MenuCommand;
import poi2.PoiConfigCache;

/**
 * Shows the bottom menu of a selected map destination inside the host's container and runs the
 * commands chosen in it through the host's NavigationPresenter. The host is held weakly.
 */
public final class BottomMenuPresenter implements MenuCallback {
    public final WeakReference<FragmentActivity> activityRef;
    public final WeakReference<ViewGroup> parentRef;
    public final NavigationPresenter actionsDelegate;
    public Refreshable dismissListener;
    private final BottomMenuAnimator menuHolder = new BottomMenuAnimator();
    private ScreenType currentScreen = ScreenType.MAP_SCREEN;
    private int landscapeTopPadding;
    private Locatable selected;
    private Destination2 stadiumDestination;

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
        BottomMenuContainer current = menuHolder.getCurrentMenu();
        if (current != null) {
            current.setLandscapeTopPadding(landscapeTopPadding);
        }
    }

    public Destination2 getStadiumDestination() {
        return stadiumDestination;
    }

    /** Replaces the menu on screen with one for the given destination. */
    public void showMenuForDrawable(Locatable destination, boolean animated) {
        FragmentActivity activity = activityRef.get();
        ViewGroup parent = parentRef.get();
        if (activity == null || parent == null) {
            return;
        }
        menuHolder.dismiss(false);
        selected = destination;
        BottomMenuType type = BottomMenuType.DESTINATION_DETAILS;
        if (destination instanceof Destination2) {
            Destination2 dest = (Destination2) destination;
            if (dest.destinationType == DestinationType.STADIUM) {
                stadiumDestination = dest;
                type = BottomMenuType.STADIUM_MAIN;
            } else if (dest.destinationType == DestinationType.PARKING) {
                type = BottomMenuType.PARKING;
            }
        }
        BottomMenuContainer container = new BottomMenuContainer(activity, parent);
        container.setMenuType(type);
        container.setLandscapeTopPadding(landscapeTopPadding);
        container.buildSection(MenuBuildBlock.MENU_ACTIONS_VIEW, null);
        container.getBottomMenuViewImpl().getActionSection().populateMenu(actions(activity, destination));
        container.setDelegate(new WeakReference<>(this));
        menuHolder.setCurrentMenu(container);
        menuHolder.show(animated);
    }

    public void showDestination(Destination2 destination, boolean animated) {
        showMenuForDrawable(destination, animated);
    }

    public void show(Locatable destination, boolean animated) {
        showMenuForDrawable(destination, animated);
    }

    public void dismissMenu() {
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
        if (config != null && config.getHasWalking()) {
            buttons.add(new MenuButtonModel(COMMAND_TYPE.GUIDE_ME, activity.getString(R.string.guide_me),
                    R.drawable.ic_walking, null, ACTION_TYPE.NORMAL));
        }
        return buttons;
    }

    /** The settings the server gives for a POI destination, or null. */
    private static PoiConfig poiConfig(Locatable destination) {
        Map<Integer, PoiConfig> configs = PoiConfigCache.Companion.getPoiIdMap();
        if (configs == null || !(destination instanceof Destination2)
                || ((Destination2) destination).destinationType != DestinationType.POI) {
            return null;
        }
        return configs.get(((Destination2) destination).destinationId);
    }

    @Override
    public void onCommandSelected(COMMAND_TYPE type, BottomMenuType menuType, MenuCommand command) {
        Locatable destination = selected;
        if (destination == null) {
            return;
        }
        String name = destination instanceof Destination2 ? ((Destination2) destination).getLocalizedName() : null;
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
