// Stand-in for the book server's settings and records calls: the version check, the
// auto-subscribe flag and the user's browse records (which the reader writes when a chapter is read).
package com.calverel.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingRoutes {

    static final int BROWSE_PAGE_SIZE = 10;

    private SettingRoutes() {
    }

    public static void register(final BookServer s) {
        // upgrade: 2 below min_version_code, 1 below latest_version_code, else 0
        s.route("/api/updateVerison", (p, u) -> {
            int version = BookServer.intParam(p, "version_code", 0);
            int min = s.seed().getIntValue("min_version_code");
            int latest = Math.max(min, s.seed().getIntValue("latest_version_code"));
            JSONObject data = new JSONObject();
            data.put("upgrade", version < min ? 2 : version < latest ? 1 : 0);
            data.put("version_code", latest);
            return BookServer.ok(data);
        });
        s.route("/api/subscribeStstus", BookServer.loggedIn((p, u) -> subscribe(u)));
        s.route("/api/changeSubscribeStstus", BookServer.loggedIn((p, u) -> {
            u.subscribe = !u.subscribe;
            return subscribe(u);
        }));
        s.route("/api/getBrowserRecord", BookServer.loggedIn((p, u) -> browse(s, u,
                Math.max(1, BookServer.intParam(p, "page", 1)))));
    }

    private static JSONObject subscribe(User u) {
        JSONObject data = new JSONObject();
        data.put("status", u.subscribe ? 1 : 0);
        return BookServer.ok(data);
    }

    /** The books the user read, the last read first, one record per book. */
    private static JSONObject browse(BookServer s, User u, int page) {
        Map<Integer, JSONObject> last = new LinkedHashMap<>();
        List<JSONObject> sorted = new ArrayList<>(u.browse);
        sorted.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        for (JSONObject r : sorted) last.putIfAbsent(r.getIntValue("bid"), r);
        List<JSONObject> records = new ArrayList<>(last.values());
        int total = (records.size() + BROWSE_PAGE_SIZE - 1) / BROWSE_PAGE_SIZE;
        if (page > total) return BookServer.fail(BookServer.NO_DATA, "没有更多数据了");
        JSONArray list = new JSONArray();
        for (JSONObject r : records.subList((page - 1) * BROWSE_PAGE_SIZE,
                Math.min(records.size(), page * BROWSE_PAGE_SIZE))) {
            JSONObject book = s.book(r.getIntValue("bid"));
            JSONObject item = new JSONObject(true);
            item.put("bid", r.getIntValue("bid"));
            item.put("title", book.getString("title"));
            item.put("time", r.getLongValue("time"));
            item.put("coverUrl", s.baseUrl() + book.getString("cover").substring(1));
            list.add(item);
        }
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("cur", page);
        pageInfo.put("total", total);
        pageInfo.put("next", page + 1);
        JSONObject data = new JSONObject(true);
        data.put("record", list);
        data.put("page", pageInfo);
        return BookServer.ok(data);
    }
}
