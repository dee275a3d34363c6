package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's endpoints of one area (see Server): the classroom tab's product
 * introduction and its hot news, both from the seed classroom.json; each article's page is served
 * from data/files/classroom.
 */
class ClassroomApi {
    static void register(Server s) {
        JsonObject seed = s.seed("classroom");
        // Reads of each article's page, counted as the page is served.
        Map<String, Integer> reads = new java.util.HashMap<>();
        s.onFileServed(path -> reads.merge(path, 1, Integer::sum));

        // The product introduction, section by section.
        s.route("article/intro_v2", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("intro")) {
                JsonObject section = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", section.get("title").getAsString());
                item.put("content", section.get("content").getAsString());
                item.put("image", s.fileUrl(section.get("image").getAsString()));
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });

        // The articles: title, times read, date, cover and the address of the page.
        s.route("article/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", a.get("id").getAsInt());
                item.put("title", a.get("title").getAsString());
                item.put("pv", a.get("pv").getAsInt() + reads.getOrDefault(a.get("page").getAsString(), 0));
                item.put("time", a.get("time").getAsString());
                item.put("image", s.fileUrl(a.get("image").getAsString()));
                item.put("url", s.fileUrl(a.get("page").getAsString()));
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });
    }
}
