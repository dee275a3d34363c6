package stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/** The replacement server's endpoints of one area (see Server): sign-in, the profile, the app version. */
class MineApi {
    static void register(Server s) {
        JsonObject seed = s.seed("mine");
        JsonObject version = seed.getAsJsonObject("version");
        JsonObject urls = seed.getAsJsonObject("url");
        SecureRandom random = new SecureRandom();

        // The SMS gateway stand-in: a 6-digit code for the mobile, kept in state and printed.
        s.route("sign/vcode", req -> {
            String mobile = mobile(req);
            String code = String.format("%06d", random.nextInt(1_000_000));
            s.state.codes.put(mobile, code);
            System.out.println("[SMS] verification code for " + mobile + ": " + code);
            return null;
        });

        // Sign-in with the last code made for the mobile; a code is good once.
        s.route("sign/mobile", req -> {
            String mobile = mobile(req);
            String code = req.str("vcode");
            if (code == null || !code.trim().equals(s.state.codes.get(mobile))) throw new Server.Refusal("验证码错误");
            s.state.codes.remove(mobile);
            State.User u = s.state.signIn(mobile, req.num("is_doctor", 0));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", u.token);
            out.put("id", String.valueOf(u.id));
            out.put("isDoctor", u.isDoctor);
            return out;
        });

        s.route("user/info/get", req -> {
            State.User u = req.user();
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", u.id);
            user.put("mobile", u.mobile);
            user.put("truename", u.truename);
            user.put("nickname", u.nickname);
            user.put("sex", u.sex);
            user.put("birth", u.birth);
            user.put("age", u.age);
            user.put("avatar", u.avatar);
            user.put("balance", String.valueOf(u.balance));
            user.put("vipLevel", u.vipLevel);
            user.put("vipSave", u.vipSave);
            user.put("vipPoint", u.vipPoint);
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("appmarket", s.fileUrl(urls.get("appmarket").getAsString()));
            url.put("service", s.fileUrl(urls.get("service").getAsString()));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("user", user);
            out.put("url", url);
            return out;
        });

        // The version record of the platform; the package address only when it is newer than the caller's.
        s.route("version/query", req -> {
            if (req.num("platform", 0) != version.get("platform").getAsInt()) throw new Server.Refusal("不支持的平台");
            String latest = version.get("latest").getAsString();
            boolean newer = compareVersions(latest, req.str("version")) > 0;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("latest", latest);
            out.put("url", newer ? s.fileUrl(version.get("file").getAsString()) : "");
            out.put("forceUpdate", newer ? version.get("forceUpdate").getAsInt() : 0);
            return out;
        });
        registerMine(s);
    }

    /**
     * The mine tab's endpoints: the profile edit, the point ledger (income and spending sides of
     * state.points), the invite campaign's counts and the scan of an invite code.
     */
    private static void registerMine(Server s) {
        // Scans of each user's invite code: inviter id -> times scanned.
        Map<Integer, Integer> scans = new LinkedHashMap<>();

        // Stores the profile that user/info/get answers.
        s.route("user/info/set", req -> {
            State.User u = req.user();
            if (req.str("truename") != null) u.truename = req.str("truename").trim();
            if (req.str("nickname") != null) u.nickname = req.str("nickname").trim();
            u.sex = req.num("sex", u.sex);
            if (req.str("birth") != null) u.birth = req.str("birth").trim();
            u.age = req.num("age", u.age);
            return null;
        });

        // The avatar image: the content of the multipart body's one part, kept as the user's.
        s.route("upload/avatar", req -> {
            State.User u = req.user();
            String body = new String(req.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            int from = body.indexOf("\r\n\r\n"), to = body.lastIndexOf("\r\n--");
            if (from < 0 || to <= from + 4) throw new Server.Refusal("没有图片");
            u.avatarImage = body.substring(from + 4, to).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            return null;
        });

        s.route("point/in", req -> pointList(s, req.user(), true));
        s.route("point/out", req -> pointList(s, req.user(), false));

        // shareNumber: scans of this user's code; registerNumber: users invited by this user;
        // activeNumber: those of them who have bought a course or the VIP.
        s.route("invite/statistics", req -> {
            State.User u = req.user();
            int registered = 0, active = 0;
            for (State.User other : s.state.users.values()) {
                if (other.invitedBy != u.id) continue;
                registered++;
                boolean bought = other.vipLevel > 0;
                for (State.CourseOrder o : s.state.courseOrders) if (o.userId == other.id) bought = true;
                if (bought) active++;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shareNumber", String.valueOf(scans.getOrDefault(u.id, 0)));
            out.put("registerNumber", String.valueOf(registered));
            out.put("activeNumber", String.valueOf(active));
            return out;
        });

        // The caller scanned the invite code of user id (someone else's): counted for that user, and
        // a caller not yet invited by anyone becomes that user's invitee.
        s.route("user/scan/extendcode", req -> {
            State.User u = req.user();
            State.User inviter = s.state.users.get(req.num("id", 0));
            if (inviter == null) throw new Server.Refusal("推广码无效");
            if (inviter.id != u.id) {
                scans.merge(inviter.id, 1, Integer::sum);
                if (u.invitedBy == 0) u.invitedBy = inviter.id;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", inviter.id);
            out.put("nickname", inviter.nickname);
            return out;
        });
    }

    /** One side of the user's ledger, newest first: {list: [{desc, point, created_at}]}. */
    private static Map<String, Object> pointList(Server s, State.User u, boolean income) {
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (State.Point p : s.state.points) {
            if (p.userId != u.id || (p.amount > 0) != income || p.amount == 0) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("desc", p.title);
            row.put("point", (p.amount > 0 ? "+" : "") + p.amount);
            row.put("created_at", p.createdAt);
            list.add(0, row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return out;
    }

    /** The form's mobile: 11 digits starting with 1. */
    private static String mobile(Server.Req req) throws Server.Refusal {
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw new Server.Refusal("手机号格式不正确");
        return mobile.trim();
    }

    /** Dotted versions compared number by number ("1.10.0" after "1.9.2"); a missing one is oldest. */
    static int compareVersions(String a, String b) {
        if (b == null || b.trim().isEmpty()) return 1;
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
