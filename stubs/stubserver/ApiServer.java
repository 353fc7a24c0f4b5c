// Stand-in for the app's API server and the ip-api.com location service, on this machine.
// POST /one/global and /one/list answer global.json and servers.json; POST /one/upload/state and
// /client/advalues/report keep what was posted (posted(path)); GET /json answers the caller's
// location out of locations.tsv. It also opens the TCP and UDP echo endpoints that servers.json
// names (every "tcp:N" and "udp:N" port on 127.0.0.1), so the VPN stand-in can reach them.
// Run: java stubs/stubserver/ApiServer.java [port] (from the repo root; data dir -Dstubserver.dir).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    public static final int PORT = 8077;
    private static final String OK = "{\"code\":0,\"msg\":\"\"}";

    private final Path dir;
    private final HttpServer http;
    private final List<Closeable> echoes = new ArrayList<>();
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();

    private ApiServer(int port, Path dir) throws IOException {
        this.dir = dir;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/one/global", ex -> answer(ex, read("global.json")));
        http.createContext("/one/list", ex -> answer(ex, read("servers.json")));
        http.createContext("/one/upload/state", this::store);
        http.createContext("/client/advalues/report", this::store);
        http.createContext("/json", ex -> answer(ex, locate(ex.getRemoteAddress().getAddress().getHostAddress())));
        http.setExecutor(Executors.newCachedThreadPool(ApiServer::daemon));
        Matcher m = Pattern.compile("(tcp|udp):(\\d+)").matcher(read("servers.json"));
        TreeSet<String> endpoints = new TreeSet<>();
        while (m.find()) endpoints.add(m.group());
        try {
            for (String e : endpoints) {
                int p = Integer.parseInt(e.substring(4));
                echoes.add(e.startsWith("tcp") ? tcpEcho(new ServerSocket(p, 50, loopback)) : udpEcho(new DatagramSocket(p, loopback)));
            }
        } catch (IOException e) {
            stop();
            throw e;
        }
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, Paths.get(System.getProperty("stubserver.dir", "stubs/stubserver")));
    }

    public void stop() {
        http.stop(0);
        for (Closeable c : echoes) {
            try { c.close(); } catch (IOException ignored) { }
        }
    }

    /** The bodies posted to one path, oldest first. */
    public List<String> posted(String path) {
        return posted.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("API server stand-in on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    private void store(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            posted(ex.getRequestURI().getPath()).add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        answer(ex, OK);
    }

    /** The ip-api answer for an address: the first row of locations.tsv whose prefix it starts with. */
    private String locate(String address) throws IOException {
        for (String line : read("locations.tsv").split("\n")) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 7 || !address.startsWith(f[0])) continue;
            // The success answer carries only these seven fields, while ip-api.com also sends
            // others such as region, zip, timezone and isp.
            return String.format("{\"status\":\"success\",\"query\":\"%s\",\"country\":\"%s\",\"countryCode\":\"%s\","
                    + "\"regionName\":\"%s\",\"city\":\"%s\",\"lat\":%s,\"lon\":%s}", address, f[1], f[2], f[3], f[4], f[5], f[6]);
        }
        // Any address with no matching row gets this fail answer, whereas ip-api.com locates
        // public addresses instead of failing.
        return "{\"status\":\"fail\",\"message\":\"reserved range\",\"query\":\"" + address + "\"}";
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Closeable tcpEcho(ServerSocket server) {
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    daemon(() -> {
                        try (Socket c = s) {
                            c.getInputStream().transferTo(c.getOutputStream());
                        } catch (IOException ignored) { }
                    }).start();
                } catch (IOException ignored) { }
            }
        }).start();
        return server;
    }

    private static Closeable udpEcho(DatagramSocket socket) {
        daemon(() -> {
            byte[] buf = new byte[65535];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    socket.receive(p);
                    socket.send(new DatagramPacket(p.getData(), p.getLength(), p.getSocketAddress()));
                } catch (IOException ignored) { }
            }
        }).start();
        return socket;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    }
}
