/*
 * Stand-in for the app's PHP back end (db.php, and database.php for settings), which can't be had here.
 * Serves the data sets from JSON files in a data folder, versions them by their content and keeps the
 * orders the app sends. Runs alone: java stubs/DbServer.java <port> <data folder>
 * Tests start it in-process: new DbServer(0, dir).start().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbServer {
    /** Each set the app syncs, by its name in action=verzije, and the action that fetches it. */
    static final Map<String, String> SETS = new LinkedHashMap<>();
    static {
        SETS.put("korisnici", "getKorisnici");
        SETS.put("usermag", "usermagmap");
        SETS.put("magacini", "magacini");
        SETS.put("partneri", "partneri");
        SETS.put("operateri", "operateri");
        SETS.put("projekti", "projekti");
        SETS.put("proizvodi", "svikodovi");
    }

    private final HttpServer server;
    public final Path data;
    /** The jsondata of every order received, in order. */
    public final List<String> nalozi = Collections.synchronizedList(new ArrayList<>());

    public DbServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/db.php", this::db);
        server.createContext("/database.php", this::database);
    }

    public DbServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/db.php";
    }

    private String set(String name) throws IOException {
        return Files.readString(data.resolve(name + ".json"));
    }

    private void db(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String action = p.getOrDefault("action", "");
        if (action.equals("verzije")) {
            StringBuilder sb = new StringBuilder("{");
            for (String name : SETS.keySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append('"').append(name).append("\":").append(set(name).hashCode() & 0x7fffffff);
            }
            reply(ex, 200, sb.append('}').toString());
        } else if (action.equals("obradiNalog")) {
            String nalog = p.get("jsondata");
            if (nalog == null) {
                reply(ex, 200, "{\"error\":\"nema jsondata\"}");
                return;
            }
            int broj;
            synchronized (nalozi) {
                try {
                    Files.writeString(data.resolve("nalozi.txt"), nalog + "\n", StandardCharsets.UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                } catch (IOException e) {
                    reply(ex, 200, "{\"error\":\"nalog nije sacuvan\"}");
                    return;
                }
                nalozi.add(nalog);
                broj = nalozi.size();
            }
            reply(ex, 200, "{\"result\":\"" + broj + "\"}");
        } else if (SETS.containsValue(action)) {
            for (Map.Entry<String, String> e : SETS.entrySet()) {
                if (e.getValue().equals(action)) reply(ex, 200, set(e.getKey()));
            }
        } else {
            reply(ex, 400, "{\"error\":\"nepoznata akcija\"}");
        }
    }

    private void database(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        if (!"settings".equals(p.get("action"))) {
            reply(ex, 400, "{\"error\":\"nepoznata akcija\"}");
            return;
        }
        List<String> kupci = Files.readAllLines(data.resolve("kupci.txt"));
        String host = ex.getRequestHeaders().getFirst("Host");
        if (!kupci.contains(p.get("customer")) || host == null) {
            reply(ex, 200, "{}");
            return;
        }
        String dbgurl = host.replaceFirst(":\\d+$", "");
        reply(ex, 200, "{\"url\":\"http://" + host + "/db.php\",\"dbgurl\":\"" + dbgurl + "\"}");
    }

    /** The query's params, and for a POST also the form-encoded body's. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if (ex.getRequestMethod().equals("POST")) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/data");
        DbServer s = new DbServer(port, data).start();
        System.out.println("db.php at " + s.url() + ", data from " + data.toAbsolutePath());
    }
}
