package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The replacement server's endpoints of one area (see Server): the sight check's questions and
 * answers, the questionnaire, the eye-sight test's levels and the eye-tracked time of a day.
 */
public class EyeApi {
    /** One eye-sight test result (vision/submit). */
    public static class Vision {
        public int userId;
        public double left;
        public double right;
        public double both;
        public int type;
        public String createdAt;
    }

    /** One finished sight check (vision/screen/submit): the pages with the user's answers. */
    public static class Screening {
        public int userId;
        public JsonArray answers;
        public double vision;
        public String createdAt;
    }

    /** This area's records, one set per Server. */
    public final List<Vision> visions = new ArrayList<>();
    public final List<Screening> screenings = new ArrayList<>();

    private static final Map<Server, EyeApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** The records of a server (for tests). */
    public static EyeApi of(Server s) {
        return BY_SERVER.get(s);
    }

    private final JsonObject seed;

    private EyeApi(JsonObject seed) {
        this.seed = seed;
    }

    static void register(Server s) {
        EyeApi api = new EyeApi(s.seed("eye"));
        BY_SERVER.put(s, api);
        JsonObject seed = api.seed;

        // The sight-check pages with their media as served files: a simple page (type 1) carries
        // question/option/answer itself, a page of several questions (type 2) a multi_question list.
        s.route("vision/screen/list", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("screen")) {
                JsonObject q = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", q.get("id").getAsInt());
                item.put("title", q.get("title").getAsString());
                item.put("media_type", q.get("media_type").getAsInt());
                item.put("image", media(s, q, "image"));
                item.put("video", media(s, q, "video"));
                int type = q.get("type").getAsInt();
                item.put("type", type);
                if (type > 1) {
                    item.put("multi_question", q.get("multi_question"));
                } else {
                    item.put("question", q.get("question").getAsString());
                    item.put("option", q.get("option"));
                    item.put("answer", q.get("answer"));
                }
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });

        // A finished sight check: data is the app's pages as a JSON array, with the user's answers.
        s.route("vision/screen/submit", req -> {
            State.User u = req.user();
            JsonElement data;
            try {
                data = JsonParser.parseString(req.str("data") == null ? "" : req.str("data"));
            } catch (JsonParseException e) {
                data = null;
            }
            if (data == null || !data.isJsonArray()) throw new Server.Refusal("答题数据格式错误");
            Screening sc = new Screening();
            sc.userId = u.id;
            sc.answers = data.getAsJsonArray();
            sc.vision = number(req, "vision");
            if (Double.isNaN(sc.vision)) throw new Server.Refusal("视力数据错误");
            sc.createdAt = State.now();
            api.screenings.add(sc);
            return null;
        });

        s.route("questionnaire/list", api::questionnaire);

        // The three levels of an eye-sight test (decimal acuity, 0.1 to 1.5).
        s.route("vision/submit", req -> {
            State.User u = req.user();
            Vision v = new Vision();
            v.userId = u.id;
            v.left = level(req, "left");
            v.right = level(req, "right");
            v.both = level(req, "both");
            v.type = req.num("type", 0);
            v.createdAt = State.now();
            api.visions.add(v);
            return null;
        });

        // Eye-tracked and lesson-play time (minutes) of the date, of all dates, and the number of
        // days with any, from what vision/eyelog/submit and course/record/write stored.
        s.route("vision/eyelog/statistics", req -> {
            State.User u = req.user();
            String date = req.str("date");
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Server.Refusal("日期格式错误");
            Map<String, Object> out = new LinkedHashMap<>();
            minutes(out, "eye", s.state.eyeSeconds, u, date);
            minutes(out, "play", s.state.playSeconds, u, date);
            return out;
        });
    }

    /** The minutes of a date, the total minutes and the number of days, of one of the user's logs. */
    private static void minutes(Map<String, Object> out, String name, Map<String, Integer> log, State.User u, String date) {
        String prefix = u.id + " ";
        int total = 0;
        int days = 0;
        for (Map.Entry<String, Integer> e : log.entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue() > 0) {
                total += e.getValue();
                days++;
            }
        }
        Integer ofDate = log.get(prefix + date);
        out.put(name, String.valueOf((ofDate == null ? 0 : ofDate) / 60));
        out.put(name + "Total", String.valueOf(total / 60));
        out.put(name + "Day", String.valueOf(days));
    }

    /** The questionnaire's questions with their options, from the seed. */
    public Object questionnaire(Server.Req req) throws Server.Refusal {
        req.user();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", seed.getAsJsonArray("questionnaire"));
        return out;
    }

    private static String media(Server s, JsonObject q, String key) {
        String path = q.has(key) ? q.get(key).getAsString() : "";
        return path.isEmpty() ? "" : s.fileUrl(path);
    }

    /** A form number, NaN when absent or not a number. */
    private static double number(Server.Req req, String name) {
        String v = req.str(name);
        if (v == null) return Double.NaN;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double level(Server.Req req, String name) throws Server.Refusal {
        double v = number(req, name);
        if (!(v >= 0.1 && v <= 1.5)) throw new Server.Refusal("视力数据错误");
        return v;
    }
}
