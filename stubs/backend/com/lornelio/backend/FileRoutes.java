/*
 * Part of the backend stand-in (see Backend): file upload (/oss/upload) and the files it serves
 * back by GET, with the seed's own images from stubs/backend/files.
 */
package com.lornelio.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

class FileRoutes implements Backend.Routes {
    static final String FILES = "/files/";

    @Override
    public void register(Backend backend) {
        backend.route("POST", "/oss/upload", request -> {
            if (request.files.isEmpty()) {
                throw new Backend.Failure("没有文件");
            }
            return store(backend, request.files.values().iterator().next());
        });
    }

    static String store(Backend backend, byte[] bytes) {
        String name = "upload-" + backend.store.nextId();
        backend.store.uploads.put(name, bytes);
        return backend.url() + FILES + name;
    }

    static void serveFile(HttpExchange exchange, Store store, String path) throws IOException {
        String name = path.substring(FILES.length());
        byte[] bytes = store.uploads.get(name);
        File file = new File(new File(Store.ROOT, "files"), name);
        if (bytes == null && !name.contains("..") && file.isFile()) {
            bytes = Files.readAllBytes(file.toPath());
        }
        if (bytes == null) {
            Backend.reply(exchange, 404, "{}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
