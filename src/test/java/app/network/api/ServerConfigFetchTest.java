/*
 * Checks that a config fetch goes to the host named by ServerUrls.PROPERTY. It uses a JDK
 * HttpServer that records every request path. The server answers the one expected config path with
 * JSON and any other path with a 404, so a wrong path shows up both as a failed response and in
 * the recorded list.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config2.ConfigApi;
import com.sun.net.httpserver.HttpServer;
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;

/** Job 44 (config sync): the config request goes to the host the URL setting names. */
public class ServerConfigFetchTest {

    private HttpServer server;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getAddress().getPort() below reads the port
        // it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            boolean known = path.equals("/config/en/android/general/main-v3");
            // Only an exact path match counts. For "en" the client must build
            // /config/en/android/general/main-v3, and any other path gets the error body.
            byte[] body = (known ? "{\"speed_camera_detection_distance_meters\":450}"
                    : "{\"error\":\"no such config\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerUrls.PROPERTY);
        server.stop(0);
    }

    @Test
    public void configIsFetchedFromTheConfiguredServer() throws Exception {
        Response<ConfigEntity> response =
                new RetrofitServiceHolder<>(ConfigApi.class).getService().fetchConfig("en").execute();

        assertTrue(response.isSuccessful());
        assertEquals(Integer.valueOf(450), response.body().getSeldaBexDetectionDistanceMeters());
        // paths.get(0) is the first request the server saw, so an earlier request to any other
        // path fails this check even when the config itself arrived.
        assertEquals("/config/en/android/general/main-v3", paths.get(0));
    }
}
