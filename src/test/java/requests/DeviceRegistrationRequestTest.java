/*
 * Tests request classes built on NetworkOperation against an in-process HttpServer. The server
 * answers every path with the body ok and the current status. It records each request in seen as
 * method, URI and body joined by spaces, and tests read that list after execute returns. online
 * sets whether the Robolectric active network reports internet, which execute checks before
 * sending anything. The cases are GET parameters in the query string, POST parameters as a
 * URL-encoded form, an error status, and no network.
 */
package requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import app.network.api.ServerUrls;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.sun.net.httpserver.HttpServer;
import com.zendanex.itraffic.app.ConsumerItrafficApp;
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException;
import com.zendanex.msgcommons.exceptions.ServerException;
import com.zendanex.msgcommons.network.NetworkOperation;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okio.BufferedSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Device registration (itrafficserver/device/add) and the event requests' POST form, through NetworkOperation. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationRequestTest {

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A GET has an empty body, which leaves a trailing space at the end of the recorded
            // line.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
            // status is read on each request, so a test can change it before calling execute.
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerUrls.PROPERTY);
        server.stop(0);
    }

    /**
     * Replaces the capabilities of the current active network; without INTERNET they are left
     * empty.
     */
    private static void online(boolean internet) {
        ConnectivityManager manager = ConsumerItrafficApp.context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static HashMap<String, String> params(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    @Test
    public void deviceAddSendsItsParamsInTheQueryString() throws Exception {
        online(true);
        // execute returns the response body as a BufferedSource.
        BufferedSource source = new DeviceAddRequest(NetworkOperation.RequestMethod.GET, params("deviceId", "d-1")).execute();

        assertEquals("ok", source.readUtf8());
        // The params map is appended to the path as a query string, and the trailing space stands
        // for the empty body.
        assertEquals("GET /itrafficserver/device/add?deviceId=d-1 ", seen.get(0));
    }

    @Test
    public void postSendsItsParamsAsAForm() throws Exception {
        online(true);
        // The space in t 1 is sent as %20 in the form body; closing the returned source releases
        // the response.
        new UserAddRequest(NetworkOperation.RequestMethod.POST, params("token", "t 1")).execute().close();

        assertEquals("POST /itrafficserver/user/add/android token=t%201", seen.get(0));
    }

    @Test
    public void nonSuccessStatusBecomesServerExceptionWithTheCode() throws Exception {
        online(true);
        // Every later reply from the server uses 503.
        status = 503;
        try {
            new DeviceAddRequest(NetworkOperation.RequestMethod.GET, params("deviceId", "d-1")).execute();
            fail("expected ServerException");
        } catch (ServerException e) {
            // The HTTP status travels in the exception's statusCode.
            assertEquals(503, e.statusCode);
        }
    }

    @Test
    public void offlineFailsBeforeAnyRequest() throws Exception {
        online(false);
        try {
            new DeviceAddRequest(NetworkOperation.RequestMethod.GET, params("deviceId", "d-1")).execute();
            fail("expected NoNetworkAvailableException");
        } catch (NoNetworkAvailableException e) {
            // The server recorded nothing, so the network check came before any request.
            assertTrue(seen.isEmpty());
        }
    }
}
