/*
 * Stand-in for the project's servers, which can't be had here: one small local HTTP server
 * (plain JDK) on 127.0.0.1 that answers the requests of the app and the SDK from the input
 * files in a folder (stubs/data by default).
 *
 * Served so far:
 *   GET /app/version.json  the app's version manifest for VersionUpgrade (input: app-version.json)
 *   POST /gelf             the SDK's telemetry (GELF JSON), answered 202
 *   POST /uploadusageinfo  the SDK's usage info (gzip JSON), answered with its sequenceId, a new
 *                          deviceSessionId and the reporting flags and intervals of usage.json
 *   POST /v1/api/device_data/location  a batch of locations (gzip JSON), answered 200
 *   POST /endlocation      the end of a device session (?deviceSessionId=...), answered 200
 *   POST /api/v3/map-key-pointer-info  a map key's pointer info: the customerId and mapKey of the
 *                          request looked up in map-keys.properties (version id, map key type,
 *                          file in maps/, beacon keys), the file URL on this server; unknown: 404
 *   GET /maps/NAME         the file NAME of the input folder maps/, with Content-Length; for
 *                          NAME.slrt1 the map archive MapArchiveGenerator builds from maps/NAME/
 *   GET /internal/api/geomessenger/v1/maps/MAP_ID/zones  a map's geo-messenger zones (input:
 *                          geomessenger/MAP_ID/zones.json), and .../zones/ZONE_ID/messages a zone's
 *                          messages (geomessenger/MAP_ID/ZONE_ID.messages.json); the ETag is made
 *                          from the content, 304 when If-None-Match names it; unknown: 404
 *   POST /api/v2/beacon-observations  the beacons a session saw (JSON), answered 200
 * The SDK's requests (bodies unzipped; the query for /endlocation, the path for a map file) are
 * kept in memory by path: received(path) reads them.
 *
 * Run: javac -d /tmp/stubs stubs/StubServer.java stubs/MapArchiveGenerator.java and
 * java -cp /tmp/stubs stubs.StubServer PORT [INPUT_DIR]; tests call StubServer.start(0, dir) in-process.
 * Each endpoint is one handler method registered with route() in start(); other requests get 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class StubServer
{
    private static final Map<String, List<String>> RECEIVED = new ConcurrentHashMap<>();
    private final Path inputDir;

    private StubServer(Path inputDir)
    {
        this.inputDir = inputDir;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port); stop it with stop(0). */
    public static HttpServer start(int port, Path inputDir) throws IOException
    {
        StubServer stub = new StubServer(inputDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.route(server, "GET", "/app/version.json", stub::appVersion);
        stub.route(server, "POST", "/gelf", stub::gelf);
        stub.route(server, "POST", "/uploadusageinfo", stub::uploadUsageInfo);
        stub.route(server, "POST", "/v1/api/device_data/location", stub::location);
        stub.route(server, "POST", "/endlocation", stub::endLocation);
        stub.route(server, "POST", "/api/v3/map-key-pointer-info", stub::mapKeyPointerInfo);
        stub.route(server, "GET", "/maps/", stub::mapFile);
        stub.route(server, "GET", "/internal/api/geomessenger/v1/maps/", stub::geoMessenger);
        stub.route(server, "POST", "/api/v2/beacon-observations", stub::beaconObservations);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The app's version manifest: latest, deprecated and unsupported versions, max prompts, store url. */
    private void appVersion(HttpExchange exchange) throws IOException
    {
        send(exchange, 200, "application/json", Files.readAllBytes(inputDir.resolve("app-version.json")));
    }

    /** GELF HTTP input: keeps the message, 202 as Graylog answers. */
    private void gelf(HttpExchange exchange) throws IOException
    {
        keep(exchange, body(exchange));
        send(exchange, 202, "text/plain", new byte[0]);
    }

    /** Usage info: echoes its sequenceId with a new session id and usage.json's flags and intervals. */
    private void uploadUsageInfo(HttpExchange exchange) throws IOException
    {
        String usage = body(exchange);
        keep(exchange, usage);
        Matcher sequenceId = Pattern.compile("\"sequenceId\"\\s*:\\s*(-?\\d+)").matcher(usage);
        if (!sequenceId.find())
        {
            send(exchange, 400, "text/plain", "no sequenceId".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String settings = new String(Files.readAllBytes(inputDir.resolve("usage.json")), StandardCharsets.UTF_8).trim();
        String reply = "{\"sequenceId\":" + sequenceId.group(1) + ",\"deviceSessionId\":\"" + UUID.randomUUID() + "\","
                + settings.substring(1);
        send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    /** A batch of locations of a device session. */
    private void location(HttpExchange exchange) throws IOException
    {
        keep(exchange, body(exchange));
        send(exchange, 200, "text/plain", new byte[0]);
    }

    /** The beacons seen in a session, with its usage info. */
    private void beaconObservations(HttpExchange exchange) throws IOException
    {
        keep(exchange, body(exchange));
        send(exchange, 200, "text/plain", new byte[0]);
    }

    /** The end of a device session, named in the query. */
    private void endLocation(HttpExchange exchange) throws IOException
    {
        keep(exchange, exchange.getRequestURI().getQuery());
        send(exchange, 200, "text/plain", new byte[0]);
    }

    /** What the SDK sent to this path so far, oldest first. */
    public static List<String> received(String path)
    {
        return RECEIVED.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
    }

    private static void keep(HttpExchange exchange, String what)
    {
        received(exchange.getRequestURI().getPath()).add(what);
    }

    /** The request body as text, unzipped when it came gzip-encoded. */
    private static String body(HttpExchange exchange) throws IOException
    {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding")))
        {
            in = new GZIPInputStream(in);
        }
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Pointer info of the request's map key for its customer. An entry of map-keys.properties reads
     * CUSTOMER_ID/MAP_KEY=VERSION_ID TYPE FILE [KEY_ID:BASE64_KEY ...]; the file's URL is on this
     * server and goes in slrt1Url for POSITIONING keys, in slnrUrl for INSTALLATION keys.
     */
    private void mapKeyPointerInfo(HttpExchange exchange) throws IOException
    {
        String request = body(exchange);
        Matcher customerId = Pattern.compile("\"customerId\"\\s*:\\s*\"([^\"]+)\"").matcher(request);
        Matcher mapKey = Pattern.compile("\"mapKey\"\\s*:\\s*\"([^\"]+)\"").matcher(request);
        if (!customerId.find() || !mapKey.find())
        {
            send(exchange, 400, "text/plain", "customerId and mapKey needed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Properties mapKeys = new Properties();
        try (InputStream in = Files.newInputStream(inputDir.resolve("map-keys.properties")))
        {
            mapKeys.load(in);
        }
        String entry = mapKeys.getProperty(customerId.group(1) + "/" + mapKey.group(1));
        if (entry == null)
        {
            send(exchange, 404, "application/json", "{\"error\":\"unknown map key\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] fields = entry.trim().split("\\s+");
        String fileUrl = "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/maps/" + fields[2] + "\"";
        boolean positioning = "POSITIONING".equals(fields[1]);
        StringBuilder keys = new StringBuilder();
        for (int i = 3; i < fields.length; i++)
        {
            String[] key = fields[i].split(":", 2);
            keys.append(i > 3 ? "," : "").append("{\"keyId\":").append(key[0]).append(",\"key\":\"").append(key[1]).append("\"}");
        }
        String reply = "{\"mapKey\":\"" + mapKey.group(1) + "\",\"slnrVersionId\":\"" + fields[0]
                + "\",\"mapKeyType\":\"" + fields[1] + "\",\"slnrUrl\":" + (positioning ? "null" : fileUrl)
                + ",\"slrt1Url\":" + (positioning ? fileUrl : "null")
                + ",\"data\":{\"beaconData\":{\"sellarenBeaconMessageEncryptionKeyData\":[" + keys + "]}}}";
        send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A map file of the input folder maps/, by the last segment of the path; NAME.slrt1 is built
     * from the folder maps/NAME/ when there is no such file.
     */
    private void mapFile(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        keep(exchange, path);
        Path file = inputDir.resolve("maps").resolve(path.substring(path.lastIndexOf('/') + 1));
        Path archiveInputs = inputDir.resolve("maps").resolve(file.getFileName().toString().replaceFirst("\\.slrt1$", ""));
        if (!path.endsWith("/") && !Files.isRegularFile(file) && path.endsWith(".slrt1") && Files.isDirectory(archiveInputs))
        {
            send(exchange, 200, "application/octet-stream", MapArchiveGenerator.build(archiveInputs));
            return;
        }
        if (path.endsWith("/") || !Files.isRegularFile(file))
        {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    /** Zones of a map or messages of a zone, with an ETag of their content; 304 on a matching If-None-Match. */
    private void geoMessenger(HttpExchange exchange) throws IOException
    {
        Matcher path = Pattern.compile("/internal/api/geomessenger/v1/maps/([\\w-]+)/zones(?:/([\\w-]+)/messages)?")
                .matcher(exchange.getRequestURI().getPath());
        Path file = path.matches() ? inputDir.resolve("geomessenger").resolve(path.group(1))
                .resolve(path.group(2) == null ? "zones.json" : path.group(2) + ".messages.json") : null;
        if (file == null || !Files.isRegularFile(file))
        {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] content = Files.readAllBytes(file);
        String etag = "\"" + UUID.nameUUIDFromBytes(content) + "\"";
        exchange.getResponseHeaders().set("ETag", etag);
        boolean notModified = etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"));
        send(exchange, notModified ? 304 : 200, "application/json", notModified ? new byte[0] : content);
    }

    /**
     * Registers a handler for exactly this method and path (a path ending in / takes every path
     * under it); anything else there gets 404.
     */
    private void route(HttpServer server, String method, String path, HttpHandler handler)
    {
        server.createContext(path, exchange -> {
            String requested = exchange.getRequestURI().getPath();
            if (method.equals(exchange.getRequestMethod()) && (path.endsWith("/") ? requested.startsWith(path) : path.equals(requested)))
            {
                handler.handle(exchange);
            }
            else
            {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
