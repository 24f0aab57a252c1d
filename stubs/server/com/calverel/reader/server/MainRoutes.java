// Stand-in for the app's back end, for tests and local runs: the main screen's calls (shelf,
// featured page with banner and recommend sections, profile, check-in).
package com.calverel.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainRoutes {
    static final int SHELF_PAGE_SIZE = 20;

    public static void register(BookServer s) {
        s.route("/api/getBookRack", BookServer.loggedIn((p, u) -> {
            int page = Math.max(1, BookServer.intParam(p, "page", 1));
            List<JSONObject> shelf = new ArrayList<>(u.shelf);
            shelf.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            int from = (page - 1) * SHELF_PAGE_SIZE;
            if (from >= shelf.size()) return BookServer.fail(BookServer.NO_DATA, "书架暂无书籍");
            JSONArray record = new JSONArray();
            for (JSONObject entry : shelf.subList(from, Math.min(shelf.size(), from + SHELF_PAGE_SIZE))) {
                JSONObject book = s.book(entry.getIntValue("bid"));
                JSONArray chapters = book.getJSONArray("chapters");
                JSONObject latest = chapters.getJSONObject(chapters.size() - 1);
                JSONObject r = new JSONObject(true);
                r.put("bid", book.getIntValue("bid"));
                r.put("title", book.getString("title"));
                r.put("coverUrl", url(s, book.getString("cover")));
                r.put("xstype", book.getIntValue("status"));
                r.put("lastcid", latest.getIntValue("cid"));
                r.put("lastcp", latest.getString("title"));
                r.put("time", entry.getLongValue("time"));
                record.add(r);
            }
            JSONObject data = new JSONObject(true);
            data.put("record", record);
            return BookServer.ok(data);
        }));
        s.route("/api/removeBook", BookServer.loggedIn((p, u) -> {
            List<String> bids = Arrays.asList(String.valueOf(p.get("bid")).split(","));
            u.shelf.removeIf(entry -> bids.contains(entry.getString("bid")));
            return BookServer.ok(null);
        }));
        s.route("/api/getRecommend", (p, u) -> {
            JSONArray data = new JSONArray();
            for (Object o : s.list("recommends")) {
                JSONObject rec = (JSONObject) o;
                JSONArray list = new JSONArray();
                for (Object bid : rec.getJSONArray("bids")) {
                    JSONObject book = s.book((Integer) bid);
                    JSONObject b = new JSONObject(true);
                    b.put("bid", book.getIntValue("bid"));
                    b.put("title", book.getString("title"));
                    b.put("authorName", book.getString("author"));
                    b.put("coverUrl", url(s, book.getString("cover")));
                    b.put("bookIntro", book.getString("description"));
                    b.put("status", book.getIntValue("status"));
                    b.put("categoryTitle", book.getString("category"));
                    list.add(b);
                }
                JSONObject section = new JSONObject(true);
                section.put("recommendId", rec.getIntValue("type"));
                section.put("recommendTitle", rec.getString("title"));
                section.put("bookList", list);
                data.add(section);
            }
            return data.isEmpty() ? BookServer.fail(BookServer.NO_DATA, "暂无推荐") : BookServer.ok(data);
        });
        s.route("/api/getBanner", (p, u) -> {
            JSONArray data = new JSONArray();
            for (Object o : s.list("banners")) {
                JSONObject banner = (JSONObject) o;
                JSONObject b = new JSONObject(true);
                b.put("bid", banner.getIntValue("bid"));
                b.put("picUrl", url(s, banner.getString("image")));
                data.add(b);
            }
            return BookServer.ok(data);
        });
        s.route("/api/getPersonCenter", BookServer.loggedIn((p, u) -> {
            boolean vip = u.vip && u.vipEnd * 1000 > System.currentTimeMillis();
            JSONObject data = new JSONObject(true);
            data.put("nickname", u.nickname);
            data.put("head", url(s, u.head));
            data.put("egold", u.coins);
            data.put("gender", u.gender);
            data.put("isSign", u.checkins.contains(LocalDate.now().toString()));
            data.put("vip", vip);
            data.put("vipEnd", vip ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipEnd * 1000)) : "");
            return BookServer.ok(data);
        }));
        s.route("/api/checkin", BookServer.loggedIn((p, u) -> {
            String today = LocalDate.now().toString();
            if (u.checkins.contains(today)) return BookServer.fail(BookServer.CHECKED_IN, "今天已经签到过了");
            u.checkins.add(today);
            int coins = s.seed().getIntValue("checkin_coins");
            u.coins += coins;
            JSONObject data = new JSONObject(true);
            data.put("coins", coins);
            data.put("egold", u.coins);
            return BookServer.ok(data);
        }));
    }

    /** A picture path of the seed ("/covers/1001.png") as a full address on this server. */
    static String url(BookServer s, String path) {
        return path != null && path.startsWith("/") ? s.baseUrl() + path.substring(1) : path;
    }
}
