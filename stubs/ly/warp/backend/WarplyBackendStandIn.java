/*
 * WarplyBackendStandIn: a small in-process stand-in for the SDK's backend server, which these
 * machines can't have. It is used by the tests and the example only. It was written from the SDK's
 * own readers (VolleyTransformer, WarplyServerPreferencesManager, UpdateUserLocationService,
 * WarplyBeaconsRangingService) and the routes in BACKEND.md, not from the real server. Every answer
 * is computed from its data file (stubs/backend.json) and from what it was sent.
 */
package ly.warp.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * HTTP stand-in for the SDK's backend on 127.0.0.1 (any free port), built on the JDK's
 * com.sun.net.httpserver. State is kept in memory and every access to it is synchronized, since
 * requests arrive on the server's thread while tests read from their own.
 */
public class WarplyBackendStandIn {

    /** Default data file, relative to the working directory (the project root under surefire). */
    private static final String DATA_FILE = "stubs/backend.json";
    private static final String HEADER_WEB_ID = "loyalty-web-id";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String HTML_TYPE = "text/html; charset=utf-8";

    private final JSONObject mData;
    private final HttpServer mServer;
    /** web id → {api_key, device_id}, in registration order. */
    private final Map<String, JSONObject> mDevices = new LinkedHashMap<>();
    private final Set<String> mWithDeviceInfo = new HashSet<>();
    private final Set<String> mWithApplicationInfo = new HashSet<>();
    private final Map<String, List<JSONObject>> mStored = new HashMap<>();
    private final List<String> mSessionsOpened = new ArrayList<>();

    private WarplyBackendStandIn(JSONObject data) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Loads stubs/backend.json and starts the server.
     */
    public static WarplyBackendStandIn start() {
        return start(new File(DATA_FILE));
    }

    /**
     * Loads the given data file and starts the server.
     */
    public static WarplyBackendStandIn start(File dataFile) {
        try {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            return new WarplyBackendStandIn(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot start the backend stand-in from " + dataFile, e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;" */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The live data loaded from the file; answers read it at request time. */
    public synchronized JSONObject data() {
        return mData;
    }

    /** Registered devices, web id → api key (a copy). */
    public synchronized Map<String, String> devices() {
        Map<String, String> copy = new LinkedHashMap<>();
        for (Map.Entry<String, JSONObject> e : mDevices.entrySet()) {
            copy.put(e.getKey(), e.getValue().optString("api_key"));
        }
        return copy;
    }

    /** A copy of the entries stored under a micro-app name, or under "push" / "push_ack". */
    public synchronized List<JSONObject> stored(String key) {
        List<JSONObject> entries = mStored.get(key);
        return entries == null ? new ArrayList<>() : new ArrayList<>(entries);
    }

    /** Session uuids whose page was served, in order. */
    public synchronized List<String> sessionsOpened() {
        return new ArrayList<>(mSessionsOpened);
    }

    //region Routes

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String[] parts = exchange.getRequestURI().getPath().split("/");
            // "/api/a/b" splits into ["", "api", "a", "b"].
            if (parts.length != 4 || !parts[0].isEmpty() || !parts[1].equals("api")) {
                send(exchange, 404, JSON_TYPE, "{}");
                return;
            }
            String route = parts[3];
            boolean get = method.equals("GET");
            boolean post = method.equals("POST");
            if (post && route.equals("register")) {
                readBody(exchange);
                sendJson(exchange, register());
                return;
            }
            boolean session = get && parts[2].equals("session");
            boolean known = session
                    || get && route.equals("context")
                    || post && (route.equals("data") || route.equals("push") || route.equals("push_ack"));
            if (!known) {
                send(exchange, 404, JSON_TYPE, "{}");
                return;
            }
            String webId = exchange.getRequestHeaders().getFirst(HEADER_WEB_ID);
            synchronized (this) {
                if (webId == null || !mDevices.containsKey(webId)) {
                    sendJson(exchange, new JSONObject().put("status", 9));
                    return;
                }
            }
            if (session) {
                String page = sessionPage(route);
                if (page == null) {
                    send(exchange, 404, JSON_TYPE, "{}");
                } else {
                    send(exchange, 200, HTML_TYPE, page);
                }
            } else if (route.equals("context")) {
                sendJson(exchange, context(webId, queryParam(exchange, "microapp")));
            } else if (route.equals("data")) {
                sendJson(exchange, postData(webId, readBody(exchange)));
            } else {
                JSONObject body = readBody(exchange);
                synchronized (this) {
                    for (JSONArray entries : entriesOf(body).values()) {
                        store(route, entries);
                    }
                }
                sendJson(exchange, new JSONObject().put("status", 1));
            }
        } catch (JSONException | IllegalArgumentException e) {
            send(exchange, 400, JSON_TYPE, "{}");
        } finally {
            exchange.close();
        }
    }

    private synchronized JSONObject register() throws JSONException {
        String webId = UUID.randomUUID().toString();
        String apiKey = UUID.randomUUID().toString().replace("-", "");
        String deviceId = UUID.randomUUID().toString();
        mDevices.put(webId, new JSONObject().put("api_key", apiKey).put("device_id", deviceId));
        JSONObject deviceStatus = new JSONObject().put("warped", true).put("device_id", deviceId);
        return new JSONObject().put("status", 1).put("web_id", webId).put("api_key", apiKey)
                .put("context", new JSONObject().put("device_status", deviceStatus));
    }

    private synchronized JSONObject context(String webId, String microapp) throws JSONException {
        JSONObject context = new JSONObject()
                .put("device_status", deviceStatus(webId))
                .put("application_data", copy(mData.optJSONObject("application_data")));
        String mapp = microapp == null ? null : "MAPP_" + microapp.toUpperCase(Locale.ROOT);
        if ("campaigning".equals(microapp)) {
            JSONArray campaigns = new JSONArray();
            JSONArray all = array("campaigns");
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                campaigns.put(new JSONObject()
                        .put("session_uuid", c.opt("session_uuid"))
                        .put("index_url", c.opt("index_url"))
                        .put("title", c.opt("title"))
                        .put("message", c.opt("message")));
            }
            context.put(mapp, campaigns);
        } else if ("geofencing".equals(microapp)) {
            context.put(mapp, new JSONArray(array("pois").toString()));
        }
        return new JSONObject().put("status", 1).put("context", context);
    }

    private synchronized JSONObject postData(String webId, JSONObject body) throws JSONException {
        JSONObject answers = new JSONObject();
        for (Map.Entry<String, JSONArray> e : entriesOf(body).entrySet()) {
            String microapp = e.getKey();
            JSONArray entries = e.getValue();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (microapp.equals("geofencing") && "get_pois".equals(entry.optString("action"))) {
                    answers.put("MAPP_GEOFENCING", new JSONArray(array("pois").toString()));
                    continue;
                }
                store(microapp, new JSONArray().put(entry));
                if (microapp.equals("device_info")) {
                    mWithDeviceInfo.add(webId);
                } else if (microapp.equals("application_data")) {
                    mWithApplicationInfo.add(webId);
                } else if (microapp.equals("beacon") && !answers.has("MAPP_BEACON")) {
                    JSONObject campaign = campaignForBeacon(entry);
                    if (campaign != null) {
                        answers.put("MAPP_BEACON", new JSONArray().put(new JSONObject()
                                .put("session_uuid", campaign.opt("session_uuid"))
                                .put("title", campaign.opt("title"))
                                .put("message", campaign.opt("message"))));
                    }
                }
            }
        }
        return new JSONObject().put("status", 1).put("context", answers);
    }

    private synchronized String sessionPage(String sessionUuid) {
        JSONObject campaign = campaign(sessionUuid);
        if (campaign == null) {
            return null;
        }
        mSessionsOpened.add(sessionUuid);
        return campaign.optString("page");
    }

    //endregion

    //region Helpers (callers hold the lock)

    private JSONObject deviceStatus(String webId) throws JSONException {
        return new JSONObject().put("warped", true).put("is_warped", true)
                .put("device_id", mDevices.get(webId).optString("device_id"))
                .put("has_device_info", mWithDeviceInfo.contains(webId))
                .put("has_application_info", mWithApplicationInfo.contains(webId));
    }

    /** The beacon's campaign, when the data's "beacons" list names one for its uuid/major/minor. */
    private JSONObject campaignForBeacon(JSONObject entry) throws JSONException {
        JSONArray beacons = array("beacons");
        for (int i = 0; i < beacons.length(); i++) {
            JSONObject b = beacons.getJSONObject(i);
            if (b.optString("uuid").equalsIgnoreCase(entry.optString("uuid"))
                    && b.optString("major").equals(entry.optString("major"))
                    && b.optString("minor").equals(entry.optString("minor"))) {
                return campaign(b.optString("session_uuid"));
            }
        }
        return null;
    }

    private JSONObject campaign(String sessionUuid) {
        JSONArray campaigns = array("campaigns");
        for (int i = 0; i < campaigns.length(); i++) {
            JSONObject c = campaigns.optJSONObject(i);
            if (c != null && sessionUuid.equals(c.optString("session_uuid"))) {
                return c;
            }
        }
        return null;
    }

    private JSONArray array(String key) {
        JSONArray a = mData.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private void store(String key, JSONArray entries) throws JSONException {
        List<JSONObject> list = mStored.computeIfAbsent(key, k -> new ArrayList<>());
        for (int i = 0; i < entries.length(); i++) {
            list.add(copy(entries.getJSONObject(i)));
        }
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return o == null ? new JSONObject() : new JSONObject(o.toString());
    }

    /**
     * The body's micro-app → entries map; a value that is not an array of objects is malformed.
     */
    private static Map<String, JSONArray> entriesOf(JSONObject body) throws JSONException {
        Map<String, JSONArray> map = new LinkedHashMap<>();
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONArray entries = body.getJSONArray(key);
            for (int i = 0; i < entries.length(); i++) {
                entries.getJSONObject(i);
            }
            map.put(key, entries);
        }
        return map;
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException, JSONException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return new JSONObject(text.isEmpty() ? "{}" : text);
        }
    }

    private static String queryParam(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange exchange, JSONObject answer) throws IOException {
        send(exchange, 200, JSON_TYPE, answer.toString());
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    //endregion
}
