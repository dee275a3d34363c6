package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The replacement server's endpoints of one area (see Server): bean recharge options and orders,
 * the VIP purchase, the user's course orders. Billing is not rebuilt: a recharge order is made
 * unpaid with the fields of a WeChat pay request, and nothing here marks it paid or credits beans.
 */
class AccountApi {
    /** One recharge order (this area's own record). */
    static class RechargeOrder {
        String orderNo;
        int userId;
        int optionId;
        int price;
        int beans;
        /** 0 unpaid, 1 paid. */
        int payStatus;
        /** 3 = WeChat. */
        int payType = 3;
        String prepayId;
        String orderTime;
    }

    static void register(Server s) {
        JsonObject seed = s.seed("account");
        JsonObject wechat = seed.getAsJsonObject("wechat");
        JsonObject vip = seed.getAsJsonObject("vip");
        List<RechargeOrder> orders = new ArrayList<>();
        SecureRandom random = new SecureRandom();

        // The bean packages: title = the beans it gives, price = yuan.
        s.route("recharge/options", req -> {
            req.user();
            List<Map<String, Object>> options = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("id", o.get("id").getAsInt());
                option.put("title", String.valueOf(o.get("beans").getAsInt()));
                option.put("price", String.valueOf(o.get("price").getAsInt()));
                options.add(option);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("options", options);
            return out;
        });

        // A new unpaid order for the option, answered with the signed WeChat pay-request fields.
        s.route("recharge/wechat/order", req -> {
            State.User u = req.user();
            JsonObject option = null;
            for (JsonElement e : seed.getAsJsonArray("options")) {
                if (e.getAsJsonObject().get("id").getAsInt() == req.num("recharge_id", 0)) option = e.getAsJsonObject();
            }
            if (option == null) throw new Server.Refusal("请选择充值金额");
            RechargeOrder order = new RechargeOrder();
            order.orderNo = "EyePro" + State.now().replaceAll("\\D", "") + String.format("%04d", orders.size() + 1);
            order.userId = u.id;
            order.optionId = option.get("id").getAsInt();
            order.price = option.get("price").getAsInt();
            order.beans = option.get("beans").getAsInt();
            order.prepayId = "wx" + new BigInteger(120, random).toString(16);
            order.orderTime = State.now();
            orders.add(order);

            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", wechat.get("appid").getAsString());
            pay.put("partnerid", wechat.get("mchId").getAsString());
            pay.put("prepayid", order.prepayId);
            pay.put("noncestr", new BigInteger(128, random).toString(16));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("appid", pay.get("appid"));
            out.put("mchId", pay.get("partnerid"));
            out.put("prepayId", pay.get("prepayid"));
            out.put("nonceStr", pay.get("noncestr"));
            out.put("timestamp", Long.parseLong(pay.get("timestamp")));
            out.put("package", pay.get("package"));
            out.put("sign", sign(pay, wechat.get("key").getAsString()));
            return out;
        });

        // The user's recharge orders, newest first, with their pay state.
        s.route("user/order/recharge", req -> {
            State.User u = req.user();
            List<Map<String, Object>> infos = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                RechargeOrder o = orders.get(i);
                if (o.userId != u.id) continue;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("orderNo", o.orderNo);
                info.put("price", o.price);
                info.put("transfer", o.beans);
                info.put("payStatus", o.payStatus);
                info.put("payType", o.payType);
                info.put("orderTime", o.orderTime);
                infos.add(info);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderInfos", infos);
            return out;
        });

        // Membership for the VIP price in beans. The app branches on the message, which comes
        // with code 0 both ways: "开通成功", or one containing "请充值" when the beans are short.
        s.route("user/vip/buy", req -> {
            State.User u = req.user();
            int level = vip.get("level").getAsInt();
            if (u.vipLevel >= level) throw new Server.Refusal("您已是会员");
            int price = vip.get("price").getAsInt();
            if (u.balance < price) throw answer("金豆余额不足，请充值");
            u.balance -= price;
            u.vipLevel = level;
            u.vipSave += vip.get("originalPrice").getAsInt() - price;
            s.state.addPoints(u, vip.get("points").getAsInt(), "开通会员");
            throw answer("开通成功");
        });

        // The course orders the user bought (course/buy records them) and those ordered for the
        // user (buy channel 2).
        s.route("user/order/course", req -> courseOrders(s, req.user(), false));
        s.route("course/formulates", req -> courseOrders(s, req.user(), true));
    }

    /** An answer with code 0 and this message and no data (Server writes its own msg otherwise). */
    private static Server.Refusal answer(String msg) {
        return new Server.Refusal(Server.OK, msg);
    }

    private static Map<String, Object> courseOrders(Server s, State.User u, boolean formulated) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.CourseOrder o : s.state.courseOrders) {
            if (o.userId != u.id || (o.buyChannel == 2) != formulated) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("orderNo", o.orderNo);
            item.put("title", o.title);
            item.put("image", o.image == null || o.image.startsWith("http") ? o.image : s.fileUrl(o.image));
            // A recorded course order was paid with beans when it was made.
            item.put("payStatus", 1);
            // The course's hours and play-count limit, from the course catalogue.
            JsonObject course = CourseApi.course(s, o.courseId);
            item.put("teachHour", course == null ? 0 : course.get("teach_timer").getAsInt());
            item.put("times", course == null ? 0 : course.get("teach_times").getAsInt());
            item.put("teachTime", o.days);
            item.put("price", String.valueOf(o.price));
            list.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return out;
    }

    /** WeChat's app-pay signature: MD5 of the sorted fields and the merchant key, upper case. */
    private static String sign(Map<String, String> sorted, String key) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        b.append("key=").append(key);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
