package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's endpoints of one area (see Server): the course tab's banners, the
 * course catalogue and the course search with each user's search history.
 * The catalogue is the seed course.json: "courses" (each course once, by id) and "types" →
 * childs1 → childs2, the course groups, each naming its courses by id and the app bars
 * (app_bars) it shows in.
 */
class CourseApi {
    static void register(Server s) {
        JsonObject seed = s.seed("course");
        // Each user's search words, latest first, one entry per word.
        Map<Integer, LinkedList<String>> history = new HashMap<>();

        // The banners of one position.
        s.route("banner/list", req -> {
            int position = req.num("position", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (!has(b.getAsJsonArray("positions"), position)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", b.get("title").getAsString());
                item.put("image", image(s, b));
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });

        // The catalogue of one app bar: types → childs1 → the groups shown in that bar, each with
        // its course count and, when get_courses is 1, its courses.
        s.route("course/types", req -> {
            int appBar = req.num("app_bar", 0);
            boolean withCourses = req.num("get_courses", 0) == 1;
            List<Map<String, Object>> types = new ArrayList<>();
            for (JsonElement t : seed.getAsJsonArray("types")) {
                JsonObject type = t.getAsJsonObject();
                List<Map<String, Object>> childs1 = new ArrayList<>();
                for (JsonElement c1 : type.getAsJsonArray("childs1")) {
                    JsonObject child1 = c1.getAsJsonObject();
                    List<Map<String, Object>> childs2 = new ArrayList<>();
                    for (JsonElement c2 : child1.getAsJsonArray("childs2")) {
                        JsonObject group = c2.getAsJsonObject();
                        if (!has(group.getAsJsonArray("app_bars"), appBar)) continue;
                        List<Map<String, Object>> courses = new ArrayList<>();
                        for (JsonElement id : group.getAsJsonArray("courses")) {
                            JsonObject c = course(s, id.getAsInt());
                            if (c != null) courses.add(courseOut(s, c));
                        }
                        Map<String, Object> g = new LinkedHashMap<>();
                        g.put("id", group.get("id").getAsInt());
                        g.put("title", group.get("title").getAsString());
                        g.put("count", courses.size());
                        g.put("courses", withCourses ? courses : new ArrayList<>());
                        childs2.add(g);
                    }
                    Map<String, Object> m1 = new LinkedHashMap<>();
                    m1.put("id", child1.get("id").getAsInt());
                    m1.put("title", child1.get("title").getAsString());
                    m1.put("childs2", childs2);
                    childs1.add(m1);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", type.get("id").getAsInt());
                m.put("title", type.get("title").getAsString());
                m.put("childs1", childs1);
                types.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("types", types);
            return out;
        });

        // One page (page from 1, limit a page) of the courses whose title holds the word; the word
        // goes to the front of the user's history.
        s.route("course/search", req -> {
            State.User u = req.user();
            String word = req.str("word") == null ? "" : req.str("word").trim();
            int page = Math.max(1, req.num("page", 1));
            int limit = Math.max(1, req.num("limit", 10));
            if (!word.isEmpty()) {
                LinkedList<String> words = history.computeIfAbsent(u.id, k -> new LinkedList<>());
                words.remove(word);
                words.addFirst(word);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonObject c : courses(s)) {
                if (c.get("title").getAsString().toLowerCase().contains(word.toLowerCase())) found.add(courseOut(s, c));
            }
            int from = Math.min(found.size(), (page - 1) * limit);
            int to = Math.min(found.size(), from + limit);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", found.size());
            out.put("list", new ArrayList<>(found.subList(from, to)));
            return out;
        });

        s.route("user/search/history", req -> {
            State.User u = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String w : history.getOrDefault(u.id, new LinkedList<>())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("word", w);
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });

        s.route("user/search/delHistory", req -> {
            State.User u = req.user();
            history.remove(u.id);
            return null;
        });
        registerDetails(s);
    }

    /** Every course of the catalogue seed, as stored (image relative to data/files). */
    static List<JsonObject> courses(Server s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.seed("course").getAsJsonArray("courses")) all.add(e.getAsJsonObject());
        return all;
    }

    /** The course of the catalogue seed with this id, or null. */
    static JsonObject course(Server s, int id) {
        for (JsonObject c : courses(s)) {
            if (c.get("id").getAsInt() == id) return c;
        }
        return null;
    }

    /** A course as the course lists carry it: its seed fields, the image as a served address. */
    static Map<String, Object> courseOut(Server s, JsonObject c) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[]{"id", "video_type", "play", "doctor_id", "company_id", "teach_timer",
                "teach_times", "teach_time"}) {
            out.put(key, c.get(key).getAsInt());
        }
        out.put("title", c.get("title").getAsString());
        out.put("image", image(s, c));
        out.put("price_now", c.get("price_now").getAsString());
        return out;
    }

    /** The "image" of a seed record as the app loads it. */
    private static String image(Server s, JsonObject o) {
        String image = o.get("image").getAsString();
        return image.isEmpty() || image.startsWith("http") ? image : s.fileUrl(image);
    }

    private static boolean has(com.google.gson.JsonArray array, int value) {
        for (JsonElement e : array) {
            if (e.getAsInt() == value) return true;
        }
        return false;
    }

    // ---- course details, buying a course with beans, my purchased courses ----

    /** course/info, course/buy and course/my: the catalogue seed's course records with their prices and lessons. */
    private static void registerDetails(Server s) {
        // One course: its prices, its lessons (served files), and the user's purchase of it.
        s.route("course/info", req -> {
            State.User u = req.user();
            JsonObject c = course(s, req.num("id", 0));
            if (c == null) throw new Server.Refusal("课程不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", c.get("id").getAsInt());
            info.put("title", c.get("title").getAsString());
            info.put("image", detailsUrl(s, detailsStr(c, "image")));
            info.put("desc", detailsStr(c, "desc"));
            info.put("play", detailsInt(c, "play"));
            info.put("price_before", detailsStr(c, "price_now"));
            info.put("vip_price", detailsStr(c, "vip_price"));
            info.put("give_point", detailsInt(c, "give_point"));
            info.put("need_buy", detailsInt(c, "need_buy"));
            info.put("teach_timer", detailsInt(c, "teach_timer"));
            info.put("teach_time", detailsInt(c, "teach_time"));
            if (detailsInt(c, "need_buy") == 1) {
                State.CourseOrder last = detailsLastOrder(s, u, c.get("id").getAsInt());
                Map<String, Object> buy = new LinkedHashMap<>();
                boolean open = last != null && last.expireAt.compareTo(State.now()) > 0;
                buy.put("is_buy", open ? 1 : 0);
                // Not bought: the end a purchase made now would have.
                buy.put("expire_time", open ? last.expireAt.substring(0, 10)
                        : detailsPlusDays(State.now(), detailsInt(c, "teach_time")).substring(0, 10));
                info.put("buy_info", buy);
            }
            List<Map<String, Object>> lessons = new ArrayList<>();
            long size = 0;
            for (JsonElement e : c.getAsJsonArray("video_more")) {
                JsonObject v = e.getAsJsonObject();
                Map<String, Object> lesson = new LinkedHashMap<>();
                lesson.put("name", v.get("name").getAsString());
                lesson.put("url", s.fileUrl(v.get("file").getAsString()));
                lesson.put("front", v.get("front").getAsString());
                lesson.put("time", detailsInt(v, "time"));
                lesson.put("free_type", detailsInt(v, "free_type"));
                lessons.add(lesson);
                size += new java.io.File(new java.io.File(s.dataDir, "files"), v.get("file").getAsString()).length();
            }
            info.put("video_more", lessons);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("info", info);
            out.put("video_size", size);
            return out;
        });

        // Buys (or renews) a course with beans: the VIP price for a VIP, else the course price.
        s.route("course/buy", req -> {
            State.User u = req.user();
            JsonObject c = course(s, req.num("course_id", 0));
            if (c == null) throw new Server.Refusal("课程不存在");
            if (detailsInt(c, "need_buy") != 1) throw new Server.Refusal("该课程免费，无需购买");
            java.math.BigDecimal before = new java.math.BigDecimal(detailsStr(c, "price_now"));
            java.math.BigDecimal pay = u.vipLevel > 0 ? new java.math.BigDecimal(detailsStr(c, "vip_price")) : before;
            int price = pay.setScale(0, java.math.RoundingMode.CEILING).intValue();
            if (u.balance < price) throw new Server.Refusal("金豆余额不足，请先充值");
            int courseId = c.get("id").getAsInt();
            String now = State.now();
            State.CourseOrder last = detailsLastOrder(s, u, courseId);
            // A renewal adds its days to the end of a purchase still open.
            String from = last != null && last.expireAt.compareTo(now) > 0 ? last.expireAt : now;
            u.balance -= price;
            if (u.vipLevel > 0) u.vipSave += before.subtract(pay).intValue();
            State.CourseOrder o = new State.CourseOrder();
            o.orderNo = "C" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                    + String.format("%04d", s.state.courseOrders.size() + 1);
            o.userId = u.id;
            o.courseId = courseId;
            o.title = c.get("title").getAsString();
            o.image = detailsStr(c, "image");
            o.price = price;
            o.buyChannel = 1;
            o.days = detailsInt(c, "teach_time");
            o.createdAt = now;
            o.expireAt = detailsPlusDays(from, o.days);
            s.state.courseOrders.add(o);
            if (detailsInt(c, "give_point") > 0) {
                s.state.addPoints(u, detailsInt(c, "give_point"), "购买课程：" + o.title);
            }
            return null;
        });

        // The user's bought courses of one buy channel, newest purchase first, one entry a course.
        s.route("course/my", req -> {
            State.User u = req.user();
            int channel = req.num("buy_channel", 1);
            int page = Math.max(1, req.num("page", 1));
            int limit = Math.max(1, req.num("limit", 10));
            List<State.CourseOrder> latest = new ArrayList<>();
            for (int i = s.state.courseOrders.size() - 1; i >= 0; i--) {
                State.CourseOrder o = s.state.courseOrders.get(i);
                if (o.userId != u.id || o.buyChannel != channel) continue;
                boolean seen = false;
                for (State.CourseOrder x : latest) seen |= x.courseId == o.courseId;
                if (!seen) latest.add(o);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(latest.size(), page * limit); i++) {
                State.CourseOrder o = latest.get(i);
                JsonObject c = course(s, o.courseId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", o.courseId);
                item.put("title", o.title);
                item.put("image", detailsUrl(s, o.image));
                item.put("play", c == null ? 0 : detailsInt(c, "play"));
                Map<String, Object> buy = new LinkedHashMap<>();
                buy.put("expire_timer", c == null ? 0 : detailsInt(c, "teach_timer"));
                buy.put("expire_time", o.expireAt.substring(0, 10));
                item.put("buy_info", buy);
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            out.put("total", latest.size());
            out.put("page", page);
            return out;
        });
    }

    /** The user's latest purchase of the course, or null. */
    private static State.CourseOrder detailsLastOrder(Server s, State.User u, int courseId) {
        State.CourseOrder last = null;
        for (State.CourseOrder o : s.state.courseOrders) {
            if (o.userId == u.id && o.courseId == courseId) last = o;
        }
        return last;
    }

    private static String detailsPlusDays(String time, int days) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new java.util.Date(f.parse(time).getTime() + days * 86_400_000L));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String detailsUrl(Server s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.fileUrl(path);
    }

    private static String detailsStr(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int detailsInt(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }
}
