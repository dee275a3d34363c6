package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The replacement server's endpoints of one area (see Server): the eye-tracked seconds a play
 * reports, and the play history (one record per user and course, with the course from the
 * catalogue seed course.json).
 */
public class PlayApi {
    /** A user's play record of one course (course/record/write). */
    public static class Record {
        public int userId;
        public int courseId;
        /** The position played last in the course's lesson list. */
        public int progress;
        /** The lesson index the app sent. */
        public int index;
        /** Seconds played, over all plays of the course. */
        public int seconds;
        /** "yyyy-MM-dd HH:mm:ss" of the last write. */
        public String updatedAt;
    }

    /** This area's records, one set per Server. */
    public final List<Record> records = new ArrayList<>();

    private static final Map<Server, PlayApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** The records of a server (for tests). */
    public static PlayApi of(Server s) {
        return BY_SERVER.get(s);
    }

    static void register(Server s) {
        PlayApi api = new PlayApi();
        BY_SERVER.put(s, api);

        // Seconds during which the player tracked the eyes, added to the user's day.
        s.route("vision/eyelog/submit", req -> {
            State.User u = req.user();
            int seconds = req.num("seconds", -1);
            if (seconds < 0) throw new Server.Refusal("时长不正确");
            String key = u.id + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            s.state.eyeSeconds.merge(key, seconds, Integer::sum);
            return null;
        });

        // One record per user and course: the last position and lesson, the seconds added up.
        s.route("course/record/write", req -> {
            State.User u = req.user();
            int courseId = req.num("course_id", 0);
            if (course(s, courseId) == null) throw new Server.Refusal("课程不存在");
            int seconds = Math.max(0, req.num("seconds", 0));
            Record r = null;
            for (Record x : api.records) {
                if (x.userId == u.id && x.courseId == courseId) r = x;
            }
            if (r == null) {
                r = new Record();
                r.userId = u.id;
                r.courseId = courseId;
                api.records.add(r);
            }
            r.progress = req.num("progress", 0);
            r.index = req.num("index", 0);
            r.seconds += seconds;
            r.updatedAt = State.now();
            s.state.playSeconds.merge(u.id + " " + r.updatedAt.substring(0, 10), seconds, Integer::sum);
            return null;
        });

        // The user's records, newest first, each with its course.
        s.route("course/record/logs", req -> {
            State.User u = req.user();
            List<Record> mine = new ArrayList<>();
            for (Record r : api.records) {
                if (r.userId == u.id) mine.add(r);
            }
            mine.sort((a, b) -> b.updatedAt.compareTo(a.updatedAt));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Record r : mine) {
                JsonObject c = course(s, r.courseId);
                if (c == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("course_id", r.courseId);
                item.put("progress", r.progress);
                item.put("index", r.index);
                item.put("seconds", r.seconds);
                item.put("updated_at", r.updatedAt);
                item.put("course", courseOf(s, c));
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });
    }

    /** The course of the catalogue seed with this id, or null. */
    private static JsonObject course(Server s, int id) {
        for (JsonElement e : s.seed("course").getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id) return c;
        }
        return null;
    }

    /** The course as a record carries it: id, title, cover and its lessons' names. */
    private static Map<String, Object> courseOf(Server s, JsonObject c) {
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", c.get("id").getAsInt());
        course.put("title", c.get("title").getAsString());
        String image = c.has("image") ? c.get("image").getAsString() : "";
        course.put("image", image.isEmpty() || image.startsWith("http") ? image : s.fileUrl(image));
        List<Map<String, Object>> lessons = new ArrayList<>();
        if (c.has("video_more")) {
            for (JsonElement e : c.getAsJsonArray("video_more")) {
                Map<String, Object> lesson = new LinkedHashMap<>();
                lesson.put("name", e.getAsJsonObject().get("name").getAsString());
                lessons.add(lesson);
            }
        }
        course.put("list", lessons);
        return course;
    }
}
