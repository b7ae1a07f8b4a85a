package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.api.BaseApiClient;
import app.network.api.RetrofitServiceHolder;
import app.personalization2.PersonalizationApi;
import app.personalization2.PersonalizedAttractionsHolder;
import app.personalization2.UserAttributesCache;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendanex.itraffic.R;
import com.zendanex.itraffic.data.DataManager;
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity;
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity;
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import scheduler.PeriodicWorker;

/** Job 33: the Personalization tab (centre icon), its wizard, its search and an attraction's details. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizationJobsTest {

    private final ReturningUser user = new ReturningUser();

    @Before
    public void newDevice() throws Exception {
        // A device has its own id, which the personalization server keys its users by.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-33");
        // The test process keeps the syncs' last runs and the stores' values across tests: start as
        // a new process on a device that has not been through the wizard.
        java.lang.reflect.Field workers = DataManager.class.getDeclaredField("workers");
        workers.setAccessible(true);
        java.lang.reflect.Field service = BaseApiClient.class.getDeclaredField("internalService");
        service.setAccessible(true);
        for (Object worker : (List<?>) workers.get(DataManager.INSTANCE)) {
            ((PeriodicWorker) worker).lastRunTime = 0;
            // A new process builds its clients anew, for this test's server.
            for (java.lang.reflect.Field f : worker.getClass().getDeclaredFields()) {
                if (BaseApiClient.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    service.set(f.get(worker), null);
                }
            }
        }
        // The event bus's main-thread poster may still wait on a message an earlier test's looper dropped.
        java.lang.reflect.Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        java.lang.reflect.Field active = poster.get(EventBus.getDefault()).getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.set(poster.get(EventBus.getDefault()), false);
        UserAttributesCache.getInstance().save(null);
        PersonalizedAttractionsHolder.Companion.getPersonalizedStore().save(null);
    }

    @After
    public void stop() throws Exception {
        user.stop();
    }

    /** Starts the app, opens the Personalization tab and waits until it shows the server's attractions. */
    private AppLauncher openTab() throws Exception {
        AppLauncher launcher = user.start();
        launcher.step("click:navigation_contribute");
        launcher.until(() -> launcher.texts().contains("Featured"));
        // The start's syncs finish first (a late answer of theirs would replace what the user does next).
        for (int i = 0; i < 100 && DataManager.INSTANCE.getPrefetchState() != DataManager.PrefetchState.FINISHED; i++) {
            Thread.sleep(100);
            launcher.follow(100);
        }
        return launcher;
    }

    /** The texts shown after the section heading, up to the next heading given. */
    private static List<String> section(List<String> texts, String heading, String next) {
        int from = texts.indexOf(heading);
        return from < 0 ? Collections.emptyList() : texts.subList(from + 1, texts.indexOf(next));
    }

    @Test
    public void theTabShowsTheServersAttractions() throws Exception {
        AppLauncher launcher = openTab();
        List<String> texts = launcher.texts();
        // The featured attractions (with the event's date under it), then the ones near the user by interest.
        List<String> featured = section(texts, "Featured", "Hotspots");
        assertTrue(texts.toString(), featured.containsAll(List.of("Fan zone Corniche", "Qatar vs Japan")) && !featured.contains("Museum night"));
        assertEquals(List.of("Football", "Food", "Culture"), section(texts, "Hotspots", "Home"));
        // The attractions carousel brings the next ones as it is swiped.
        View carousel = find(launcher.root(), v -> v instanceof com.yarolegovich.discretescrollview.DiscreteScrollView);
        for (int i = 0; i < 5 && !carousel.getGlobalVisibleRect(new Rect()); i++) launcher.swipe(launcher.root(), 0, -0.6f);
        for (int i = 0; i < 5 && !launcher.texts().contains("Museum night"); i++) launcher.swipe(carousel, -0.6f, 0);
        assertTrue(launcher.texts().toString(), launcher.texts().contains("Museum night"));
    }

    @Test
    public void theWizardsNameAndInterestTailorTheTab() throws Exception {
        AppLauncher launcher = openTab();
        assertTrue(launcher.texts().toString(), !launcher.texts().contains("General"));
        // The wizard's close, tapped where it shows, leaves it; the user opens it again.
        launcher.step("click:Personalize your World Cup");
        launcher.fingerTap(launcher.root().findViewById(R.id.summary_text));
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof com.zendanex.itraffic.modules.main.activity.MainActivity);
        launcher.step("click:Personalize your World Cup");
        launcher.step("type:editText=Sam");
        launcher.step("click:action_button");
        // The first interest (Football) and submit: the wizard posts the attributes and closes.
        launcher.step("click:iconView");
        launcher.step("click:action_button");
        launcher.until(() -> launcher.texts().contains("General"));
        launcher.follow(1000);
        List<String> texts = launcher.texts();
        assertTrue(texts.toString(), texts.contains("Hello Sam"));
        assertEquals(texts.toString(), List.of("Football"), section(texts, "General", "Home"));
    }

    @Test
    public void theWizardTurnedWhileItSavesStillCloses() throws Exception {
        AppLauncher launcher = openTab();
        launcher.step("click:Personalize your World Cup");
        launcher.step("type:editText=Sam");
        launcher.step("click:action_button");
        launcher.step("click:iconView");
        // Submitted, the screen turns before the save's answer comes: the rebuilt wizard still closes.
        launcher.current().findViewById(R.id.action_button).performClick();
        launcher.step("rotate");
        launcher.until(() -> launcher.current() instanceof com.zendanex.itraffic.modules.main.activity.MainActivity);
        assertTrue(launcher.texts().toString(), launcher.current() instanceof com.zendanex.itraffic.modules.main.activity.MainActivity);
    }

    @Test
    public void aSearchedAttractionMarkedFavouriteIsKeptByTheServer() throws Exception {
        AppLauncher launcher = openTab();
        // The wizard card's maximize icon opens the full card and the top bar with its search button.
        launcher.step("click:cardCorners");
        tap(launcher, find(launcher.root(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.ic_search));
        ((EditText) find(launcher.root(), v -> v instanceof EditText)).setText("Museum");
        launcher.until(() -> launcher.texts().contains("Museum night"));
        tap(launcher, find(launcher.root(), v -> v instanceof TextView && "Museum night".contentEquals(((TextView) v).getText())));
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof PersonalizationAttractionDetailsActivity);
        launcher.step("click:favoriteIcon");
        PersonalizationApi api = new RetrofitServiceHolder<>(PersonalizationApi.class).getService();
        List<Integer> kept = Collections.emptyList();
        for (int i = 0; i < 50 && kept.isEmpty(); i++) {
            Thread.sleep(100);
            kept = api.getSubscribedAttractionIds("en", "device-33").execute().body();
        }
        assertEquals(List.of(3004), kept);
        ImageView icon = launcher.current().findViewById(R.id.favoriteIcon);
        assertEquals(R.drawable.ic_bookmark_filled_white_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(launcher, find(launcher.root(), v -> v instanceof TextView && "Directions".contentEquals(((TextView) v).getText())));
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof NavigationPreviewActivity);
    }

    @Test
    public void aTimedAttractionsCalendarButtonOffersToAddItToTheCalendar() throws Exception {
        AppLauncher launcher = openTab();
        tap(launcher, find(launcher.root(), v -> v instanceof TextView && "Qatar vs Japan".contentEquals(((TextView) v).getText())));
        // Under the header, the website and calendar buttons are images a finger reaches.
        View header = launcher.current().findViewById(R.id.headerSection), calendar = header.findViewById(R.id.icon), website = header.findViewById(R.id.avatar);
        for (int i = 0; i < 5 && !onScreen(website); i++) launcher.swipe(launcher.root(), 0, -0.6f);
        assertTrue(onScreen(calendar) && ((ImageView) calendar).getDrawable() != null && ((ImageView) website).getDrawable() != null);
        launcher.fingerTap(website);
        assertEquals("https://example.com/qatar-japan", String.valueOf(launcher.toOtherApps.get(launcher.toOtherApps.size() - 1).getData()));
        launcher.fingerTap(calendar);
        assertTrue(launcher.texts().toString(), launcher.texts().contains("Tap to add this event to your calendar"));
        // The bar's action word adds the event through the calendar app.
        launcher.fingerTap(find(launcher.root(), v -> v instanceof TextView && "Add to calendar".contentEquals(((TextView) v).getText())));
        launcher.follow(1000);
        assertEquals(android.content.Intent.ACTION_INSERT, launcher.toOtherApps.get(launcher.toOtherApps.size() - 1).getAction());
    }

    @Test
    public void aFeaturedAttractionsDetailsShowItsNameImageAndEverySection() throws Exception {
        featuredAttractionsDetails();
    }

    @Test
    public void aFeaturedAttractionsDetailsOnAPhone() throws Exception {
        RuntimeEnvironment.setQualifiers("w411dp-h820dp");
        featuredAttractionsDetails();
    }

    /** Image-less cards, then a featured card's details: name, header picture full screen and back, every section by swipes. */
    private void featuredAttractionsDetails() throws Exception {
        AppLauncher launcher = openTab();
        // On the Home tab each of the twelve discover tiles shows its image above its word.
        launcher.step("click:main_tab_navigation");
        androidx.recyclerview.widget.RecyclerView grid = ServicesJobsTest.find(launcher.root(), androidx.recyclerview.widget.RecyclerView.class, null);
        launcher.until(() -> tilesShown(grid) == 12);
        assertEquals(12, tilesShown(grid));
        // The new micro-apps' tiles show the word "New" between their image and their word.
        assertEquals(List.of("National Day", "Fan zones"), newTiles(grid));
        launcher.step("click:navigation_contribute");
        // The carousel's image-less cell shows its tag and, apart from it, its title.
        View tag = find(launcher.root(), v -> v instanceof TextView && "Fan zone".contentEquals(((TextView) v).getText()));
        View cellTitle = find((View) tag.getParent(), v -> v instanceof TextView && "Fan zone Corniche".contentEquals(((TextView) v).getText()));
        assertTrue(tag.getWidth() > 0 && cellTitle.getWidth() > 0 && !Rect.intersects(bounds(tag), bounds(cellTitle)));
        // The featured attractions (neither has an image) are cards with their titles.
        View featured = (View) find(launcher.root(), v -> v instanceof TextView && "Featured".contentEquals(((TextView) v).getText())).getParent();
        View fanZone = find(featured, v -> v instanceof TextView && "Fan zone Corniche".contentEquals(((TextView) v).getText()));
        View match = find(featured, v -> v instanceof TextView && "Qatar vs Japan".contentEquals(((TextView) v).getText()));
        for (int i = 0; i < 5 && !onScreen(fanZone); i++) launcher.swipe(launcher.root(), 0, -0.6f);
        assertTrue(onScreen(fanZone) && match.getWidth() > 0 && match.getGlobalVisibleRect(new Rect()));
        launcher.fingerTap(fanZone);
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof PersonalizationAttractionDetailsActivity);
        // The collapsing bar shows the attraction's name, not the app's.
        CollapsingToolbarLayout bar = (CollapsingToolbarLayout) find(launcher.root(), v -> v instanceof CollapsingToolbarLayout);
        launcher.until(() -> "Fan zone Corniche".contentEquals(bar.getTitle()));
        assertTrue(bar.getHeight() > 0 && "Fan zone Corniche".contentEquals(bar.getTitle()) && !launcher.texts().contains("iTraffic"));
        // The header picture opens full screen; its close control comes back.
        ImageView picture = launcher.current().findViewById(R.id.heroImage);
        launcher.until(() -> picture.getDrawable() != null);
        launcher.fingerTap(picture);
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof FullScreenImageActivity);
        launcher.fingerTap(find(launcher.root(), v -> "Close".equals(String.valueOf(v.getContentDescription()))));
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof PersonalizationAttractionDetailsActivity);
        // Swipes up bring each section's heading, Tags included, onto the screen.
        Set<String> sections = new TreeSet<>(), seen = new TreeSet<>();
        for (int i = 0; i < 10 && (sections.isEmpty() || !seen.equals(sections)); i++) {
            if (i > 0) launcher.swipe(launcher.root(), 0, -0.6f);
            collect(launcher.root(), sections, seen);
        }
        assertTrue(sections.toString(), sections.contains("Tags"));
        // Each section shown has its heading (no empty one), and the Tags heading stands above its chips.
        ViewGroup content = launcher.current().findViewById(R.id.actionsSection);
        for (int i = 0; i < content.getChildCount(); i++) {
            View part = content.getChildAt(i);
            assertTrue(part.toString(), part.getVisibility() != View.VISIBLE || part.getHeight() <= 1 || part.getId() == R.id.list
                    || find(part, v -> v.getId() == R.id.headerText && ((TextView) v).length() > 0) != null);
        }
        View tags = launcher.current().findViewById(R.id.labelC);
        assertTrue(bounds(tags.findViewById(R.id.headerText)).bottom <= bounds(tags.findViewById(R.id.chipGroup)).top);
        // The related sections list their attractions (the corniche's watch party).
        assertTrue(launcher.texts().toString(), launcher.texts().contains("Watch party Souq"));
        assertEquals(sections, seen);
        // A where-to-watch card, tapped where it shows, opens its details, which list the corniche among their fan zones.
        View watch = find(launcher.root(), v -> v instanceof TextView && "Watch party Souq".contentEquals(((TextView) v).getText()));
        for (int i = 0; i < 5 && !onScreen(watch); i++) launcher.swipe(launcher.root(), 0, -0.6f);
        launcher.fingerTap(watch);
        java.util.function.BooleanSupplier opened = () -> launcher.texts().contains("Fan zone Corniche")
                && "Watch party Souq".contentEquals(((CollapsingToolbarLayout) find(launcher.root(), v -> v instanceof CollapsingToolbarLayout)).getTitle());
        launcher.until(opened);
        assertTrue(launcher.texts().toString(), opened.getAsBoolean());
    }

    /** The discover grid's tiles that show an image (a drawable of some size) above their word. */
    private static int tilesShown(androidx.recyclerview.widget.RecyclerView grid) {
        int n = 0;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            ImageView image = (ImageView) find(tile, v -> v instanceof ImageView);
            TextView word = tile.findViewById(R.id.subtitleView);
            if (image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() > 0 && image.getHeight() > 0 && image.isShown()
                    && word.length() > 0 && word.isShown() && bounds(image).bottom <= bounds(word).top) n++;
        }
        return n;
    }

    /** The words of the discover grid's tiles that show "New" on one line above their word. */
    private static List<String> newTiles(androidx.recyclerview.widget.RecyclerView grid) {
        List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView badge = (TextView) find(tile, v -> v instanceof TextView && "New".contentEquals(((TextView) v).getText()));
            TextView word = tile.findViewById(R.id.subtitleView);
            if (badge != null && badge.isShown() && badge.getLineCount() == 1 && bounds(badge).bottom <= bounds(word).top) words.add(word.getText().toString());
        }
        return words;
    }

    /** The section headings shown in view (all, and those whole on the screen). */
    private static void collect(View view, Set<String> all, Set<String> onScreen) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == R.id.headerText && ((TextView) view).length() > 0) {
            all.add(((TextView) view).getText().toString());
            if (onScreen(view)) onScreen.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), all, onScreen);
        }
    }

    /** The view is shown whole in the window. */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The user taps the view (its nearest parent that takes taps) and the app runs on. */
    private static void tap(AppLauncher launcher, View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        launcher.follow(2000);
    }

    /** The first shown view under view that matches. */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
