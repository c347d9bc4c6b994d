// Stand-in for the app's own HTTP backend (GlobalVar.BASE_API_URL), which can't be had here: a
// small server on 127.0.0.1 for the calls of api/ApiInterface that the screens make. It records
// what is posted and answers the histories from those records.
package com.drateno.online.chat.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

public class BackendServer {

    private final Gson gson = new Gson();
    private final HttpServer server;
    // "Deposit", "Donasi" or "Withdraw" to the records posted there, oldest first
    private final Map<String, List<Map<String, String>>> records = new LinkedHashMap<>();

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Api/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Map<String, String>> getRecords(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, new ArrayList<>()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/Api/".length()).split("/");
        String kind = path[0];
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "200");
        reply.put("succes", true);
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> record = read(exchange);
            synchronized (this) {
                List<Map<String, String>> list = records.computeIfAbsent(kind, k -> new ArrayList<>());
                record.put("id", String.valueOf(list.size() + 1));
                list.add(record);
            }
            reply.put("message", kind + " berhasil dikirim");
        } else if (path.length == 2) {
            reply.put("data", getRecords(kind).stream()
                    .filter(record -> path[1].equals(record.get("uid"))).collect(Collectors.toList()));
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The posted fields: a form's, or a multipart body's text parts and its file's name and size. */
    private Map<String, String> read(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        MediaType type = MediaType.parse(exchange.getRequestHeaders().getFirst("Content-Type"));
        try (InputStream in = exchange.getRequestBody()) {
            Buffer body = new Buffer().readFrom(in);
            if (type != null && type.subtype().equals("form-data")) {
                try (MultipartReader reader = new MultipartReader(body, type.parameter("boundary"))) {
                    for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                        String disposition = part.headers().get("Content-Disposition");
                        String name = disposition.replaceAll(".*?\\bname=\"([^\"]*)\".*", "$1");
                        if (disposition.contains("filename=")) {
                            fields.put(name, disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1"));
                            fields.put(name + "_size", String.valueOf(part.body().readByteArray().length));
                        } else {
                            fields.put(name, part.body().readUtf8());
                        }
                    }
                }
            } else {
                for (String pair : body.readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return fields;
    }
}
