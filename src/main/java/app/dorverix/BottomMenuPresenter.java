package app.dorverix;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import app.stadium.menu.MainMenuFactory;
import app.stadium.menu.StadiumMenuMapper;
import app.stadium.menu.StadiumMenuUpdater;
import app.stadium.menu.WorldCupModel;
import app.stadium.model.Geofence;
import app.stadium.model.StadiumInfo;
import app.views.BottomMenuAnimator;
import bottommenu.animation.BottomMenuContainer;
import bottommenu.animation.MenuCallback;

import com.example.bottommenu.bottommenuview.COMMAND_TYPE;
import com.example.bottommenu.bottommenuview.MenuBuildBlock;
import com.example.bottommenu.builder.BottomMenuType;
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel;
import com.zendanex.itraffic.maphelpers.ScreenType;
import com.zendanex.msgcommons.entity.Destination2;
import com.zendanex.msgcommons.entity.DestinationType;
import com.zendanex.msgcommons.entity.Locatable;

import java.lang.ref.WeakReference;
import java.util.List;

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
        if (type == BottomMenuType.STADIUM_MAIN) {
            container.buildSection(MenuBuildBlock.STADIUM_MAIN, createStadiumMainMenu(activity, stadiumDestination));
        }
        container.setDelegate(new WeakReference<>(this));
        menuHolder.setCurrentMenu(container);
        menuHolder.show(animated);
    }

    /**
     * The stadium's own menu, filled with its model from the backend: a parking type's directions
     * preview the stadium's routes, a transport navigates to it, its image opens full screen.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private StadiumMainMenuViewModel createStadiumMainMenu(FragmentActivity activity, Destination2 stadium) {
        Ref.ObjectRef<List<Geofence>> geofences = new Ref.ObjectRef<>();
        ViewModelLazy<StadiumMainMenuViewModel> menu = new ViewModelLazy(
                JvmClassMappingKt.getKotlinClass(StadiumMainMenuViewModel.class),
                (Function0) new HostViewModelStoreProducer(activity),
                new MainMenuFactory(activity, new ImageUrlOpener(this), (Function2) new ParkingSelectHandler(0, this),
                        geofences, IgnoreParkingType.INSTANCE, (Function4) new StadiumNavigationStarter(this)),
                (Function0) new HostCreationExtrasProducer(activity));
        new WorldCupModel().retrieveStadiumModel(((StadiumInfo) stadium.originalIdentifiable).getId(),
                new StadiumMenuUpdater(geofences, StadiumMenuMapper.INSTANCE, (viewModel, model) -> Unit.INSTANCE, menu));
        return menu.getValue();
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

    @Override
    public void onCommandSelected(COMMAND_TYPE type, BottomMenuType menuType, MenuCommand command) {
        Locatable destination = selected;
        if (destination == null) {
            return;
        }
        if (type == COMMAND_TYPE.GO || type == COMMAND_TYPE.DIRECTIONS || type == COMMAND_TYPE.GUIDE_ME) {
            String name = destination instanceof Destination2 ? ((Destination2) destination).getLocalizedName() : null;
            actionsDelegate.navigationHelper.startNavigationToPoint(null, destination.getLocation().asLatLng(), name,
                    null, null);
        }
    }
}
