package com.zendanex.itraffic.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.modules.main.activity.MainActivity;
import com.zendanex.itraffic.ui.activities.NavigationPreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routes, navigation and guidance (jobs 9-13), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    private final ReturningUser user = new ReturningUser();

    @After
    public void stop() throws Exception {
        user.stop();
    }

    /**
     * The user opens a shared route link; the main screen hands it to the route preview. The
     * device is online; location is not allowed (the location settings check needs Play services,
     * which Robolectric lacks) and the user answers the app's location request with "Maybe later".
     */
    private AppLauncher openSharedRoute() throws Exception {
        AppLauncher l = user.start();
        // The start's permission check (2 s after the main screen) passes before the user turns location off.
        l.step("wait:2500");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://links.example/share/navigate?destination=25.2958,51.5392&destinationName=Museum"));
        l.current().startActivity(link.setClass(l.current(), MainActivity.class));
        l.follow(3000);
        // The permissions screen asks for location: the user puts it off, or leaves the screen.
        if (l.current() instanceof com.zendanex.msgcommons.permission.PermissionsActivity) {
            l.step(l.texts().contains("Maybe later") ? "click:Maybe later" : "back");
        }
        // The route comes from the server on the app's own threads: wait for its time, as the user would.
        l.until(() -> l.texts().stream().anyMatch(t -> t.matches("[0-9]+ min")));
        return l;
    }

    @Test
    public void job9_aSharedRouteShowsItsRouteWithDistanceTimeAndSteps() throws Exception {
        AppLauncher l = openSharedRoute();
        assertTrue(String.valueOf(l.current()), l.current() instanceof NavigationPreviewActivity);
        // The stand-in's straight route from the last fix to the museum, with its distance and time.
        assertTrue(l.texts().toString(), l.texts().contains("Museum")
                && l.texts().stream().anyMatch(t -> t.matches("[0-9.]+ km")) && l.texts().stream().anyMatch(t -> t.matches("[0-9]+ min")));
        // The preview's button reads what it does and shows the chosen route's steps.
        android.widget.TextView preview = l.root().findViewById(R.id.primaryButton);
        assertEquals(l.current().getString(R.string.route_preview_title), preview.getText().toString());
        l.fingerTap(preview);
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.ConsumerSingleRoutePreviewActivity);
        // The stand-in route's first step.
        assertTrue(l.texts().toString(), l.texts().containsAll(java.util.Arrays.asList("Museum", "Head")));
        // Back on the preview, the header's icons show; the destination's re-centres the map on the museum.
        l.step("back");
        app.navigation.preview.NavigationPreviewFragment fragment = (app.navigation.preview.NavigationPreviewFragment)
                ((NavigationPreviewActivity) l.current()).previewFragment;
        app.databinding.DetailContentBinding header = fragment.binding;
        for (android.widget.ImageView icon : new android.widget.ImageView[] {header.leftIcon, header.iconImage, header.rightIcon}) {
            assertNotNull(icon.getDrawable());
        }
        l.fingerTap(header.rightIcon);
        l.follow(1000);
        assertEquals(com.mapbox.geojson.Point.fromLngLat(51.5392, 25.2958), fragment.getMapFragment().getMapboxMap().getCameraState().getCenter());
        // The source's icon swaps start and end: the museum becomes the start.
        l.fingerTap(header.leftIcon);
        assertTrue(l.texts().toString(), "Museum".contentEquals(header.captionText.getText()) && !"Museum".contentEquals(header.titleText.getText()));
        l.until(() -> l.texts().stream().anyMatch(t -> t.matches("[0-9]+ min")));
        // Away from the new start, the other button offers to pick where the route starts.
        android.widget.TextView pick = l.root().findViewById(R.id.secondaryButton);
        assertEquals(l.current().getString(R.string.with_miad), pick.getText().toString());
        l.fingerTap(pick);
        assertTrue(String.valueOf(l.current()), l.current() instanceof com.zendanex.itraffic.ui.activities.NavigationLocationSelectorActivity);
    }
}
