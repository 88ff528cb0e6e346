package stubserver;

/*
 * STAND-IN (not app code). Local replacement, on 127.0.0.1 only, of the remote ends the app talks to:
 *  - the IPTV content API server ({endpoint}/iptv/api/...: getNewIptvHome, getGenres, getMovies, getRecentMovies,
 *    getFeaturedMovies, getSeries, getSeasons, getNewEpisodes, resolveUrl, updateMovieView, getIptvApp), over
 *    http and https (a server package is stored without scheme and then called over https);
 *  - M3U playlist hosting (/m3u/<name>.m3u);
 *  - the Firebase Remote Config values (/config/remote.json, read by the stubs/sdk Remote Config stand-in);
 *  - the ads SDK config handshake endpoint (POST /admax/sdk/handshake/1, app.ssp.yahoo.com in the code);
 *  - the image CDN (/img/... and /uploads/...: one generated placeholder PNG) and video files (/media/...);
 *  - the video-host pages the extractors scrape (ok.ru, fdown.net for Facebook, fansubs.tv, fembed.com, vk.com,
 *    sendvid.com, solidfiles.com, streamtape.com), chosen by the request's Host header (hosts file -> 127.0.0.1).
 * Everything is answered from the files in stubs/server/data (filter, page, search, decode, count).
 * Conventions: "{base}" in any data text becomes the base URL of the request (scheme://Host) at response time;
 * an encoded link (not starting with "http") is the Base64 (standard alphabet, UTF-8) of the URL.
 * TLS: server.p12 / truststore.p12 / cert.pem, password "changeit", made by make-cert.sh with JDK keytool:
 *   keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost, O=stubserver"
 *     -ext "SAN=ip:127.0.0.1,dns:localhost,dns:ok.ru,...(see make-cert.sh)" -storetype PKCS12 -keystore server.p12
 *     -storepass changeit -keypass changeit
 *   keytool -exportcert -rfc -alias stubserver -keystore server.p12 -storepass changeit -file cert.pem
 *   keytool -importcert -noprompt -alias stubserver -file cert.pem -storetype PKCS12 -keystore truststore.p12 -storepass changeit
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final String STORE_PASSWORD = "changeit";
    private static final int DEFAULT_LIMIT = 21;
    /** Host keys (after dropping "www." / "m.") that get video-host pages instead of the normal paths. */
    private static final Set<String> VIDEO_HOSTS = Set.of("ok.ru", "fdown.net", "facebook.com", "fansubs.tv",
            "fembed.com", "vk.com", "sendvid.com", "solidfiles.com", "streamtape.com");
    private static final String[][] OK_QUALITIES = {{"1080", "full"}, {"720", "hd"}, {"480", "sd"}, {"360", "low"},
            {"240", "lowest"}, {"144", "mobile"}};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dir;
    private final JsonArray genres, movies, series, packages;
    private final JsonObject hostsData, handshake;
    private final byte[] png;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    private StubServer(Path dir) throws IOException {
        this.dir = dir;
        genres = read("genres.json").getAsJsonArray();
        movies = read("movies.json").getAsJsonArray();
        series = read("series.json").getAsJsonArray();
        packages = read("packages.json").getAsJsonArray();
        hostsData = read("hosts.json").getAsJsonObject();
        handshake = read("handshake.json").getAsJsonObject();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x60, 0x7D, 0x8B));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on 127.0.0.1 with the data in {@link #defaultDir()}; a port of 0 picks any free port. */
    public static StubServer start(int httpPort, int httpsPort) throws IOException {
        return start(defaultDir(), httpPort, httpsPort);
    }

    public static StubServer start(Path dir, int httpPort, int httpsPort) throws IOException {
        StubServer s = new StubServer(dir);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        try {
            s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
            s.https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
            s.https.setHttpsConfigurator(new HttpsConfigurator(s.sslContext()));
        } catch (IOException e) {
            s.stop();
            throw e;
        }
        s.http.createContext("/", ex -> s.handle(ex, "http"));
        s.https.createContext("/", ex -> s.handle(ex, "https"));
        s.http.setExecutor(s.pool);
        s.https.setExecutor(s.pool);
        s.http.start();
        s.https.start();
        return s;
    }

    /** System property "stubserver.dir", else the first "stubs/server" found from the working directory upwards. */
    public static Path defaultDir() {
        String prop = System.getProperty("stubserver.dir");
        if (prop != null) return Paths.get(prop);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path c = p.resolve("stubs/server");
            if (Files.isDirectory(c.resolve("data"))) return c;
        }
        return Paths.get("stubs/server");
    }

    public int httpPort() { return http.getAddress().getPort(); }

    public int httpsPort() { return https.getAddress().getPort(); }

    /** e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String httpUrl() { return "http://127.0.0.1:" + httpPort(); }

    public String httpsUrl() { return "https://127.0.0.1:" + httpsPort(); }

    /** What a user types as a server package (no scheme: the app then calls it over https). */
    public String endpoint() { return "127.0.0.1:" + httpsPort(); }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int hp = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int sp = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        StubServer s = start(hp, sp);
        System.out.println("stubserver data: " + s.dir.toAbsolutePath());
        System.out.println("http : " + s.httpUrl() + "/iptv/api/  " + s.httpUrl() + "/m3u/world-tv.m3u  "
                + s.httpUrl() + "/config/remote.json");
        System.out.println("https: " + s.httpsUrl() + "/iptv/api/  (package endpoint: " + s.endpoint() + ")");
    }

    private SSLContext sslContext() throws IOException {
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("cannot load " + dir.resolve("server.p12"), e);
        }
    }

    private JsonElement read(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(dir.resolve("data").resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex, String scheme) throws IOException {
        try {
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String hostKey = hostHeader == null ? "" : hostHeader.toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "")
                    .replaceFirst("^(www|m)\\.", "");
            String base = scheme + "://" + (hostHeader != null && !VIDEO_HOSTS.contains(hostKey) ? hostHeader
                    : "127.0.0.1:" + ex.getLocalAddress().getPort());
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = params(ex, body);
            if (VIDEO_HOSTS.contains(hostKey)) {
                videoHost(ex, hostKey, path, params);
            } else if (path.startsWith("/iptv/api/")) {
                api(ex, path.substring("/iptv/api/".length()), params, base, hostHeader);
            } else if (path.startsWith("/img/") || path.startsWith("/uploads/")) {
                // Every /img/ or /uploads/ path gets the same 64×64 grey PNG drawn in the
                // constructor, whatever file name was asked for. A missing image never gives a 404
                // here.
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/media/")) {
                // smallest real-looking MP4 start: an ftyp box
                byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
                // Every /media/ path gets the same 24-byte ftyp header, which is not a playable
                // video. A .m3u8 path changes only the content type and still gets these MP4
                // bytes, not a playlist.
                send(ex, 200, path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp4", mp4);
            } else if (path.startsWith("/m3u/") && path.endsWith(".m3u") && path.indexOf('/', 5) < 0) {
                Path f = dir.resolve("data/m3u").resolve(path.substring(5));
                if (!Files.isRegularFile(f)) sendText(ex, 404, "text/plain", "no such playlist");
                else sendText(ex, 200, "audio/x-mpegurl; charset=utf-8", Files.readString(f).replace("{base}", base));
            } else if (path.equals("/config/remote.json")) {
                // Unlike the other data files, this one is read again on each request, so its
                // edits show without a restart. A file that fails to parse gives the 500 answer
                // from handle().
                JsonObject values = read("remote_config.json").getAsJsonObject(); // re-read: editable while running
                sendText(ex, 200, "application/json; charset=utf-8", gson.toJson(values).replace("{base}", base));
            } else if (path.equals("/admax/sdk/handshake/1")) {
                handshake(ex, base, body);
            } else {
                sendText(ex, 404, "text/plain", "not found: " + path);
            }
        } catch (Exception e) {
            sendText(ex, 500, "text/plain", "stubserver error: " + e);
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- IPTV API

    private void api(HttpExchange ex, String name, Map<String, String> p, String base, String hostHeader) throws IOException {
        JsonObject env = new JsonObject();
        JsonArray datas = new JsonArray();
        int status = 200;
        String msg = "Success";
        boolean post = ex.getRequestMethod().equals("POST");
        try {
            boolean wantsPost = name.equals("resolveUrl") || name.equals("updateMovieView");
            if (wantsPost != post) {
                throw new ApiError(405, name + " expects " + (wantsPost ? "POST" : "GET"));
            }
            synchronized (this) {
                switch (name) {
                    case "getGenres": genres.forEach(datas::add); break;
                    case "getMovies": {
                        Long genre = optLong(p, "genre_id");
                        page(movieList(m -> genre == null || hasGenre(m, genre), p.get("q"), false), p, datas);
                        break;
                    }
                    case "getRecentMovies": page(movieList(m -> true, p.get("q"), true), p, datas); break;
                    case "getFeaturedMovies": page(movieList(m -> bool(m, "featured"), p.get("q"), false), p, datas); break;
                    case "getSeries": page(seriesList(p.get("q")), p, datas); break;
                    case "getSeasons": page(seasonList(reqLong(p, "series_id"), p.get("q")), p, datas); break;
                    case "getNewEpisodes": page(episodeList(reqLong(p, "season_id"), p.get("q")), p, datas); break;
                    case "getNewIptvHome": datas.add(home(p)); break;
                    case "resolveUrl": datas.add(resolve(p)); break;
                    case "updateMovieView": updateViews(p, datas); break;
                    case "getIptvApp": packageCheck(p, hostHeader, datas); break;
                    default: throw new ApiError(404, "unknown endpoint " + name);
                }
            }
        } catch (ApiError e) {
            status = e.status;
            msg = e.getMessage();
            datas = new JsonArray();
        }
        env.addProperty("status", status);
        env.addProperty("msg", msg);
        env.add("datas", datas);
        sendText(ex, status == 404 || status == 405 ? status : 200, "application/json; charset=utf-8",
                gson.toJson(env).replace("{base}", base));
    }

    private List<JsonObject> movieList(Predicate<JsonObject> keep, String q, boolean newestFirst) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : movies) {
            JsonObject m = e.getAsJsonObject();
            if (keep.test(m) && matches(m, q)) out.add(m);
        }
        if (newestFirst) out.sort(Comparator.comparing((JsonObject m) -> str(m, "created_date")).reversed());
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject m : out) res.add(videoOut(m));
        return res;
    }

    /** A movie as the app's NMVideoModel: genre ids become the "genres" text; data-only flags are dropped. */
    private JsonObject videoOut(JsonObject m) {
        JsonObject o = copy(m, "id", "name", "img", "created_date", "links", "des", "views");
        List<String> names = new ArrayList<>();
        for (JsonElement id : m.getAsJsonArray("genre_ids")) {
            for (JsonElement g : genres) {
                if (g.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) names.add(str(g.getAsJsonObject(), "name"));
            }
        }
        o.addProperty("genres", String.join(", ", names));
        o.addProperty("is_episode", false);
        o.addProperty("is_m3u", false);
        return o;
    }

    private List<JsonObject> seriesList(String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            if (!matches(s, q)) continue;
            JsonObject o = copy(s, "id", "name", "img", "ori_name", "release_date", "created_date", "des", "views");
            o.addProperty("num_season", s.getAsJsonArray("seasons").size());
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> seasonList(long seriesId, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsLong() != seriesId) continue;
            for (JsonElement se : s.getAsJsonArray("seasons")) {
                JsonObject season = se.getAsJsonObject();
                if (!matches(season, q)) continue;
                JsonObject o = copy(season, "id", "name", "img", "created_date", "des");
                o.addProperty("num_episode", season.getAsJsonArray("episodes").size());
                o.addProperty("series", str(s, "name"));
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> episodeList(long seasonId, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : series) {
            for (JsonElement se : e.getAsJsonObject().getAsJsonArray("seasons")) {
                if (se.getAsJsonObject().get("id").getAsLong() != seasonId) continue;
                for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (matches(ep.getAsJsonObject(), q)) out.add(ep.getAsJsonObject().deepCopy());
                }
            }
        }
        return out;
    }

    /** NMHomeModel: each section is the page (offset, limit) of its own list. */
    private JsonObject home(Map<String, String> p) throws ApiError {
        JsonObject h = new JsonObject();
        h.add("featured_movies", pageOf(movieList(m -> bool(m, "featured"), null, false), p));
        h.add("newest_movies", pageOf(movieList(m -> true, null, true), p));
        List<JsonObject> g = new ArrayList<>();
        genres.forEach(e -> g.add(e.getAsJsonObject()));
        h.add("genres", pageOf(g, p));
        List<JsonObject> s = seriesList(null);
        s.sort(Comparator.comparing((JsonObject o) -> str(o, "created_date")).reversed());
        h.add("series", pageOf(s, p));
        h.add("editor_choices", pageOf(movieList(m -> bool(m, "editor_choice"), null, false), p));
        return h;
    }

    /** Decodes link_play / link_download; a link found in the data keeps its other fields (title, referer...). */
    private JsonObject resolve(Map<String, String> p) throws ApiError {
        String play = p.getOrDefault("link_play", ""), download = p.getOrDefault("link_download", "");
        if (play.isEmpty() && download.isEmpty()) throw new ApiError(400, "link_play or link_download is required");
        JsonObject link = findLink(play.isEmpty() ? download : play);
        JsonObject o = link == null ? new JsonObject() : link.deepCopy();
        if (link == null) o.addProperty("lan", p.getOrDefault("lan", "la"));
        o.addProperty("link_play", decode(play));
        o.addProperty("link_download", decode(download));
        return o;
    }

    private JsonObject findLink(String encoded) {
        List<JsonArray> lists = new ArrayList<>();
        movies.forEach(m -> lists.add(m.getAsJsonObject().getAsJsonArray("links")));
        for (JsonElement s : series) {
            for (JsonElement se : s.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject e = ep.getAsJsonObject();
                    if (e.has("links")) lists.add(e.getAsJsonArray("links"));
                    else if (encoded.equals(str(e, "link")) || encoded.equals(str(e, "link_download"))) {
                        JsonObject l = new JsonObject();
                        l.addProperty("lan", "la");
                        return l;
                    }
                }
            }
        }
        for (JsonArray links : lists) {
            for (JsonElement l : links) {
                JsonObject o = l.getAsJsonObject();
                if (encoded.equals(str(o, "link_play")) || encoded.equals(str(o, "link_download"))) return o;
            }
        }
        return null;
    }

    private static String decode(String link) throws ApiError {
        if (link.isEmpty() || link.startsWith("http")) return link;
        try {
            String url = new String(Base64.getDecoder().decode(link.trim()), StandardCharsets.UTF_8);
            if (url.startsWith("http") || url.startsWith("{base}")) return url;
        } catch (IllegalArgumentException ignored) {
            // falls through to the error below
        }
        throw new ApiError(400, "cannot decode link");
    }

    private void updateViews(Map<String, String> p, JsonArray datas) throws ApiError {
        long id = reqLong(p, "id");
        Long add = optLong(p, "views");
        if (add != null && add < 0) throw new ApiError(400, "views must not be negative");
        for (JsonElement e : movies) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsLong() != id) continue;
            // Views change only in the loaded JSON and are never written back to movies.json, so a
            // restart resets them. Without a "views" parameter, each call adds 1.
            m.addProperty("views", m.get("views").getAsLong() + (add == null ? 1 : add));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("views", m.get("views").getAsLong());
            datas.add(o);
        }
    }

    /** getIptvApp: pkg is required; platform, when given, must match; sign is accepted as is. */
    private void packageCheck(Map<String, String> p, String hostHeader, JsonArray datas) throws ApiError {
        String pkg = p.get("pkg");
        if (pkg == null || pkg.isEmpty()) throw new ApiError(400, "pkg is required");
        String platform = p.get("platform");
        for (JsonElement e : packages) {
            JsonObject k = e.getAsJsonObject();
            if (!pkg.equals(str(k, "pkg"))) continue;
            if (platform != null && !platform.isEmpty() && !platform.equalsIgnoreCase(str(k, "platform"))) continue;
            JsonObject o = copy(k, "id", "name", "img", "api_key", "is_m3u", "version_code", "sha1");
            // The returned "uri" is the Host header of this request, not a value stored in
            // packages.json. So the app is sent back to the same host and port it called.
            o.addProperty("uri", hostHeader == null ? "127.0.0.1" : hostHeader);
            datas.add(o);
        }
    }

    private static void page(List<JsonObject> all, Map<String, String> p, JsonArray datas) throws ApiError {
        pageOf(all, p).forEach(datas::add);
    }

    private static JsonArray pageOf(List<JsonObject> all, Map<String, String> p) throws ApiError {
        Long off = optLong(p, "offset"), lim = optLong(p, "limit");
        long offset = off == null ? 0 : off, limit = lim == null ? DEFAULT_LIMIT : lim;
        if (offset < 0 || limit <= 0) throw new ApiError(400, "offset must be >= 0 and limit > 0");
        JsonArray out = new JsonArray();
        for (long i = offset; i < all.size() && i < offset + limit; i++) out.add(all.get((int) i));
        return out;
    }

    // ---------------------------------------------------------------- handshake

    private void handshake(HttpExchange ex, String base, byte[] body) throws IOException {
        JsonObject err = new JsonObject();
        if (!ex.getRequestMethod().equals("POST")) {
            err.addProperty("error", "POST expected");
            sendText(ex, 405, "application/json", gson.toJson(err));
            return;
        }
        JsonObject req;
        try {
            req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            err.addProperty("error", "request body is not a JSON object");
            sendText(ex, 400, "application/json", gson.toJson(err));
            return;
        }
        String ver = String.valueOf(str(req, "ver")), app = str(req, "appId");
        // Only os, appId and ver are checked. Any other field in the request body is ignored and
        // has no effect on the reply.
        String problem = !"android".equals(str(req, "os")) ? "os must be android"
                : app == null || app.isEmpty() ? "appId is required"
                : !ver.matches("\\d{1,9}") ? "ver must be an integer"
                : Integer.parseInt(ver) > handshake.get("supportedVer").getAsInt() ? "ver not supported" : null;
        if (problem != null) {
            err.addProperty("error", problem);
            sendText(ex, 400, "application/json", gson.toJson(err));
            return;
        }
        // Each request that passes the checks gets the same stored "reply" object from
        // handshake.json. Only "{base}" is filled in, from the request.
        sendText(ex, 200, "application/json; charset=utf-8", gson.toJson(handshake.get("reply")).replace("{base}", base));
    }

    // ---------------------------------------------------------------- video-host pages

    private void videoHost(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        // Every video link on these pages points at this server's own http port, so each quality
        // resolves to the same fixed MP4 header. The host that was asked for makes no difference.
        String mediaBase = "http://127.0.0.1:" + httpPort() + "/media/";
        String key = host.equals("fdown.net") ? "facebook.com" : host;
        String id;
        if (host.equals("fdown.net") || (host.equals("facebook.com") && p.containsKey("v"))) {
            Matcher m = Pattern.compile("[?&]v=([^&]+)").matcher(p.getOrDefault("URLz", "?v=" + p.get("v")));
            id = m.find() ? m.group(1) : "";
        } else {
            String[] seg = path.split("/");
            id = seg.length == 0 ? "" : seg[seg.length - 1];
        }
        JsonObject hostData = hostsData.has(key) ? hostsData.getAsJsonObject(key) : new JsonObject();
        List<JsonObject> files = new ArrayList<>();
        if (hostData.has(id)) hostData.getAsJsonArray(id).forEach(e -> files.add(e.getAsJsonObject()));
        files.sort(Comparator.comparingInt((JsonObject f) -> f.get("height").getAsInt()).reversed());
        if (host.equals("fembed.com")) {
            JsonObject o = new JsonObject();
            o.addProperty("success", !files.isEmpty());
            if (files.isEmpty()) o.addProperty("data", "Video not found or has been removed");
            JsonArray data = new JsonArray();
            for (JsonObject f : files) {
                JsonObject d = new JsonObject();
                d.addProperty("file", mediaBase + str(f, "file"));
                d.addProperty("label", f.get("height").getAsInt() + "p");
                d.addProperty("type", "mp4");
                data.add(d);
            }
            if (!files.isEmpty()) o.add("data", data);
            sendText(ex, 200, "application/json", gson.toJson(o));
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>" + host + " " + id + "</title></head><body>\n");
        if (host.equals("ok.ru")) {
            JsonArray videos = new JsonArray();
            for (JsonObject f : files) {
                for (String[] q : OK_QUALITIES) {
                    if (q[0].equals(f.get("height").getAsString())) {
                        JsonObject v = new JsonObject();
                        v.addProperty("name", q[1]);
                        v.addProperty("url", mediaBase + str(f, "file"));
                        videos.add(v);
                    }
                }
            }
            JsonObject meta = new JsonObject(), flash = new JsonObject(), opts = new JsonObject();
            meta.add("videos", videos);
            flash.addProperty("metadata", gson.toJson(meta));
            opts.add("flashvars", flash);
            if (!files.isEmpty()) html.append("<div data-module=\"OKVideo\" data-options=\"").append(escape(gson.toJson(opts))).append("\"></div>\n");
        } else if (host.equals("fdown.net")) {
            if (!files.isEmpty()) {
                html.append("<a id=\"hdlink\" href=\"").append(mediaBase).append(str(files.get(0), "file")).append("\" download=\"hd.mp4\">HD</a>\n");
                html.append("<a id=\"sdlink\" href=\"").append(mediaBase).append(str(files.get(files.size() - 1), "file")).append("\" download=\"sd.mp4\">SD</a>\n");
            }
            // XVidLinkFetcher cuts text after the marker at html.indexOf("download="): keep the page long enough.
            html.append("<!--").append(" ".repeat(html.length())).append("-->\n");
        } else {
            String suffix = host.equals("fansubs.tv") ? "dp" : "p";
            html.append("<video controls>\n");
            for (JsonObject f : files) {
                html.append("<source src=\"").append(mediaBase).append(str(f, "file")).append("\" type=\"video/mp4\" label=\"")
                        .append(f.get("height").getAsInt()).append(suffix).append("\">\n");
            }
            html.append("</video>\n");
        }
        html.append("</body></html>\n");
        // A host or id with no entry in hosts.json gives a 404 with an otherwise empty page. Only
        // fembed.com differs and answers 200 with success false.
        sendText(ex, files.isEmpty() ? 404 : 200, "text/html; charset=utf-8", html.toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- helpers

    /** Query parameters plus, for POST, multipart/form-data or x-www-form-urlencoded body fields. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if (!ex.getRequestMethod().equals("POST")) return p;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return p;
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        } else if (lower.startsWith("multipart/form-data")) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!bm.find()) return p;
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (!nm.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                p.put(nm.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void parseForm(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Long optLong(Map<String, String> p, String k) throws ApiError {
        String v = p.get(k);
        if (v == null || v.isEmpty()) return null;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, k + " must be a number");
        }
    }

    private static long reqLong(Map<String, String> p, String k) throws ApiError {
        Long v = optLong(p, k);
        if (v == null) throw new ApiError(400, k + " is required");
        return v;
    }

    private static boolean hasGenre(JsonObject m, long genre) {
        for (JsonElement g : m.getAsJsonArray("genre_ids")) if (g.getAsLong() == genre) return true;
        return false;
    }

    private static boolean matches(JsonObject o, String q) {
        if (q == null || q.trim().isEmpty()) return true;
        String name = str(o, "name");
        return name != null && name.toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT));
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static void sendText(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
