package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import app.addresses.DefaultServices;
import events.AppEnteredBackgroundEvent;
import app.addresses.HomeAddressStore;
import app.address.util.SavedRenvaTixDataSource;

import app.bookmark.BookmarkMapper;
import bookmark.ops.BookmarkWithOperation;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark;
import com.zendanex.itraffic.renvatix.entity.SavedRenvaTix;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgproxyserver.entity.DataChangeOperation;
import com.zendanex.itraffic.modules.home.fragments.HomeFragment;
import com.zendanex.itraffic.modules.main.activity.MainActivity;
import com.zendanex.itraffic.renvatix.view.activities.RenvaTixSearchActivity;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.DestinationType;

import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 29, 31, 32 and 42: national address, bookmarks, home address and incoming share links. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AddressesAndBookmarksJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        // The user leaves the app, as the app's process observer reports it: the location service
        // this start chose stops, and the next start chooses again.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppEnteredBackgroundEvent());
        user.stop();
    }

    private static void await(AppLauncher l, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            l.follow(100);
        }
    }

    /** The user types text into the n-th text field of the Compose screen on top. */
    private static void type(AppLauncher l, int n, String text) {
        List<SemanticsNode> fields = new ArrayList<>();
        fields(l.root(), fields);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = SemanticsConfigurationKt.getOrNull(
                fields.get(n).getConfig(), SemanticsActions.INSTANCE.getSetText());
        set.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        l.follow(100);
    }

    private static void fields(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            fields(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void fields(SemanticsNode node, List<SemanticsNode> out) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) out.add(node);
        for (SemanticsNode child : node.getChildren()) fields(child, out);
    }

    /** The user taps the shown text (a Compose node or a view) without the launcher following what it starts. */
    static boolean tap(View view, String text) {
        if (view instanceof ViewRootForTest) return tap(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean tap(SemanticsNode node, String text) {
        AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(
                node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        if (click != null && shown != null && !shown.isEmpty() && text.equals(shown.get(0).getText())) return click.getAction().invoke();
        for (SemanticsNode child : node.getChildren()) if (tap(child, text)) return true;
        return false;
    }

    private static HomeFragment home(AppLauncher l) throws InterruptedException {
        await(l, () -> l.current() instanceof MainActivity);
        return MapAndSyncJobsTest.home(l.current());
    }

    /** Job 29: the national address's numbers give its place on the home map; saved as "my address", it is on the map. */
    @Test
    public void nationalAddressIsFoundShownAndSaved() throws Exception {
        SavedRenvaTixDataSource.getInstance().save(null);
        AppLauncher l = user.start();
        l.follow(2000);
        Activity search = ServicesJobsTest.openMicroApp(l, "National address");
        assertTrue(String.valueOf(search), search instanceof RenvaTixSearchActivity);
        type(l, 1, "61");
        type(l, 2, "920");
        type(l, 3, "15");
        l.step("click:Search");
        HomeFragment home = home(l);
        await(l, () -> home.getLocatable() != null);
        Destination shown = (Destination) home.getLocatable();
        assertEquals(DestinationType.QARS, shown.destinationType);
        assertEquals(25.3190, shown.location.getLatitude(), 1e-6);

        // The user saves another address as their own: the home map shows it.
        l.step("back");
        ServicesJobsTest.openMicroApp(l, "National address");
        l.step("click:" + search.getString(R.string.default_nationa_address));
        type(l, 1, "55");
        type(l, 2, "340");
        type(l, 3, "2");
        l.step("click:Search");
        await(l, () -> SavedRenvaTixDataSource.getAddress() != null);
        l.step("back");
        await(l, () -> l.current() instanceof MainActivity && ServicesJobsTest.shown(l.root(), "SAVED_NATIONAL_ADDRESS") > 0);
        assertEquals(1, ServicesJobsTest.shown(l.root(), "SAVED_NATIONAL_ADDRESS"));
        assertEquals(340, SavedRenvaTixDataSource.getAddress().getStreet());
    }

    /** Job 29's error path: numbers the server knows no place for keep the form open and say so. */
    @Test
    public void unknownNationalAddressShowsTheServersMessage() throws Exception {
        AppLauncher l = user.start();
        l.follow(2000);
        Activity search = ServicesJobsTest.openMicroApp(l, "National address");
        type(l, 1, "1");
        type(l, 2, "2");
        type(l, 3, "3");
        l.step("click:Search");
        await(l, () -> l.texts().contains("address not found"));
        assertTrue(l.texts().toString(), l.texts().contains("address not found"));
        assertFalse(search.isFinishing());
    }

    /** Job 31: a saved place is listed in the Bookmarks tab, renamed and deleted there. */
    @Test
    public void bookmarkIsListedRenamedAndDeleted() throws Exception {
        // Saved at an earlier start, as the save dialog stores it.
        BookmarkMapper.Companion.getInstance().processLocal(Collections.singletonList(new BookmarkWithOperation(
                DataChangeOperation.ADD, new Bookmark(DestinationType.POI, 701, new GeoPoint(25.2873, 51.5331), "My market"))));
        AppLauncher l = user.start();
        await(l, () -> ServicesJobsTest.shown(l.root(), "BOOKMARKS") > 0);
        assertEquals(BookmarkMapper.Companion.getInstance().getAll().size(), ServicesJobsTest.shown(l.root(), "BOOKMARKS"));
        l.step("click:bookmarks_tab_navigation");
        assertTrue(l.texts().toString(), l.texts().contains("My market"));
        // The search field over the list says, whole, what it searches.
        android.widget.EditText search = (android.widget.EditText) EventsAndReportsJobsTest.shownView(l.root(), l.current().getString(R.string.hint_favourite_places));
        assertTrue(search.getPaint().measureText(search.getHint().toString()) <= search.getWidth() - search.getTotalPaddingLeft() - search.getTotalPaddingRight());

        // A long press selects the bookmark; the edit icon renames it, the remove icon deletes it.
        RecyclerView list = l.current().findViewById(R.id.results_list);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // Its row shows no call or navigation image: here they would only open the place, as the row does.
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(row.findViewById(R.id.action_call).isShown() || row.findViewById(R.id.action_navigation).isShown());
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        l.step("click:favouriteActionIcon");
        l.step("type:editBookmarkName=Old market");
        l.step("click:editDialogLayout");
        assertTrue(l.texts().toString(), l.texts().contains("Old market"));
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        l.step("click:removeActionIcon");
        l.step("click:delete");
        assertFalse(l.texts().toString(), l.texts().contains("Old market"));
    }

    /** Job 32: the Home category sets the home address from the current location; then one tap shows home. */
    @Test
    public void homeAddressIsSetThenOneTapShowsIt() throws Exception {
        DefaultServices.DEFAULT.data = null;
        ((HomeAddressStore) DefaultServices.DEFAULT.provider).getSharedPref().edit().clear().commit();
        AppLauncher l = user.start();
        Activity main = l.current();
        RecyclerView categories = MapAndSyncJobsTest.home(main).getBinding().recyclerSearchCategories;
        await(l, () -> categories.getAdapter() != null);
        categories.measure(1000, 1000);
        categories.layout(0, 0, 1000, 1000);
        tap(categories, main.getString(R.string.home_section));
        l.follow(2000);
        l.step("click:Your location");
        l.step("click:cs_auth_item");
        l.step("click:btn_dialog_done");
        HomeFragment home = home(l);
        // The Home chip, first (its label turns to "Home" when the main screen resumes).
        categories.measure(1000, 1000);
        categories.layout(0, 0, 1000, 1000);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        l.follow(1000);
        assertEquals(DefaultServices.DEFAULT.get().getLocation().getLatitude(), ((Destination) home.getLocatable()).location.getLatitude(), 1e-6);
    }

    /** Job 32: home set from a national address keeps its zone and street numbers. */
    @Test
    public void homeFromNationalAddressKeepsItsNumbers() throws Exception {
        DefaultServices.DEFAULT.data = null;
        ((HomeAddressStore) DefaultServices.DEFAULT.provider).getSharedPref().edit().clear().commit();
        AppLauncher l = user.start();
        RecyclerView categories = MapAndSyncJobsTest.home(l.current()).getBinding().recyclerSearchCategories;
        await(l, () -> categories.getAdapter() != null);
        categories.measure(1000, 1000);
        categories.layout(0, 0, 1000, 1000);
        tap(categories, l.current().getString(R.string.home_section));
        l.follow(2000);
        l.step("click:National address");
        type(l, 1, "61");
        type(l, 2, "920");
        type(l, 3, "15");
        l.step("click:Search");
        await(l, () -> !(l.current() instanceof RenvaTixSearchActivity));
        l.step("click:cs_auth_item");
        l.step("click:btn_dialog_done");
        assertEquals(61, DefaultServices.DEFAULT.get().getQarsData().getZone());
        assertEquals(920, DefaultServices.DEFAULT.get().getQarsData().getStreet());
    }

    /** Job 42: the link that the app's share action makes for a place, opened from outside, shows that place on the home map. */
    @Test
    public void sharedLinkOpensThePlace() throws Exception {
        // The user's national address, saved at an earlier start.
        SavedRenvaTixDataSource.getInstance().save(new SavedRenvaTix(55, 340, 2, null, new GeoPoint(25.2640, 51.4490)));
        AppLauncher l = user.start();
        l.follow(2000);
        Activity search = ServicesJobsTest.openMicroApp(l, "National address");
        tap(l.root(), search.getString(R.string.search_result_screen_result_share));
        Intent sent = shadowOf(search).getNextStartedActivity();
        String link = java.util.Arrays.stream(sent.getStringExtra(Intent.EXTRA_TEXT).split("\\s+"))
                .filter(word -> word.startsWith("https://")).findFirst().get();
        l.step("back");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(search.getPackageName());
        List<android.content.pm.ResolveInfo> opens = search.getPackageManager().queryIntentActivities(view, 0);
        Activity running = l.current();
        running.startActivity(view.setClassName(search, opens.get(0).activityInfo.name));
        await(l, () -> l.current() != running);
        HomeFragment home = home(l);
        await(l, () -> home.getLocatable() != null);
        assertEquals(DestinationType.QARS, ((Destination) home.getLocatable()).destinationType);
        assertEquals(25.2640, ((Destination) home.getLocatable()).location.getLatitude(), 1e-6);
    }

    /** Job 42: a place another app shares as a geo: link opens the main screen, which shows that point. */
    @Test
    public void geoLinkFromAnotherAppShowsThePoint() throws Exception {
        AppLauncher l = user.start();
        l.follow(2000);
        Activity main = l.current();
        openLink(l, "geo:25.2958,51.5392");
        HomeFragment home = home(l);
        await(l, () -> home.getLocatable() != null);
        assertEquals(51.5392, ((Destination) home.getLocatable()).location.getLongitude(), 1e-6);
        // The running main screen takes the link (onNewIntent): the manifest keeps one main screen.
        assertSame(main, l.current());
    }

    /** Job 42: a shared event's link opens the event's details, whose Share sends the event's link. */
    @Test
    public void sharedEventLinkOpensTheEventWhoseShareSendsItsLink() throws Exception {
        AppLauncher l = user.start();
        l.follow(2000);
        openLink(l, "https://links.example/share/Location?id=2001&name=Marathon&type=106&lat=25.2958&lng=51.5392");
        Activity event = l.current();
        assertTrue(l.texts().toString(), event instanceof com.zendanex.itraffic.ui.activities.events.EventDetailsActivity
                && l.texts().contains("Marathon"));
        tap(l.root(), event.getString(R.string.search_result_screen_result_share));
        assertTrue(shadowOf(event).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("id=2001&name=Marathon&type=106"));
    }

    /** The system opens the link in the app's activity whose VIEW filter answers it. */
    private static void openLink(AppLauncher l, String link) throws InterruptedException {
        Activity running = l.current();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(running.getPackageName());
        running.startActivity(view.setClassName(running, running.getPackageManager().queryIntentActivities(view, 0).get(0).activityInfo.name));
        await(l, () -> l.current() != running);
    }
}
