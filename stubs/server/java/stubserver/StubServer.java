// Stand-in for the app's backend server, which cannot be had: one process on a loopback port that answers every
// path the app calls from the data in seed.json (kept and changed in memory) and serves the files in media/.
// Licence calls always refuse; the SMS sign-in is a plain stand-in that issues a code for a known teacher phone.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String[] MORNING = {"jiankang", "guanzhu", "chiyao"};
    private static final String[] CARE = {"heshui", "dabian", "xiaobian"};

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final File dir = new File(System.getProperty("stub.server.dir", "stubs/server"));
    private final String base;
    private final JsonObject db;
    /** phone -> the SMS code issued for it */
    private final Map<String, String> codes = new HashMap<>();
    /** class id -> the date its student list was last asked for; setstudentcheck sends no date */
    private final Map<String, String> studentDates = new HashMap<>();
    private final List<Map<String, String>> scheduleLogs = new ArrayList<>();
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        db = load();
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(s.getBaseUrl());
    }

    /** Reads seed.json, writing {base} as this server's address and {today+N} as dates around today. */
    private JsonObject load() throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        }
        m.appendTail(sb);
        return JsonParser.parseString(sb.toString().replace("{base}", base)).getAsJsonObject();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/media/")) {
                media(ex, path.substring(7));
                return;
            }
            Map<String, String> p = params(ex);
            String html = null;
            JsonObject out;
            synchronized (this) {
                if (path.startsWith("/game/")) html = gamePage(id(path.substring(6)));
                else if (path.equals("/aio/kid/kid_detail")) html = kidPage(id(p.get("sid")));
                out = html != null ? null : api(path, p);
            }
            if (html != null) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            else if (out == null) send(ex, 404, "application/json; charset=utf-8", json(env("type", 0, "no such path: " + path, null)));
            else send(ex, 200, "application/json; charset=utf-8", json(out));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(env("type", 0, "server error: " + e, null)));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String path, Map<String, String> p) {
        switch (path) {
            case "/api/getYTJVersionInfo":
                return version(p.get("version"));
            case "/api/v1/ytj/sign":
                return blank(p.get("sn")) ? env("code", 110, "SN码不能为空", null) : env("code", 112, "SN码无效或已过期,无法激活", null);
            case "/api/showsn":
                JsonObject sn = new JsonObject();
                sn.addProperty("ok", false);
                return env("type", 1, "SN码未激活", sn);
            case "/api/cancelsn":
                return env("type", 0, "SN码未激活,无法解绑", null);
            case "/api/v1/ytj/sendms":
                return sendms(p.get("phone"));
            case "/api/v1/ytj/login":
                return login(p.get("phone"), p.get("code"));
            case "/api/v1/ytj/get/info":
                JsonObject t = teacher("user_username", p.get("phone"));
                return t == null ? env("code", 401, "用户不存在,请重新登录", null) : env("code", 200, "ok", t);
            case "/api/gettechindexSchedule":
                return home(p, false);
            case "/api/gettechindexModel":
                return home(p, true);
            case "/api/gettechindexStudent":
                return students(p);
            case "/api/setstudentcheck":
                return check(p);
            case "/api/createScheduleLog":
                scheduleLogs.add(p);
                System.out.println("createScheduleLog " + p);
                return env("type", 1, "ok", null);
            case "/api/getScheduleIntelligent":
                return routine(p);
            case "/api/getCourseList":
                return courses(p);
            case "/api/setappmaterlib":
                return setMaterials(p);
            case "/api/getStoryList":
                return env("type", 1, "ok", arr(db.getAsJsonObject("stories").get(id(p.get("service_id")))));
            case "/api/getMusicList":
                return env("type", 1, "ok", arr(db.getAsJsonObject("music").get(id(p.get("service_id")))));
            case "/api/getMaterialInfoList":
                JsonArray items = new JsonArray();
                for (JsonElement m : arr(db.getAsJsonObject("library").get(id(p.get("category_id"))))) {
                    JsonObject mat = material(m.getAsString()), o = new JsonObject();
                    o.add("name", mat.get("title"));
                    o.add("src", mat.get("src"));
                    o.addProperty("type", mat.get("type").getAsInt());
                    items.add(o);
                }
                return env("type", 1, "ok", items);
            case "/api/getGameCategoryList":
                return env("type", 1, "ok", arr(db.getAsJsonObject("game_categories").get(id(p.get("service_id")))));
            case "/api/getGameList":
                return env("type", 1, "ok", arr(db.getAsJsonObject("games").get(id(p.get("category_id")))));
            case "/api/attendsign_list":
                return attendList(p);
            case "/api/attenddosign":
                return attendSign(p);
            default:
                return null;
        }
    }

    private JsonObject version(String asked) {
        JsonObject v = db.getAsJsonObject("version"), d = new JsonObject(), detail = new JsonObject();
        d.addProperty("update_flag", compareVersions(v.get("version").getAsString(), asked == null ? "" : asked) > 0);
        d.add("courseware_down_url", v.get("courseware_down_url"));
        for (String k : new String[]{"version", "app_name", "update_log", "download_url"}) detail.add(k, v.get(k));
        d.add("newest_version_detail", detail);
        return env("type", 1, "ok", d);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private JsonObject sendms(String phone) {
        if (teacher("user_username", phone) == null) return env("code", 400, "该手机号未注册", null);
        String code = codes.get(phone);
        if (code == null) codes.put(phone, code = String.valueOf(100000 + random.nextInt(900000)));
        JsonObject d = new JsonObject();
        d.addProperty("code", Integer.parseInt(code));
        return env("code", 200, "验证码已发送", d);
    }

    private JsonObject login(String phone, String code) {
        JsonObject t = teacher("user_username", phone);
        if (t == null) return env("code", 400, "该手机号未注册", null);
        if (code == null || !code.equals(codes.get(phone))) return env("code", 401, "验证码错误", null);
        return env("code", 200, "登录成功", t);
    }

    /** gettechindexSchedule (the class's slots of date_day) and gettechindexModel (its template slots). */
    private JsonObject home(Map<String, String> p, boolean model) {
        String cid = id(p.get("class_id"));
        JsonObject c = db.getAsJsonObject("classes").getAsJsonObject(cid);
        if (c == null) return env("type", 0, "班级不存在", null);
        String date = day(p.get("date_day"));
        boolean isNew = c.get("is_new").getAsInt() != 0;
        JsonObject d = new JsonObject(), cl = new JsonObject(), rili = new JsonObject();
        d.add("is_new", c.get("is_new"));
        d.add("is_model", c.get("is_model"));
        for (String k : new String[]{"id", "name", "src"}) cl.add(k, c.get(k));
        d.add("class", cl);
        rili.addProperty("date_day", date);
        d.add("rili", rili);
        JsonArray dates = new JsonArray();
        JsonObject byDate = db.getAsJsonObject("schedules").getAsJsonObject(cid);
        if (byDate != null) {
            for (Map.Entry<String, JsonElement> e : new TreeMap<>(byDate.asMap()).entrySet()) {
                if (e.getValue().getAsJsonArray().size() > 0) dates.add(e.getKey());
            }
        }
        d.add("date", dates);
        d.add("schedule", slots(model ? arr(c.get("model")) : slotsOf(cid, date), isNew));
        return env("type", 1, "ok", d);
    }

    private JsonObject routine(Map<String, String> p) {
        String cid = id(p.get("class_id"));
        if (!db.getAsJsonObject("classes").has(cid)) return env("type", 0, "班级不存在", null);
        JsonObject d = new JsonObject();
        d.add("schedule", slots(slotsOf(cid, day(p.get("date_day"))), false));
        return env("type", 1, "ok", d);
    }

    private JsonArray slotsOf(String cid, String date) {
        JsonObject byDate = db.getAsJsonObject("schedules").getAsJsonObject(cid);
        return byDate == null ? new JsonArray() : arr(byDate.get(date));
    }

    /** Slots as answered: the home page's new format (name, duration, discipline_id) or the old one (title, length). */
    private JsonArray slots(JsonArray slots, boolean isNew) {
        JsonArray out = new JsonArray();
        for (JsonElement e : slots) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            for (String k : new String[]{"id", "start_time", "end_time", "content"}) o.add(k, s.get(k));
            o.add("detail", details(s.getAsJsonArray("detail"), isNew));
            out.add(o);
        }
        return out;
    }

    private JsonArray details(JsonArray ids, boolean isNew) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject m = material(id.getAsString()), o = new JsonObject();
            for (String k : new String[]{"id", "type", "src"}) o.add(k, m.get(k));
            o.add(isNew ? "name" : "title", m.get("title"));
            o.add(isNew ? "duration" : "length", m.get("duration"));
            if (isNew) o.addProperty("discipline_id", m.has("discipline_id") ? m.get("discipline_id").getAsString() : "0");
            out.add(o);
        }
        return out;
    }

    private JsonObject material(String id) {
        return db.getAsJsonObject("materials").getAsJsonObject(id(id));
    }

    private JsonObject students(Map<String, String> p) {
        String cid = id(p.get("class_id")), date = day(p.get("date_day"));
        if (!db.getAsJsonObject("classes").has(cid)) return env("type", 0, "班级不存在", null);
        studentDates.put(cid, date);
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (!cid.equals(id(s.remove("class_id").getAsString()))) continue;
            JsonObject k = checkOf(date, id(s.get("id").getAsString()), false);
            JsonObject morning = new JsonObject(), care = new JsonObject();
            boolean checked = false;
            for (String key : MORNING) {
                int v = k != null && k.has(key) ? k.get(key).getAsInt() : 0;
                morning.addProperty(key, v);
                checked |= v != 0;
            }
            for (String key : CARE) care.addProperty(key, k != null && k.has(key) ? k.get(key).getAsInt() : 0);
            s.addProperty("check_status", checked);
            s.add("morningCheck", morning);
            s.add("takeCareOf", care);
            list.add(s);
        }
        JsonObject d = new JsonObject();
        d.add("student", list);
        return env("type", 1, "ok", d);
    }

    private JsonObject checkOf(String date, String sid, boolean create) {
        JsonObject checks = db.getAsJsonObject("checks"), byDate = checks.getAsJsonObject(date);
        if (byDate == null && create) checks.add(date, byDate = new JsonObject());
        JsonObject k = byDate == null ? null : byDate.getAsJsonObject(sid);
        if (k == null && create) byDate.add(sid, k = new JsonObject());
        return k;
    }

    /** setstudentcheck: type 1 records the morning check result `operation`, type 2 adds one to a care count. */
    private JsonObject check(Map<String, String> p) {
        String cid = id(p.get("class_id")), sid = id(p.get("student_id"));
        JsonObject s = student(sid);
        if (s == null || !cid.equals(id(s.get("class_id").getAsString()))) return env("type", 0, "幼儿不存在", null);
        String[] keys = "1".equals(p.get("type")) ? MORNING : "2".equals(p.get("type")) ? CARE : null;
        int op = number(p.get("operation"));
        if (keys == null || op < 1 || op > 3) return env("type", 0, "参数错误", null);
        String date = studentDates.containsKey(cid) ? studentDates.get(cid) : LocalDate.now().toString();
        JsonObject k = checkOf(date, sid, true);
        for (int i = 0; i < 3; i++) {
            int old = k.has(keys[i]) ? k.get(keys[i]).getAsInt() : 0;
            if (keys == MORNING) k.addProperty(keys[i], i == op - 1 ? 1 : 0);
            else k.addProperty(keys[i], i == op - 1 ? old + 1 : old);
        }
        return env("type", 1, "添加成功", null);
    }

    /** getCourseList: the categories, the courses of catid, the lessons of courseid, the materials of lessonid; a service with none gets empty lists. */
    private JsonObject courses(Map<String, String> p) {
        JsonElement all = db.getAsJsonObject("courses").get(id(p.get("service_id")));
        if (all == null) return env("type", 0, "暂无课程", null);
        JsonArray cats = arr(all);
        JsonObject cat = pick(cats, p.get("catid"));
        JsonObject course = cat == null ? null : pick(cat.getAsJsonArray("course"), p.get("courseid"));
        JsonObject lesson = course == null ? null : pick(course.getAsJsonArray("lesson"), p.get("lessonid"));
        JsonObject d = new JsonObject();
        d.add("category", names(cats, "category_name"));
        d.add("course", names(cat == null ? null : cat.getAsJsonArray("course"), "course_name"));
        d.add("lesson", names(course == null ? null : course.getAsJsonArray("lesson"), "lesson_name"));
        JsonArray mats = new JsonArray();
        for (JsonElement e : details(lesson == null ? new JsonArray() : lesson.getAsJsonArray("material"), false)) {
            e.getAsJsonObject().remove("length");
            mats.add(e);
        }
        d.add("material", mats);
        return env("type", 1, "ok", d);
    }

    /** The entry of list with that id, or the first one when no id is asked. */
    private static JsonObject pick(JsonArray list, String id) {
        if (blank(id)) return list.size() > 0 ? list.get(0).getAsJsonObject() : null;
        for (JsonElement e : list) if (id(id).equals(id(e.getAsJsonObject().get("id").getAsString()))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray names(JsonArray list, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(list)) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add(key, e.getAsJsonObject().get(key));
            out.add(o);
        }
        return out;
    }

    /** setappmaterlib: type 1 adds the materials detail_ids to slot schedule_id of date_day, type 0 removes them. */
    private JsonObject setMaterials(Map<String, String> p) {
        String date = p.get("date_day"), slotId = id(p.get("schedule_id")), type = p.get("type");
        JsonArray detail = null;
        for (Map.Entry<String, JsonElement> c : db.getAsJsonObject("schedules").entrySet()) {
            for (JsonElement s : slotsOf(c.getKey(), date == null ? "" : date)) {
                if (slotId.equals(id(s.getAsJsonObject().get("id").getAsString()))) detail = s.getAsJsonObject().getAsJsonArray("detail");
            }
        }
        if (detail == null) return env("type", 0, "课表不存在", null);
        if (!"0".equals(type) && !"1".equals(type)) return env("type", 0, "参数错误", null);
        List<String> ids = new ArrayList<>();
        for (String s : (p.get("detail_ids") == null ? "" : p.get("detail_ids")).split(",")) {
            if (blank(s)) continue;
            if (material(s.trim()) == null) return env("type", 0, "素材不存在: " + s, null);
            ids.add(id(s.trim()));
        }
        if (ids.isEmpty()) return env("type", 0, "请选择素材", null);
        int changed = 0;
        for (String m : ids) {
            int at = -1;
            for (int i = 0; i < detail.size(); i++) if (m.equals(id(detail.get(i).getAsString()))) at = i;
            if ("1".equals(type) && at < 0) detail.add(material(m).get("id"));
            else if ("0".equals(type) && at >= 0) detail.remove(at);
            else continue;
            changed++;
        }
        if (changed == 0) return env("type", 0, "1".equals(type) ? "素材已在课表中" : "课表中没有该素材", null);
        return env("type", 1, "1".equals(type) ? "添加成功" : "删除成功", null);
    }

    private JsonObject attendList(Map<String, String> p) {
        JsonObject t = teacher("teacher_id", p.get("teacher_id"));
        if (t == null) return env("type", 0, "教师不存在", null);
        JsonArray signed = arr(db.getAsJsonObject("signs").get(day(p.get("date")))), list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("students")) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            if (!t.get("classes_id").getAsString().equals(s.get("class_id").getAsString())) continue;
            for (String k : new String[]{"id", "name", "img_url"}) o.add(k, s.get(k));
            o.addProperty("state", signed.contains(s.get("id")) ? 2 : 1);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return env("type", 1, "ok", d);
    }

    private JsonObject attendSign(Map<String, String> p) {
        JsonObject t = teacher("teacher_id", p.get("teacher_id")), s = student(id(p.get("sid")));
        if (t == null) return env("type", 0, "教师不存在", null);
        if (s == null || !t.get("classes_id").getAsString().equals(s.get("class_id").getAsString())) return env("type", 0, "幼儿不存在", null);
        JsonObject signs = db.getAsJsonObject("signs");
        String date = day(p.get("date"));
        if (!signs.has(date)) signs.add(date, new JsonArray());
        if (signs.getAsJsonArray(date).contains(s.get("id"))) return env("type", 0, "已签到,无需重复签到", null);
        signs.getAsJsonArray(date).add(s.get("id"));
        return env("type", 1, "签到成功", null);
    }

    private JsonObject teacher(String key, String value) {
        for (JsonElement e : db.getAsJsonArray("teachers")) {
            if (!blank(value) && id(value).equals(id(e.getAsJsonObject().get(key).getAsString()))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject student(String sid) {
        for (JsonElement e : db.getAsJsonArray("students")) {
            if (sid.equals(id(e.getAsJsonObject().get("id").getAsString()))) return e.getAsJsonObject();
        }
        return null;
    }

    private String gamePage(String gid) {
        for (Map.Entry<String, JsonElement> c : db.getAsJsonObject("games").entrySet()) {
            for (JsonElement g : c.getValue().getAsJsonArray()) {
                if (gid.equals(id(g.getAsJsonObject().get("id").getAsString()))) {
                    return page(g.getAsJsonObject().get("name").getAsString(), "<p>游戏 " + gid + "</p>");
                }
            }
        }
        return page("游戏不存在", "");
    }

    /** The child detail page LookMoreActivity shows; its buttons call the page's android bridge. */
    private String kidPage(String sid) {
        JsonObject s = student(sid);
        if (s == null) return page("幼儿不存在", "");
        JsonElement t = s.get("tijian");
        String body = "<p>生日: " + s.get("birth").getAsString() + "</p><p>籍贯: " + s.get("native_place").getAsString() + "</p>"
                + (t == null || t.isJsonNull() ? "" : "<p>身高 " + t.getAsJsonObject().get("height").getAsString() + " 体重 "
                + t.getAsJsonObject().get("weight").getAsString() + "</p>")
                + "<button onclick=\"window.android.back()\">返回</button><button onclick=\"window.android.home()\">首页</button>";
        return page(s.get("name").getAsString(), body);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /** A file of media/, with byte ranges for players that seek. */
    private void media(HttpExchange ex, String name) throws IOException {
        File f = new File(new File(dir, "media"), name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] all = Files.readAllBytes(f.toPath());
        int from = 0, to = all.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range);
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) from = Math.max(0, all.length - Integer.parseInt(m.group(2)));
            else from = Integer.parseInt(m.group(1));
            if (!m.group(1).isEmpty() && !m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            status = 206;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = ext.equals("png") ? "image/png" : ext.equals("pdf") ? "application/pdf" : ext.equals("mp3") ? "audio/mpeg"
                : ext.equals("mp4") ? "video/mp4" : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        byte[] part = new byte[to - from + 1];
        System.arraycopy(all, from, part, 0, part.length);
        send(ex, status, type, part);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    /** The parameters of the query string and of an x-www-form-urlencoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("x-www-form-urlencoded")) decode(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decode(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** An answer envelope: {key: value, message, data}. */
    private static JsonObject env(String key, int value, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonArray arr(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An id as the seed writes it ("12" for "12", " 12" or "12.0"); "" for none. */
    private static String id(String s) {
        return s == null ? "" : s.trim().replaceAll("\\.0+$", "");
    }

    private static String day(String s) {
        return blank(s) ? LocalDate.now().toString() : s.trim();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(id(s));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
