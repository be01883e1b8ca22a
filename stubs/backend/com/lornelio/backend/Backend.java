/*
 * Stand-in for the app's backend server (the real one can't be had): a small working HTTP server
 * on loopback with an in-memory store seeded from stubs/backend/data. Its endpoints follow
 * shared/BACKEND.md, read from the client code. Tests and the start command run it and point the
 * app at it through the lumber.server system property.
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    /** the app's API root under the server address (ConnectConstants.baseUrl) */
    public static final String API = "/api-lumber";
    private static Backend shared;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    public final Store store = new Store();

    /** One endpoint: returns the envelope's datas, or throws Failure for a refused request. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One area's endpoints. */
    public interface Routes {
        void register(Backend backend);
    }

    /** A refused request: the envelope carries this code and message. */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }

        public Failure(String message) {
            this(1, message);
        }
    }

    /**
     * The server of this JVM, started once on a free loopback port; the app's address setting
     * (lumber.server) points at it.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lumber.server", shared.url());
        }
        return shared;
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        for (Routes area : new Routes[]{
                new StartRoutes(),
                new FileRoutes(),
                new AuthRoutes(),
                new MsgRoutes(),
                new CertRoutes(),
                new GoodsRoutes(),
                new OrderRoutes(),
                new MeRoutes(),
                new LiveRoutes(),
                new HomeRoutes(),
        }) {
            area.register(this);
        }
        store.reset(url());
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the seed data: every test starts from it. */
    public void reset() {
        store.reset(url());
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange, store);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FileRoutes.FILES)) {
                FileRoutes.serveFile(exchange, store, path);
                return;
            }
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                reply(exchange, 404, failure(404, "no such endpoint: " + path));
                return;
            }
            JSONObject envelope = new JSONObject(true);
            try {
                Object datas;
                synchronized (store) {
                    datas = handler.handle(request);
                }
                envelope.put("code", 0);
                envelope.put("message", "操作成功");
                envelope.put("datas", datas);
            } catch (Failure failure) {
                envelope.put("code", failure.code);
                envelope.put("message", failure.getMessage());
            }
            reply(exchange, 200, JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 200, failure(500, e.toString()));
        }
    }

    /** A refusal's envelope: the code and the message, no datas. */
    private static String failure(int code, String message) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("message", message);
        return JSON.toJSONString(envelope);
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
