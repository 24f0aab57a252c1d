// Stand-in for the app's back end (the book server): the account (gender, nickname, password) and
// the wallet (recharge options, top-up orders, top-up and reward records), from seed.json and
// what users did.
package com.calverel.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static com.calverel.reader.server.BookServer.BAD_PARAM;
import static com.calverel.reader.server.BookServer.NO_DATA;
import static com.calverel.reader.server.BookServer.fail;
import static com.calverel.reader.server.BookServer.intParam;
import static com.calverel.reader.server.BookServer.loggedIn;
import static com.calverel.reader.server.BookServer.ok;

public final class WalletRoutes {
    static final int PAGE_SIZE = 10;
    /** The merchant ids and signing key of this stand-in's payment orders. */
    static final String ALIPAY_APP_ID = "2016000000000000", WX_APP_ID = "wx0000000000000000",
            WX_PARTNER_ID = "1900000000", SIGN_KEY = "book-server-stand-in";

    private WalletRoutes() {
    }

    public static void register(final BookServer s) {
        s.route("/api/changeSex", loggedIn((p, u) -> {
            int gender = intParam(p, "gender", 0);
            if (gender != 1 && gender != 2) return fail(BAD_PARAM, "性别不正确");
            u.gender = gender;
            return ok(null);
        }));
        s.route("/api/changeNickName", loggedIn((p, u) -> {
            String name = p.get("nickname") == null ? "" : p.get("nickname").trim();
            if (name.isEmpty()) return fail(BAD_PARAM, "昵称不能为空");
            u.nickname = name;
            return ok(null);
        }));
        s.route("/api/changePwd", loggedIn((p, u) -> {
            String password = p.get("password");
            if (password == null || password.isEmpty()) return fail(BAD_PARAM, "密码不能为空");
            u.password = password;
            return ok(null);
        }));
        s.route("/api/recharge", (p, u) -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("recharges")) {
                JSONObject r = (JSONObject) o;
                int bonus = r.getIntValue("bonus");
                list.add(new JSONObject(true).fluentPut("id", r.get("id"))
                        .fluentPut("title", r.getIntValue("money") + "元")
                        .fluentPut("tipsFirst", r.getIntValue("coins") + "书币" + (bonus > 0 ? "+" + bonus + "书币" : ""))
                        .fluentPut("isFirst", u != null && u.topups.isEmpty() && bonus > 0 ? 1 : 0));
            }
            return ok(new JSONObject().fluentPut("recharge", list));
        });
        s.route("/api/aliPay", loggedIn((p, u) -> {
            JSONObject r = null;
            for (Object o : s.list("recharges")) if (((JSONObject) o).getIntValue("id") == intParam(p, "gid", 0)) r = (JSONObject) o;
            if (r == null) return fail(BAD_PARAM, "充值金额不存在");
            String orderNo = UUID.randomUUID().toString().replace("-", "");
            String subject = r.getIntValue("coins") + r.getIntValue("bonus") + "书币";
            long now = System.currentTimeMillis() / 1000;
            Map<String, String> fields = new TreeMap<>();
            if ("wechat".equals(p.get("paymethod"))) {
                fields.put("appid", WX_APP_ID);
                fields.put("partnerid", WX_PARTNER_ID);
                fields.put("prepayid", "wx" + orderNo);
                fields.put("noncestr", orderNo.substring(0, 16));
                fields.put("timestamp", String.valueOf(now));
                fields.put("package", "Sign=WXPay");
                JSONObject sign = new JSONObject(true);
                sign.putAll(fields);
                sign.put("sign", sign(fields));
                return ok(new JSONObject().fluentPut("sign", sign));
            }
            fields.put("app_id", ALIPAY_APP_ID);
            fields.put("method", "alipay.trade.app.pay");
            fields.put("timestamp", String.valueOf(now));
            fields.put("biz_content", new JSONObject(true).fluentPut("out_trade_no", orderNo)
                    .fluentPut("total_amount", r.getIntValue("money")).fluentPut("subject", subject).toJSONString());
            fields.put("sign", sign(fields));
            return ok(new JSONObject().fluentPut("sign", query(fields)));
        }));
        s.route("/api/getTopUpRecord", loggedIn((p, u) -> {
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject t : u.topups) {
                records.add(new JSONObject(true).fluentPut("payType", t.get("method"))
                        .fluentPut("time", t.getString("time")).fluentPut("money", t.get("money")));
            }
            return page(records, intParam(p, "page", 1), "暂无充值记录");
        }));
        s.route("/api/getRewardRecord", loggedIn((p, u) -> {
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject r : u.rewards) {
                JSONObject book = s.book(r.getIntValue("bid"));
                String gift = null;
                for (Object o : s.list("gifts")) if (((JSONObject) o).getIntValue("id") == r.getIntValue("gid")) gift = ((JSONObject) o).getString("name");
                records.add(new JSONObject(true).fluentPut("bookTitle", book == null ? null : book.get("title"))
                        .fluentPut("giftName", gift).fluentPut("coins", r.get("coins"))
                        .fluentPut("time", r.getString("time")));
            }
            return page(records, intParam(p, "page", 1), "暂无打赏记录");
        }));
    }

    /** One page of records, newest first, with {cur, total, next}; 1001 past the last page. */
    static JSONObject page(List<JSONObject> records, int page, String empty) {
        records.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        int total = (records.size() + PAGE_SIZE - 1) / PAGE_SIZE, from = (page - 1) * PAGE_SIZE;
        if (page < 1 || page > total) return fail(NO_DATA, empty);
        JSONObject data = new JSONObject(true);
        data.put("record", records.subList(from, Math.min(from + PAGE_SIZE, records.size())));
        data.put("page", new JSONObject(true).fluentPut("cur", page).fluentPut("total", total).fluentPut("next", page + 1));
        return ok(data);
    }

    static String query(Map<String, String> fields) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /** SHA-256 (hex) of the sorted fields and the stand-in's key. */
    static String sign(Map<String, String> fields) throws Exception {
        // The signature here is a lowercase SHA-256 hex digest of the URL-encoded query plus
        // "&key=" and a fixed key, unlike the real payment services. Alipay's app pay expects an
        // RSA2 signature made with the merchant's private key, together with a sign_type field.
        // WeChat Pay's APP orders use an uppercase MD5 or HMAC-SHA256 signature. Neither service
        // would accept these order strings.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((query(fields) + "&key=" + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
