/*
 * Sends real HTTP requests on the loopback interface to BackendServer and checks that its answers
 * follow from earlier requests: personalization from posted attributes, subscriptions and
 * position, event subscriptions with binary replies, stadium routes from position, and crowd
 * reports with votes. JUnit creates a new test object for each test, so each test starts its own
 * server.
 */
package com.zendanex.itraffic.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in answers from what it was sent. */
public class BackendServerTest {

    private final BackendServer server = new BackendServer();

    @Before
    public void start() throws IOException {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Writes the JSON body as UTF-8 when one is given. It asserts status 200 before reading, so
     * any other status fails with a clear message, then returns the whole body.
     */
    private byte[] call(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        // Vote calls pass "" rather than null, so they still send a request body, empty.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private JsonObject getJson(String path) throws IOException {
        return JsonParser.parseString(new String(call("GET", path, null), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void personalizedContainerFollowsPostedAttributesAndPosition() throws IOException {
        // Interest 3 and team 2 for device dev1; the next call subscribes it to attraction 3002.
        call("PUT", "personalization/en/android/attributes/dev1", "{\"interestsIds\":[3],\"teamsIds\":[2]}");
        call("PUT", "personalization/en/android/dev1/attractions/subscribe/by/id/3002", null);

        // Near the Museum of Islamic Art (3004, interest 3); the stadium (3003) is 10 km away.
        JsonObject container = getJson("personalization/en/android/dev1/attractions/personalized/container?latitude=25.2958&longitude=51.5392");
        JsonArray categorized = container.getAsJsonArray("categorizedAttractions");
        // Interest 3 yields one category, whose first attraction is 3004.
        assertEquals(1, categorized.size());
        assertEquals(3004, categorized.get(0).getAsJsonObject().getAsJsonArray("attractions").get(0).getAsInt());
        assertEquals("JPN", container.getAsJsonArray("teamMatches").get(0).getAsJsonObject().get("teamAcronym").getAsString());
        // The subscribed attraction 3002 is first in topAttractionIds.
        assertEquals(3002, container.getAsJsonArray("topAttractionIds").get(0).getAsInt());
        // The check is on the array's JSON text, so "3004" anywhere in it counts.
        String local = container.getAsJsonArray("locationBasedAttractions").toString();
        assertTrue(local.contains("3004"));
        assertFalse(local.contains("3003"));
    }

    @Test
    public void eventSubscriptionsAreKeptAndCounted() throws IOException {
        call("GET", "itrafficserver/events/hybrid/subscription?u=u1&du=d1&eid=2002&sub=1", null);
        call("GET", "itrafficserver/events/hybrid/subscription?u=u2&du=d2&eid=2002&sub=1", null);
        // u2 subscribes and then unsubscribes, so only u1 remains subscribed to 2002.
        call("GET", "itrafficserver/events/hybrid/subscription?u=u2&du=d2&eid=2002&sub=0", null);

        // DataInputStream reads the binary reply big-endian: a leading byte of 0, an int count of
        // 1, then the event id 2002.
        DataInputStream mine = new DataInputStream(new ByteArrayInputStream(call("GET", "itrafficserver/events/hybrid/subscriptions?u=u1&du=d1", null)));
        assertEquals(0, mine.readByte());
        assertEquals(1, mine.readInt());
        assertEquals(2002, mine.readInt());

        // The count reply has the same leading byte, then one entry: event 2002 with one
        // subscriber, because u2's unsubscribe took its subscription away.
        DataInputStream counts = new DataInputStream(new ByteArrayInputStream(call("GET", "itrafficserver/events/hybrid/subscriptions/count", null)));
        assertEquals(0, counts.readByte());
        assertEquals(1, counts.readInt());
        assertEquals(2002, counts.readInt());
        assertEquals(1, counts.readInt());
    }

    @Test
    public void stadiumRoutesAreComputedFromThePosition() throws IOException {
        String path = "wain22/en/android/stadium/1/routes?parkingType=spectator";
        byte[] far = call("GET", path + "&latitude=25.32&longitude=51.53", null);
        byte[] near = call("GET", path + "&latitude=25.27&longitude=51.45", null);
        JsonObject farRoute = JsonParser.parseString(new String(far, StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        JsonObject nearRoute = JsonParser.parseString(new String(near, StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(501, farRoute.get("parkingId").getAsInt());
        // From (25.32, 51.53) the driving distance to parking 501 is more than ten times the
        // distance from (25.27, 51.45).
        assertTrue(farRoute.get("drivingDistanceMeters").getAsInt() > 10 * nearRoute.get("drivingDistanceMeters").getAsInt());
        assertEquals("150/400", farRoute.get("parkingAvailability").getAsString());
    }

    @Test
    public void crowdReportsAreFoundOnTheirRoadSegmentAndVotedOn() throws IOException {
        // On segment 11 (Corniche), not on segment 13 (Aspire).
        call("POST", "crowd/submit", "{\"informationSubType\":11,\"latitude\":25.3050,\"longitude\":51.5350}");
        // Reports are looked up by segment id: the report above is found on 11 and not on 13.
        String onRoute = new String(call("POST", "crowd/reports", "{\"mlsIds\":[11]}"), StandardCharsets.UTF_8);
        String elsewhere = new String(call("POST", "crowd/reports", "{\"mlsIds\":[13]}"), StandardCharsets.UTF_8);
        assertEquals(1, JsonParser.parseString(onRoute).getAsJsonArray().size());
        assertEquals(0, JsonParser.parseString(elsewhere).getAsJsonArray().size());

        // The same voter upvotes twice, then downvotes. The replies are "0", "2" and "1", and the
        // report ends with 0 upvotes and 1 downvote, so this voter's last vote is the only one
        // counted.
        assertEquals("0", new String(call("POST", "crowd/vote?reportId=1&upvote=true&voterId=a", ""), StandardCharsets.UTF_8));
        assertEquals("2", new String(call("POST", "crowd/vote?reportId=1&upvote=true&voterId=a", ""), StandardCharsets.UTF_8));
        assertEquals("1", new String(call("POST", "crowd/vote?reportId=1&upvote=false&voterId=a", ""), StandardCharsets.UTF_8));
        JsonObject report = JsonParser.parseString(new String(call("POST", "crowd/reports", "{\"mlsIds\":[11]}"), StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(0, report.get("upvotesCount").getAsInt());
        assertEquals(1, report.get("downvotesCount").getAsInt());
    }
}
