/*
 * Requests routes from a local BackendServer through RouteOperation and RouteAlternativesOperation
 * and checks what comes back. start points ServerUrls at the server and gives the active network
 * the internet capability through Robolectric shadows; stop clears the property and stops the
 * server. The first test checks one direct route of about 2 km east whose step distance, travel
 * time at 40 km/h and heading agree; the second asks for the same route again as QUICKEST with a
 * snapshot of the first and checks the summary adds up to the same totals.
 */
package app.navigation.eta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.navigation.utils.NavigationUtils;
import app.network.api.ServerUrls;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import com.zendanex.itraffic.backend.BackendServer;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgnavigationservices.entity.NavigationRoute;
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm;
import com.zendanex.msgnavigationservices.entity.RouteElement;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job 9 (route preview): a route asked from the routing server comes back with its steps. */
@RunWith(RobolectricTestRunner.class)
public class RouteOperationTest {
    private final BackendServer server = new BackendServer();

    @Before
    public void start() throws Exception {
        server.start();
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        // Gives the active network the internet capability, which the operations may check before
        // sending.
        ConnectivityManager manager = ConsumerItrafficApp.context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @After
    public void stop() {
        System.clearProperty(ServerUrls.PROPERTY);
        server.stop();
    }

    @Test
    public void routeComesBackWithItsSteps() throws Exception {
        // The points differ by 0.02 degrees of longitude along one latitude, and 90f is the
        // heading sent with them.
        RouteBuffer result = (RouteBuffer) new RouteOperation(new GeoPoint(25.3, 51.5), new GeoPoint(25.3, 51.52), 90f).executeBlocking();

        assertEquals(1, result.routes.size());
        NavigationRoute route = (NavigationRoute) result.routes.get(0);
        assertEquals("direct", route.getAlgo());
        RouteElement head = route.getRouteElements().get(0);
        assertEquals("Head", head.getDisplayMsg(Locale.ENGLISH));
        assertEquals(2131231839, NavigationUtils.getTbtIconRes(head.getImageName()));
        // About 2 km east along the straight line, driven at 40 km/h.
        assertTrue(route.getTotalDistanceMeters() > 1950 && route.getTotalDistanceMeters() < 2070);
        // The head step spans the whole route, so its distance to the next instruction equals the
        // total within 0.5 m.
        assertEquals(route.getTotalDistanceMeters(), head.getDistanceInMetersToNextInstruction(), 0.5);
        // 40 / 3.6 is 40 km/h in metres per second, about 11.11, so 2000 m gives 180 s, allowed
        // off by one.
        assertEquals(Math.round(route.getTotalDistanceMeters() / (40 / 3.6)), route.getTotalTravelTimeSeconds(), 1);
        // Driving due east gives an angle of 90 degrees.
        assertEquals(90.0, head.getRouteElementGeoPart().getAngle(), 0.1);
        assertEquals("Arrive at destination", route.getRouteElements().get(route.getRouteElements().size() - 1).getVocalMsg(Locale.ENGLISH));
    }

    /** Job 10 (guidance): the route to drive, asked again in the chosen algorithm, keeps its steps. */
    @Test
    public void routeForGuidanceIsSummedFromItsSteps() throws Exception {
        // This route runs 0.02 degrees north with heading 0.
        NavigationRoute first = (NavigationRoute) ((RouteBuffer) new RouteOperation(new GeoPoint(25.3, 51.5), new GeoPoint(25.32, 51.5), 0f).executeBlocking()).routes.get(0);
        // The snapshot carries the first route and its uuid, so the request refers to the route
        // already fetched.
        RouteSummary summary = (RouteSummary) new RouteAlternativesOperation(new GeoPoint(25.3, 51.5), new GeoPoint(25.32, 51.5),
                RoutAlgorithm.QUICKEST, 0f, null, null, new RouteSnapshot("direct", first.getUuid(), 0, first)).executeBlocking();

        assertEquals(first.getRouteElements().size(), summary.routeElements.size());
        // computeTotalDistance and computeTotalTime add up the summary's elements, so equal totals
        // show every step came through.
        assertEquals(first.getTotalDistanceMeters(), summary.computeTotalDistance());
        assertEquals(first.getTotalTravelTimeSeconds(), summary.computeTotalTime());
        // algo must be set and must differ from the first route's uuid.
        assertTrue(summary.algo != null && !summary.algo.equals(first.getUuid()));
    }
}
