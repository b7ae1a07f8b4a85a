package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.api.BaseApiClient;
import app.network.api.RetrofitServiceHolder;
import app.personalization2.PersonalizationApi;
import app.personalization2.PersonalizedAttractionsHolder;
import app.personalization2.UserAttributesCache;

import com.zendanex.itraffic.data.DataManager;
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import scheduler.PeriodicWorker;

/** Job 33: the Personalization tab (centre icon), its wizard and an attraction's details. */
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
        launcher.step("click:personalization_tab_navigation");
        waitFor(launcher, "Featured");
        return launcher;
    }

    private static void waitFor(AppLauncher launcher, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !launcher.texts().contains(text); i++) {
            Thread.sleep(100);
            launcher.follow(100);
        }
    }

    /** The texts shown after the section heading, up to the next heading given. */
    private static List<String> section(List<String> texts, String heading, String next) {
        int from = texts.indexOf(heading);
        return from < 0 ? Collections.emptyList() : texts.subList(from + 1, texts.indexOf(next));
    }

    @Test
    public void theTabShowsTheServersAttractions() throws Exception {
        List<String> texts = openTab().texts();
        assertEquals(texts.toString(), List.of("View all", "Fan zone Corniche", "Qatar vs Japan", "31", "Dec"),
                section(texts, "Featured", "Heading hotspots"));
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
        waitFor(launcher, "General");
        List<String> texts = launcher.texts();
        assertTrue(texts.toString(), texts.contains("Hello Sam"));
        assertEquals(List.of("Football"), section(texts, "General", "Home"));
    }

    @Test
    public void anAttractionMarkedFavouriteIsKeptByTheServer() throws Exception {
        AppLauncher launcher = openTab();
        List<String> texts = launcher.texts();
        View item = findText(launcher.root(), "Fan zone Corniche", texts.indexOf("Featured"));
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        launcher.follow(2000);
        assertTrue(String.valueOf(launcher.current()), launcher.current() instanceof PersonalizationAttractionDetailsActivity);
        launcher.step("click:favoriteIcon");
        PersonalizationApi api = new RetrofitServiceHolder<>(PersonalizationApi.class).getService();
        List<Integer> kept = Collections.emptyList();
        for (int i = 0; i < 50 && kept.isEmpty(); i++) {
            Thread.sleep(100);
            kept = api.getSubscribedAttractionIds("en", "device-33").execute().body();
        }
        assertEquals(List.of(3001), kept);
        ImageView icon = launcher.current().findViewById(com.zendanex.itraffic.R.id.favoriteIcon);
        assertEquals(com.zendanex.itraffic.R.drawable.ic_bookmark_filled_white_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The shown TextView with the text that comes after skip others in screen order. */
    private static View findText(View root, String text, int skip) {
        int[] seen = {0};
        return findText(root, text, skip, seen);
    }

    private static View findText(View view, String text, int skip, int[] seen) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && seen[0]++ > skip
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text, skip, seen);
                if (found != null) return found;
            }
        }
        return null;
    }
}
