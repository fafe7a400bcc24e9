// Stand-in for the app's backend HTTP server (company/group info, login, archive, news, message board,
// push tokens, logs, ad receipts, register page): a small working server on 127.0.0.1 with its own data set
// (stubs/server/data/data.json), started by the tests and by the README's start command.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final String API = "/api/developer/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int PER_PAGE = 10;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final File filesDir;
    private final SampleFiles files;
    private final String root;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<JsonObject> pushTokens = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final List<JsonObject> logs = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final List<JsonObject> adReads = Collections.synchronizedList(new ArrayList<JsonObject>());

    private BackendServer(File dataDir, int port) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dataDir, "data.json")), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        filesDir = Files.createTempDirectory("backend-files").toFile();
        files = new SampleFiles(filesDir, root + "files/");
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with the data set in stubs/server/data (relative to the working directory). */
    public static BackendServer start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public static BackendServer start(File dataDir) throws IOException {
        return new BackendServer(dataDir, 0);
    }

    /** Standalone: {@code java stubs.server.BackendServer [port] [dataDir]}. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(new File(args.length > 1 ? args[1] : "stubs/server/data"),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening, base URL " + s.baseUrl());
    }

    public String baseUrl() {
        return root + "api/developer/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        File[] list = filesDir.listFiles();
        if (list != null) {
            for (File f : list) {
                f.delete();
            }
        }
        filesDir.delete();
    }

    /** The live data set (company, users, groups, archives, news, statuses, threads); lock on this server to change it. */
    public synchronized JsonObject data() {
        return data;
    }

    /** Every request as "METHOD path?query", in order. */
    public List<String> requests() {
        return requests;
    }

    /** Recorded push tokens: {token, type} from fcm/register, {token, type:"login", user_id} from login. */
    public List<JsonObject> pushTokens() {
        return pushTokens;
    }

    /** Recorded auth/<event>/log calls: {event, token}. */
    public List<JsonObject> logs() {
        return logs;
    }

    /** Recorded ad read receipts: {ad_schedule_id, user_id}. */
    public List<JsonObject> adReads() {
        return adReads;
    }

    // ---- HTTP plumbing ----

    private static class Reply {
        final int code;
        final String type;
        final byte[] body;
        String location;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static class Part {
        String name, filename, type;
        byte[] data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            if (path.startsWith("/files/") && method.equals("GET")) {
                serveFile(ex, URLDecoder.decode(path.substring(7), "UTF-8"));
                return;
            }
            Map<String, List<String>> params = parseQuery(query);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            List<Part> uploads = new ArrayList<>();
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            } else if (ct != null && ct.startsWith("multipart/")) {
                for (Part p : multipart(body, ct)) {
                    if (p.filename != null) {
                        uploads.add(p);
                    } else {
                        add(params, p.name, new String(p.data, StandardCharsets.UTF_8));
                    }
                }
            }
            Reply r;
            synchronized (this) {
                if (path.startsWith(API)) {
                    r = api(method, path.substring(API.length()), query, params, uploads);
                } else if (path.matches("/developer/[a-z]+/register")) {
                    r = register(method, path, params);
                } else {
                    r = json(404, message("Not found"));
                }
            }
            if (r.location != null) {
                ex.getResponseHeaders().set("Location", r.location);
            }
            send(ex, r.code, r.type, r.body);
        } catch (Exception e) {
            send(ex, 500, "application/json", GSON.toJson(message(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Serves a file; a "Range: bytes=a-b" header gives 206 with Content-Range (b past the end is cut to the end). */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = files.get(name);
        if (f == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long len = f.length(), from = 0, to = len - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.matches("bytes=\\d*-\\d*");
        if (partial) {
            String[] ab = range.substring(6).split("-", -1);
            if (ab[0].isEmpty()) {
                from = Math.max(0, len - Long.parseLong(ab[1]));
            } else {
                from = Long.parseLong(ab[0]);
                if (!ab[1].isEmpty()) {
                    to = Math.min(to, Long.parseLong(ab[1]));
                }
            }
            if (from >= len || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        byte[] body = new byte[(int) (to - from + 1)];
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            raf.seek(from);
            raf.readFully(body);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, partial ? 206 : 200, SampleFiles.mime(name), body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, List<String>> parseQuery(String q) throws IOException {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) {
            return m;
        }
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            add(m, k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static void add(Map<String, List<String>> m, String k, String v) {
        List<String> l = m.get(k);
        if (l == null) {
            m.put(k, l = new ArrayList<>());
        }
        l.add(v);
    }

    /** Splits a multipart/form-data body into its parts. */
    private static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        String b = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (p.name != null) {
                parts.add(p);
            }
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String s : header.split(";")) {
            s = s.trim();
            if (s.startsWith(key + "=")) {
                return s.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static String p(Map<String, List<String>> params, String k, String def) {
        List<String> l = params.get(k);
        return l == null || l.isEmpty() ? def : l.get(0);
    }

    private static int ip(Map<String, List<String>> params, String k, int def) {
        try {
            return Integer.parseInt(p(params, k, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<Integer> ids(Map<String, List<String>> params, String k) {
        List<Integer> out = new ArrayList<>();
        List<String> l = params.get(k);
        if (l != null) {
            for (String s : l) {
                try {
                    out.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return out;
    }

    private static String s(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    private static int i(JsonObject o, String k, int def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def;
    }

    private static boolean has(JsonArray a, int v) {
        for (JsonElement e : a) {
            if (e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray toArray(List<Integer> l) {
        JsonArray a = new JsonArray();
        for (Integer v : l) {
            a.add(v);
        }
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "/files/x" in the data set becomes an absolute URL on this server. */
    private String abs(String v) {
        return v != null && v.startsWith("/files/") ? root + v.substring(1) : v;
    }

    private Iterable<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    // ---- data rules ----

    private JsonObject user(int id) {
        for (JsonObject u : list(data, "users")) {
            if (i(u, "id", 0) == id) {
                return u;
            }
        }
        return null;
    }

    /** The active user with this id, or null (visitor, unknown or disabled). */
    private JsonObject activeUser(int id) {
        JsonObject u = user(id);
        return u != null && i(u, "active", 0) == 1 ? u : null;
    }

    private static boolean isAdmin(JsonObject u) {
        String r = s(u, "role", "");
        return r.equals("系統管理者") || r.equals("公司管理者");
    }

    private static boolean restricted(JsonObject u) {
        String r = s(u, "role", "");
        return r.equals("職員") || r.equals("一般會員");
    }

    private static boolean groupAccess(JsonObject u, JsonObject g) {
        return i(g, "public", 0) == 1 || (u != null && (isAdmin(u) || has(u.getAsJsonArray("groups"), i(g, "id", 0))));
    }

    private static boolean canSee(JsonObject u, JsonObject t) {
        int id = i(u, "id", 0);
        if (isAdmin(u) || i(t, "user_id", 0) == id || has(t.getAsJsonArray("recipients"), id)) {
            return true;
        }
        for (JsonElement g : u.getAsJsonArray("groups")) {
            if (has(t.getAsJsonArray("group_recipients"), g.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static boolean canEdit(JsonObject u, JsonObject t) {
        return i(t, "user_id", 0) == i(u, "id", 0) || (!restricted(u) && canSee(u, t));
    }

    // ---- API ----

    private Reply api(String method, String path, String query, Map<String, List<String>> params, List<Part> uploads) throws IOException {
        String[] seg = path.split("/");
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (get && seg.length == 2 && seg[0].equals("company") && seg[1].equals("info")) {
            return companyInfo(params);
        }
        if (get && seg.length == 3 && seg[0].equals("group") && seg[2].equals("info")
                && Arrays.asList("phone", "pad_android", "pad_ios").contains(seg[1])) {
            return groupInfo(seg[1], params);
        }
        if (post && path.equals("auth/login")) {
            return login(params);
        }
        if (post && seg.length == 3 && seg[0].equals("auth") && seg[2].equals("log")) {
            JsonObject o = new JsonObject();
            o.addProperty("event", seg[1]);
            o.addProperty("token", p(params, "token", ""));
            logs.add(o);
            return json(200, message("success"));
        }
        if (post && path.equals("fcm/register")) {
            if (p(params, "token", "").isEmpty()) {
                return json(422, message("The token field is required."));
            }
            JsonObject o = new JsonObject();
            o.addProperty("token", p(params, "token", ""));
            o.addProperty("type", p(params, "type", ""));
            pushTokens.add(o);
            return json(200, message("success"));
        }
        if (post && path.equals("ads/read")) {
            JsonObject o = new JsonObject();
            o.addProperty("ad_schedule_id", p(params, "ad_schedule_id", ""));
            o.addProperty("user_id", p(params, "user_id", ""));
            adReads.add(o);
            return json(200, message("success"));
        }
        if (get && seg.length == 3 && seg[0].equals("app") && seg[1].equals("button")) {
            return archive(seg[2], params);
        }
        if (get && path.equals("news")) {
            return newsList(p(params, "lang", "tw"));
        }
        if (get && seg.length == 3 && seg[0].equals("news") && seg[1].equals("items")) {
            return newsItem(seg[2]);
        }
        if (seg.length >= 2 && seg[1].equals("threads")) {
            return board(method, seg, query, params, uploads);
        }
        return json(404, message("Not found"));
    }

    private Reply companyInfo(Map<String, List<String>> params) {
        JsonObject c = data.getAsJsonObject("company");
        String device = p(params, "device", "android");
        int uid = ip(params, "user_id", -1);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "app_allowable", "unit_allowable", "public", "force", "update", "home_updated",
                "archive_updated", "status", "created_at", "updated_at"}) {
            o.add(k, c.get(k));
        }
        // A forced refresh is answered once, then the app is up to date.
        c.addProperty("force", 0);
        JsonObject upd = c.getAsJsonObject("updated");
        o.addProperty("updated", upd.has(device) ? upd.get(device).getAsString() : "0");
        o.addProperty("device_system", device);
        o.addProperty("lang", p(params, "lang", "tw"));
        o.addProperty("user_id", uid);
        o.addProperty("firebase_token", p(params, "firebase_token", ""));
        o.addProperty("user_status", uid == -1 || activeUser(uid) != null ? 1 : 0);
        return json(200, o);
    }

    private Reply groupInfo(String screen, Map<String, List<String>> params) {
        JsonObject u = activeUser(ip(params, "user_id", -1));
        String lang = p(params, "lang", "tw");
        JsonArray groups = new JsonArray();
        boolean open = s(data.getAsJsonObject("company"), "public", "true").equals("true");
        for (JsonObject g : list(data, "groups")) {
            if ((!open && u == null) || !groupAccess(u, g)) {
                continue;
            }
            int id = i(g, "id", 0);
            JsonObject item = new JsonObject();
            for (String k : new String[]{"id", "tw_name", "en_name", "jp_name", "lang_name", "public"}) {
                item.add(k, g.get(k));
            }
            JsonObject app = new JsonObject();
            app.addProperty("app_updated_at", s(g, "app_updated_at", ""));
            app.addProperty("screen", screen);
            app.addProperty("app_file_url", abs("/files/g" + id + "_bg_" + screen + ".png"));
            for (String tool : new String[]{"update", "update_active", "member", "member_logout", "group"}) {
                app.addProperty("tool_" + tool + "_file_url", abs("/files/g" + id + "_tool_" + tool + ".png"));
            }
            JsonArray buttons = new JsonArray();
            for (JsonObject b : list(g, "buttons")) {
                JsonObject bo = new JsonObject();
                JsonObject names = b.getAsJsonObject("name");
                JsonArray pos = b.getAsJsonArray("pos");
                bo.addProperty("button_id", i(b, "button_id", 0));
                bo.addProperty("name", names.has(lang) ? s(names, lang, "") : s(names, "tw", ""));
                bo.addProperty("button_updated_at", s(g, "app_updated_at", ""));
                bo.addProperty("button_function_type", s(b, "type", ""));
                bo.addProperty("button_function_content", abs(s(b, "content", "")));
                bo.add("position_left_x", pos.get(0));
                bo.add("position_left_y", pos.get(1));
                bo.add("position_right_x", pos.get(2));
                bo.add("position_right_y", pos.get(3));
                // 1 only for a requester that may not use the button yet: a visitor, where it needs a login
                bo.addProperty("isLogin", i(b, "isLogin", 0) == 1 && u == null ? 1 : 0);
                bo.addProperty("isVisible", i(b, "isVisible", 1));
                bo.addProperty("button_file_url", abs("/files/btn" + i(b, "button_id", 0) + ".png"));
                buttons.add(bo);
            }
            app.add("button", buttons);
            item.add("app", app);
            groups.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("groups", groups);
        return json(200, o);
    }

    private Reply login(Map<String, List<String>> params) {
        String account = p(params, "account", "");
        JsonObject found = null;
        for (JsonObject u : list(data, "users")) {
            if (account.equals(s(u, "account", null)) || account.equals(s(u, "email", null))) {
                found = u;
            }
        }
        if (found == null || !p(params, "password", "").equals(s(found, "password", null))) {
            return json(200, message("您輸入帳號及密碼有誤"));
        }
        if (i(found, "active", 0) != 1) {
            return json(200, message("此帳號已停用"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        int id = i(found, "id", 0);
        tokens.put(token, id);
        String fcm = p(params, "firebase_token", "");
        if (!fcm.isEmpty()) {
            JsonObject t = new JsonObject();
            t.addProperty("token", fcm);
            t.addProperty("type", "login");
            t.addProperty("user_id", id);
            pushTokens.add(t);
        }
        JsonObject user = new JsonObject();
        user.addProperty("name", s(found, "name", ""));
        user.addProperty("email", s(found, "email", ""));
        user.addProperty("actual_user_id", id);
        user.addProperty("file_url", abs(s(found, "file_url", "")));
        user.addProperty("role", s(found, "role", ""));
        JsonObject o = message("success");
        o.addProperty("token", token);
        o.add("user", user);
        return json(200, o);
    }

    private Reply archive(String buttonId, Map<String, List<String>> params) throws IOException {
        JsonObject button = null, group = null;
        for (JsonObject g : list(data, "groups")) {
            for (JsonObject b : list(g, "buttons")) {
                if (String.valueOf(i(b, "button_id", 0)).equals(buttonId)) {
                    button = b;
                    group = g;
                }
            }
        }
        if (button == null) {
            return json(404, message("No query results"));
        }
        JsonObject u = activeUser(ip(params, "user_id", -1));
        if (i(button, "isLogin", 0) == 1 && u == null) {
            return json(401, message("Unauthenticated."));
        }
        if (!groupAccess(u, group)) {
            return json(403, message("This action is unauthorized."));
        }
        JsonObject c = data.getAsJsonObject("company");
        JsonObject archives = data.getAsJsonObject("archives");
        JsonArray all = archives.has(buttonId) ? archives.getAsJsonArray(buttonId) : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject a = e.getAsJsonObject();
            if (!visible(a, u, all)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "file_id", "parent_path_id", "name", "type", "order"}) {
                o.add(k, a.get(k));
            }
            o.addProperty("description", s(a, "description", ""));
            o.addProperty("shared", i(a, "shared", 0));
            o.addProperty("updated_at", s(a, "updated_at", s(c, "updated_at", "")));
            String file = s(a, "file", null);
            if (file != null) {
                String name = file.substring(7);
                File f = files.get(name);
                String ext = SampleFiles.ext(name);
                o.addProperty("archive_public_url", abs(file));
                o.addProperty("thumbnail_public_url", abs(ext.equals("png") || ext.equals("jpg") ? file : "/files/thumb_" + ext + ".png"));
                o.addProperty("extension", ext);
                o.addProperty("mime_type", SampleFiles.mime(name));
                o.addProperty("size", f == null ? 0 : f.length());
            } else {
                o.addProperty("thumbnail_public_url", abs("/files/thumb_folder.png"));
            }
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("archive", out);
        o.addProperty("home_updated", i(c, "home_updated", 0));
        o.addProperty("file_updated", i(c, "archive_updated", 0));
        o.addProperty("browse", "list");
        return json(200, o);
    }

    /** An archive item shows when the user's role is in its "roles" (if any) and its folder shows. */
    private boolean visible(JsonObject a, JsonObject u, JsonArray all) {
        if (a.has("roles") && (u == null || !a.getAsJsonArray("roles").toString().contains("\"" + s(u, "role", "") + "\""))) {
            return false;
        }
        int parent = i(a, "parent_path_id", 0);
        for (JsonElement e : all) {
            if (parent != 0 && i(e.getAsJsonObject(), "id", 0) == parent) {
                return visible(e.getAsJsonObject(), u, all);
            }
        }
        return true;
    }

    private JsonArray newsContent(JsonObject item) {
        JsonArray out = new JsonArray();
        for (JsonObject ct : list(item, "content")) {
            JsonObject o = new JsonObject();
            o.add("content_id", ct.get("content_id"));
            o.add("sort", ct.get("sort"));
            o.add("type", ct.get("type"));
            if (ct.has("content")) {
                o.addProperty("content", abs(s(ct, "content", "")));
            }
            o.addProperty("extension", s(ct, "extension", ""));
            if (ct.has("file")) {
                o.addProperty("file_url", abs(s(ct, "file", "")));
            }
            out.add(o);
        }
        return out;
    }

    private Reply newsList(String lang) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list(data, "news")) {
            if (!s(t, "lang", "").equals(lang)) {
                continue;
            }
            JsonObject to = new JsonObject();
            for (String k : new String[]{"name", "type_id", "sort"}) {
                to.add(k, t.get(k));
            }
            JsonArray items = new JsonArray();
            for (JsonObject it : list(t, "item")) {
                JsonObject io = new JsonObject();
                for (String k : new String[]{"name", "sort", "news_id", "date"}) {
                    io.add(k, it.get(k));
                }
                io.add("editor_web_page", it.has("editor_web_page") ? GSON.toJsonTree(abs(s(it, "editor_web_page", ""))) : JsonNull.INSTANCE);
                io.add("content", newsContent(it));
                items.add(io);
            }
            to.add("item", items);
            out.add(to);
        }
        return json(200, out);
    }

    private Reply newsItem(String id) {
        for (JsonObject t : list(data, "news")) {
            for (JsonObject it : list(t, "item")) {
                if (s(it, "news_id", "").equals(id)) {
                    if (it.getAsJsonArray("content").size() == 0) {
                        return json(200, message("No data"));
                    }
                    JsonObject o = message("success");
                    o.add("news_id", it.get("news_id"));
                    o.add("name", it.get("name"));
                    o.add("date", it.get("date"));
                    o.add("content", newsContent(it));
                    return json(200, o);
                }
            }
        }
        return json(404, message("No query results"));
    }

    // ---- message board ----

    private JsonObject fileJson(JsonObject f) {
        String url = s(f, "file", "");
        String name = s(f, "original_name", url.substring(url.lastIndexOf('/') + 1));
        JsonObject o = new JsonObject();
        o.addProperty("id", i(f, "id", 0));
        o.addProperty("public_url", abs(url));
        o.addProperty("mime_type", s(f, "mime_type", SampleFiles.mime(name)));
        o.addProperty("original_name", name);
        o.addProperty("extension", SampleFiles.ext(name));
        o.addProperty("type", "file");
        o.addProperty("created_at", s(f, "created_at", ""));
        return o;
    }

    private JsonObject person(int id) {
        JsonObject u = user(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("actual_user_id", id);
        o.addProperty("name", u == null ? "" : s(u, "name", ""));
        o.addProperty("email", u == null ? "" : s(u, "email", ""));
        o.addProperty("account", u == null ? "" : s(u, "account", ""));
        o.addProperty("active", u == null ? 0 : i(u, "active", 0));
        if (u != null) {
            JsonObject f = new JsonObject();
            f.addProperty("id", 0);
            f.addProperty("file", s(u, "file_url", ""));
            o.add("avatar", fileJson(f));
            o.add("file", fileJson(f));
        }
        return o;
    }

    private JsonObject messageJson(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("user_id", m.get("user_id"));
        o.add("body", m.get("body"));
        o.add("created_at", m.get("created_at"));
        o.add("user", person(i(m, "user_id", 0)));
        JsonArray fs = new JsonArray();
        for (JsonObject f : list(m, "files")) {
            fs.add(fileJson(f));
        }
        o.add("files", fs);
        return o;
    }

    private JsonObject threadJson(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "user_id", "subject", "status_id", "created_at"}) {
            o.add(k, t.get(k));
        }
        o.addProperty("updated_at", s(t, "updated_at", s(t, "created_at", "")));
        o.addProperty("messages_count", t.getAsJsonArray("messages").size());
        o.add("author", person(i(t, "user_id", 0)));
        JsonArray ms = t.getAsJsonArray("messages");
        o.add("message", ms.size() > 0 ? messageJson(ms.get(0).getAsJsonObject()) : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject groupJson(JsonObject g) {
        int id = i(g, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("app_public", i(g, "public", 0));
        o.addProperty("app_active", 1);
        o.addProperty("sort", id);
        o.addProperty("default_lang_id", 1);
        o.addProperty("created_at", s(g, "app_updated_at", ""));
        o.addProperty("updated_at", s(g, "app_updated_at", ""));
        JsonArray langs = new JsonArray();
        for (String l : new String[]{"tw", "en", "jp"}) {
            JsonObject lo = new JsonObject();
            lo.addProperty("lang", l);
            lo.addProperty("name", s(g, l + "_name", ""));
            langs.add(lo);
        }
        o.add("langs", langs);
        JsonArray users = new JsonArray();
        for (JsonObject u : list(data, "users")) {
            if (i(u, "active", 0) == 1 && has(u.getAsJsonArray("groups"), id)) {
                JsonObject po = person(i(u, "id", 0));
                JsonObject pivot = new JsonObject();
                pivot.addProperty("group_id", id);
                pivot.addProperty("user_id", i(u, "id", 0));
                po.add("pivot", pivot);
                users.add(po);
            }
        }
        o.add("users", users);
        return o;
    }

    private JsonObject findThread(int id) {
        for (JsonObject t : list(data, "threads")) {
            if (i(t, "id", 0) == id) {
                return t;
            }
        }
        return null;
    }

    private int nextId(String kind) {
        int max = 0;
        for (JsonObject t : list(data, "threads")) {
            if (kind.equals("thread")) {
                max = Math.max(max, i(t, "id", 0));
            }
            for (JsonObject m : list(t, "messages")) {
                if (kind.equals("message")) {
                    max = Math.max(max, i(m, "id", 0));
                }
                for (JsonObject f : list(m, "files")) {
                    max = kind.equals("file") ? Math.max(max, i(f, "id", 0)) : max;
                }
            }
        }
        return max + 1;
    }

    /** A new message with the uploaded files stored under the files folder. */
    private JsonObject newMessage(int userId, String body, List<Part> uploads) throws IOException {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId("message"));
        m.addProperty("user_id", userId);
        m.addProperty("body", body);
        m.addProperty("created_at", now());
        JsonArray fs = new JsonArray();
        int fileId = nextId("file");
        for (Part p : uploads) {
            String orig = p.filename.substring(p.filename.replace('\\', '/').lastIndexOf('/') + 1);
            String stored = "up" + fileId + "_" + orig.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(new File(filesDir, stored).toPath(), p.data);
            JsonObject f = new JsonObject();
            f.addProperty("id", fileId++);
            f.addProperty("file", "/files/" + stored);
            f.addProperty("original_name", orig);
            f.addProperty("mime_type", p.type != null && !p.type.startsWith("application/octet-stream") ? p.type : SampleFiles.mime(orig));
            f.addProperty("created_at", now());
            fs.add(f);
        }
        m.add("files", fs);
        return m;
    }

    private Reply board(String method, String[] seg, String query, Map<String, List<String>> params, List<Part> uploads) throws IOException {
        Integer uid = tokens.get(p(params, "token", ""));
        JsonObject me = uid == null ? null : activeUser(uid);
        if (me == null) {
            return json(401, message("Unauthenticated."));
        }
        boolean get = method.equals("GET"), post = method.equals("POST"), delete = method.equals("DELETE");
        if (seg.length == 2 && get) {
            return listing(me, seg[0], query, params);
        }
        if (seg.length == 2 && post) {
            String subject = p(params, "subject", "").trim();
            if (subject.isEmpty()) {
                return json(422, message("The subject field is required."));
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", nextId("thread"));
            t.addProperty("user_id", uid);
            t.addProperty("subject", subject);
            t.addProperty("status_id", 1);
            t.addProperty("created_at", now());
            t.add("group_recipients", toArray(ids(params, "group_recipients[]")));
            t.add("recipients", toArray(ids(params, "recipients[]")));
            JsonArray ms = new JsonArray();
            ms.add(newMessage(uid, p(params, "message", ""), uploads));
            t.add("messages", ms);
            data.getAsJsonArray("threads").add(t);
            JsonObject o = message("success");
            o.add("thread", threadJson(t));
            return json(200, o);
        }
        if (seg.length == 3 && seg[2].equals("create") && get) {
            JsonObject o = new JsonObject();
            JsonArray groups = new JsonArray(), users = new JsonArray();
            for (JsonObject g : list(data, "groups")) {
                groups.add(groupJson(g));
            }
            for (JsonObject u : list(data, "users")) {
                if (i(u, "active", 0) == 1) {
                    users.add(person(i(u, "id", 0)));
                }
            }
            o.add("groups", groups);
            o.add("users", users);
            return json(200, o);
        }
        if (seg.length == 4 && seg[2].equals("messages") && delete) {
            int id = Integer.parseInt(seg[3]);
            for (JsonObject t : list(data, "threads")) {
                JsonArray ms = t.getAsJsonArray("messages");
                for (int k = 0; k < ms.size(); k++) {
                    JsonObject m = ms.get(k).getAsJsonObject();
                    if (i(m, "id", 0) == id) {
                        boolean mine = i(m, "user_id", 0) == uid;
                        if (k == 0 || !canSee(me, t) || !(mine || !restricted(me))) {
                            return json(403, deleted(false));
                        }
                        ms.remove(k);
                        return json(200, deleted(true));
                    }
                }
            }
            return json(404, deleted(false));
        }
        int id;
        try {
            id = Integer.parseInt(seg[2]);
        } catch (NumberFormatException e) {
            return json(404, message("Not found"));
        }
        JsonObject t = findThread(id);
        if (t == null) {
            return json(404, delete ? deleted(false) : message("No query results for model [Thread] " + id));
        }
        if (!canSee(me, t)) {
            return json(403, delete ? deleted(false) : message("This action is unauthorized."));
        }
        if (seg.length == 3 && get) {
            JsonObject o = new JsonObject();
            JsonObject th = threadJson(t);
            th.remove("message");
            o.add("thread", th);
            JsonArray ms = t.getAsJsonArray("messages"), old = new JsonArray(), latest = new JsonArray();
            for (int k = 0; k < ms.size(); k++) {
                (k < ms.size() - 5 ? old : latest).add(messageJson(ms.get(k).getAsJsonObject()));
            }
            JsonObject messages = new JsonObject();
            messages.add("old", old);
            messages.add("latest", latest);
            o.add("messages", messages);
            JsonArray groups = new JsonArray(), users = new JsonArray();
            for (JsonObject g : list(data, "groups")) {
                if (has(t.getAsJsonArray("group_recipients"), i(g, "id", 0))) {
                    groups.add(groupJson(g));
                }
            }
            for (JsonElement r : t.getAsJsonArray("recipients")) {
                users.add(person(r.getAsInt()));
            }
            o.add("groups", groups);
            o.add("users", users);
            o.add("participantsIds", t.get("recipients"));
            o.add("groupParticipantsIds", t.get("group_recipients"));
            return json(200, o);
        }
        if (seg.length == 4 && seg[3].equals("messages") && post) {
            String body = p(params, "message", "");
            if (body.trim().isEmpty() && uploads.isEmpty()) {
                return json(422, message("The message field is required."));
            }
            JsonObject m = newMessage(uid, body, uploads);
            t.getAsJsonArray("messages").add(m);
            t.addProperty("updated_at", now());
            JsonObject o = message("success");
            o.add("data", messageJson(m));
            return json(200, o);
        }
        if (!canEdit(me, t)) {
            return json(403, delete ? deleted(false) : message("This action is unauthorized."));
        }
        if (seg.length == 3 && delete) {
            data.getAsJsonArray("threads").remove(t);
            return json(200, deleted(true));
        }
        if (seg.length == 3 && post) {
            t.add("group_recipients", toArray(ids(params, "group_recipients[]")));
            t.add("recipients", toArray(ids(params, "recipients[]")));
            t.addProperty("updated_at", now());
            return json(200, message("success"));
        }
        if (seg.length == 4 && seg[3].equals("status") && post) {
            int status = ip(params, "status", 0);
            if (!data.getAsJsonObject("statuses").has(String.valueOf(status))) {
                return json(422, message("The selected status is invalid."));
            }
            t.addProperty("status_id", status);
            t.addProperty("updated_at", now());
            JsonObject o = message("success");
            o.addProperty("status_id", status);
            return json(200, o);
        }
        return json(404, message("Not found"));
    }

    private static JsonObject deleted(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("deleted", ok);
        return o;
    }

    /** Threads the user may see, newest first, filtered by search/group/author/status/start/end, PER_PAGE a page. */
    private Reply listing(JsonObject me, String lang, String query, Map<String, List<String>> params) {
        String search = p(params, "search", "").toLowerCase();
        List<Integer> groups = ids(params, "group"), authors = ids(params, "author");
        int status = ip(params, "status", 0);
        String start = p(params, "start", "").replace('/', '-'), end = p(params, "end", "").replace('/', '-');
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : list(data, "threads")) {
            String first = t.getAsJsonArray("messages").size() > 0
                    ? s(t.getAsJsonArray("messages").get(0).getAsJsonObject(), "body", "") : "";
            String day = s(t, "created_at", "").substring(0, 10);
            boolean inGroup = groups.isEmpty();
            for (Integer g : groups) {
                inGroup |= has(t.getAsJsonArray("group_recipients"), g);
            }
            if (canSee(me, t) && inGroup
                    && (search.isEmpty() || s(t, "subject", "").toLowerCase().contains(search) || first.toLowerCase().contains(search))
                    && (authors.isEmpty() || authors.contains(i(t, "user_id", 0)))
                    && (status == 0 || i(t, "status_id", 0) == status)
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                found.add(t);
            }
        }
        Collections.sort(found, (a, b) -> i(b, "id", 0) - i(a, "id", 0));
        int page = Math.max(1, ip(params, "page", 1));
        JsonArray items = new JsonArray();
        for (int k = (page - 1) * PER_PAGE; k < Math.min(found.size(), page * PER_PAGE); k++) {
            items.add(threadJson(found.get(k)));
        }
        JsonObject threads = new JsonObject();
        threads.addProperty("current_page", page);
        threads.addProperty("per_page", PER_PAGE);
        threads.addProperty("total", found.size());
        threads.add("data", items);
        String next = null;
        if (page * PER_PAGE < found.size()) {
            StringBuilder q = new StringBuilder();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                if (!kv.startsWith("page=")) {
                    q.append(kv).append('&');
                }
            }
            next = baseUrl() + lang + "/threads?" + q + "page=" + (page + 1);
        }
        threads.addProperty("next_page_url", next);
        JsonObject o = new JsonObject();
        o.add("threads", threads);
        o.add("statuses", data.get("statuses"));
        return json(200, o);
    }

    // ---- register page ----

    private Reply register(String method, String path, Map<String, List<String>> params) {
        String error = null;
        if (method.equals("POST")) {
            String account = p(params, "account", "").trim(), password = p(params, "password", "");
            String name = p(params, "name", "").trim(), email = p(params, "email", "").trim();
            if (account.isEmpty() || name.isEmpty() || email.isEmpty() || password.length() < 4) {
                error = "請填寫所有欄位，密碼至少 4 個字元 / Fill in every field; password at least 4 characters";
            } else {
                for (JsonObject u : list(data, "users")) {
                    if (account.equals(s(u, "account", "")) || email.equals(s(u, "email", ""))) {
                        error = "帳號已存在 / Account already exists";
                    }
                }
            }
            if (error == null) {
                int id = 0;
                for (JsonObject u : list(data, "users")) {
                    id = Math.max(id, i(u, "id", 0));
                }
                JsonObject u = new JsonObject();
                u.addProperty("id", id + 1);
                u.addProperty("account", account);
                u.addProperty("password", password);
                u.addProperty("name", name);
                u.addProperty("email", email);
                u.addProperty("role", "一般會員");
                u.addProperty("active", 1);
                u.add("groups", new JsonArray());
                u.addProperty("file_url", "/files/avatar_user" + (id + 1) + ".png");
                data.getAsJsonArray("users").add(u);
                Reply r = new Reply(302, "text/html; charset=utf-8", new byte[0]);
                r.location = root + path.substring(1) + "?success=1";
                return r;
            }
        }
        String html;
        if (p(params, "success", "").equals("1")) {
            html = "<h1>註冊成功 / Registration complete</h1>";
        } else {
            html = "<h1>註冊 / Register</h1>" + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                    + "<form method=\"post\" action=\"" + path + "\">"
                    + "<p><label>姓名 / Name <input name=\"name\"></label></p>"
                    + "<p><label>Email <input name=\"email\" type=\"email\"></label></p>"
                    + "<p><label>帳號 / Account <input name=\"account\"></label></p>"
                    + "<p><label>密碼 / Password <input name=\"password\" type=\"password\"></label></p>"
                    + "<p><button type=\"submit\">送出 / Submit</button></p></form>";
        }
        return new Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>Register</title></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
