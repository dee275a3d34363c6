package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The replacement server's state, kept in memory for the life of the server. Cross-area records
 * (users, bean balance, VIP, course purchases and orders, the point ledger) live here; each area's
 * own records live in its Api class.
 */
public class State {
    public static class User {
        public int id;
        public String mobile;
        public String token;
        public int isDoctor;
        public String truename = "";
        public String nickname;
        public int sex;
        public String birth = "";
        public int age;
        public String avatar = "";
        /** The image of the last avatar upload (upload/avatar), null before one. */
        public byte[] avatarImage;
        /** Beans. Only a paid recharge (test code) or a test adds to it. */
        public int balance;
        public int vipLevel;
        public int vipSave;
        public int vipPoint;
        /** The id of the user whose invite this user registered with, 0 for none. */
        public int invitedBy;
        public String createdAt;
    }

    /** One entry of a user's point ledger; positive in, negative out. */
    public static class Point {
        public int userId;
        public int amount;
        public String title;
        public String createdAt;
    }

    /** A bought course: the purchase and its order. */
    public static class CourseOrder {
        public String orderNo;
        public int userId;
        public int courseId;
        public String title;
        public String image;
        public int price;
        public int buyChannel;
        public int days;
        public String createdAt;
        public String expireAt;
    }

    public final Server server;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** The last code made for each mobile (sign/vcode). */
    public final Map<String, String> codes = new HashMap<>();
    public final List<Point> points = new ArrayList<>();
    public final List<CourseOrder> courseOrders = new ArrayList<>();
    /** Eye-tracked seconds by "userId date(yyyy-MM-dd)" (vision/eyelog/submit and statistics). */
    public final Map<String, Integer> eyeSeconds = new HashMap<>();
    /** Lesson-play seconds by "userId date(yyyy-MM-dd)" (course/record/write; vision/eyelog/statistics). */
    public final Map<String, Integer> playSeconds = new HashMap<>();
    private int nextUserId = 1001;

    State(Server server) {
        this.server = server;
    }

    public User byToken(String token) {
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    /** The user of this mobile, made on first sign-in, with a new token each sign-in. */
    public User signIn(String mobile, int isDoctor) {
        User u = byMobile(mobile);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.mobile = mobile;
            u.isDoctor = isDoctor;
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.createdAt = now();
            users.put(u.id, u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    public void addPoints(User u, int amount, String title) {
        Point p = new Point();
        p.userId = u.id;
        p.amount = amount;
        p.title = title;
        p.createdAt = now();
        points.add(p);
        u.vipPoint += amount;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
