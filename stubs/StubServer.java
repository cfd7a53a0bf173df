/*
 * Stand-in for the project's servers, which can't be had here: one small local HTTP server
 * (plain JDK) on 127.0.0.1 that answers the requests of the app and the SDK from the input
 * files in a folder (stubs/data by default).
 *
 * Served so far:
 *   GET /app/version.json  the app's version manifest for VersionUpgrade (input: app-version.json)
 *
 * Run: java stubs/StubServer.java PORT [INPUT_DIR]; tests call StubServer.start(0, dir) in-process.
 * Each endpoint is one handler method registered with route() in start(); other requests get 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer
{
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

    /** Registers a handler for exactly this method and path; anything else there gets 404. */
    private void route(HttpServer server, String method, String path, HttpHandler handler)
    {
        server.createContext(path, exchange -> {
            if (method.equals(exchange.getRequestMethod()) && path.equals(exchange.getRequestURI().getPath()))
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
