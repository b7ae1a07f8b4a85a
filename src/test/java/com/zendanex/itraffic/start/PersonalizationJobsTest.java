package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.data.DataManager;
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity;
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
        List<String> texts = openTab().texts();
        // The featured attractions (with the event's date under it), then the ones near the user by interest.
        List<String> featured = section(texts, "Featured", "Heading hotspots");
        assertTrue(texts.toString(), featured.containsAll(List.of("Fan zone Corniche", "Qatar vs Japan")) && !featured.contains("Museum night"));
        assertEquals(List.of("Football", "Food", "Culture"), section(texts, "Heading hotspots", "Home"));
        assertTrue(texts.toString(), texts.contains("Museum night"));
    }

    @Test
    public void theWizardsNameAndInterestTailorTheTab() throws Exception {
        AppLauncher launcher = openTab();
        assertTrue(launcher.texts().toString(), !launcher.texts().contains("General"));
        launcher.step("click:Wizard wc select");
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
        tap(launcher, launcher.current().findViewById(R.id.headerSection).findViewById(R.id.icon));
        assertTrue(launcher.texts().toString(), launcher.texts().contains("Add to calendar\nTap to add this event to your calendar"));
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
