// Stand-in for the book server's discovery calls (hot searches, search, rankings, categories,
// free books, recommend sections), for tests and local runs; computed from seed.json.
package com.calverel.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.calverel.reader.server.BookServer.NO_DATA;
import static com.calverel.reader.server.BookServer.fail;
import static com.calverel.reader.server.BookServer.intParam;
import static com.calverel.reader.server.BookServer.ok;

public final class DiscoverRoutes {
    /** Books per page of a search or a category; small, as the catalogue is. */
    static final int PAGE_SIZE = 3;

    private DiscoverRoutes() {
    }

    public static void register(BookServer s) {
        s.route("/api/getHotSearch", (p, u) -> {
            JSONArray list = new JSONArray();
            for (Object word : s.list("hot_searches")) {
                JSONObject hot = new JSONObject(true);
                hot.put("title", word);
                hot.put("bid", hotBook(s, (String) word));
                list.add(hot);
            }
            return ok(list);
        });
        s.route("/api/searchBooks", (p, u) -> {
            String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject b : s.books()) {
                if (!keyword.isEmpty() && (b.getString("title").contains(keyword)
                        || b.getString("author").contains(keyword))) found.add(b);
            }
            return page(s, found, intParam(p, "page", 1));
        });
        s.route("/api/getRankingBooks", (p, u) -> {
            int rid = intParam(p, "rid", 0);
            List<JSONObject> ranked = new ArrayList<>();
            for (JSONObject b : s.books()) if (rid != 2 || b.getBooleanValue("original")) ranked.add(b);
            // 0: this month's readers, 1: newest first, 2: original works by all-time readers
            String key = rid == 0 ? "month_hot" : rid == 1 ? "created" : "hot";
            ranked.sort(Comparator.comparingLong((JSONObject b) -> b.getLongValue(key)).reversed());
            return ok(books(s, ranked));
        });
        s.route("/api/getCategoryBooks", (p, u) -> {
            // The app sends gender 2 for the male channel (seed channel 1), 1 for the female one.
            int channel = intParam(p, "gender", 1) == 2 ? 1 : 2;
            int cid = intParam(p, "cid", -1), status = intParam(p, "status", -1);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject b : s.books()) {
                if (b.getIntValue("channel") == channel && (cid < 0 || b.getIntValue("category_id") == cid)
                        && (status < 0 || b.getIntValue("status") == status)) found.add(b);
            }
            return page(s, found, intParam(p, "page", 1));
        });
        s.route("/api/getFreeBooks", (p, u) -> {
            long now = System.currentTimeMillis() / 1000;
            JSONArray list = new JSONArray();
            for (Object o : s.list("free_books")) {
                JSONObject free = (JSONObject) o;
                long left = free.getLongValue("until") - now;
                if (left <= 0) continue;
                JSONObject book = book(s, s.book(free.getIntValue("bid")));
                book.put("limitTime", left);
                list.add(book);
            }
            return list.isEmpty() ? fail(NO_DATA, "暂无限免书籍") : ok(list);
        });
        s.route("/api/getRecommendBooks", (p, u) -> {
            int rid = intParam(p, "rid", -1);
            for (Object o : s.list("recommends")) {
                JSONObject section = (JSONObject) o;
                if (section.getIntValue("type") != rid) continue;
                List<JSONObject> list = new ArrayList<>();
                for (Object bid : section.getJSONArray("bids")) list.add(s.book((Integer) bid));
                JSONObject data = new JSONObject(true);
                data.put("bookList", books(s, list));
                return ok(data);
            }
            return fail(NO_DATA, "暂无数据");
        });
    }

    /** The book a hot search leads to: by title or author, else by category or tag; 0 if none. */
    static int hotBook(BookServer s, String word) {
        for (JSONObject b : s.books()) {
            if (b.getString("title").contains(word) || b.getString("author").contains(word)) return b.getIntValue("bid");
        }
        for (JSONObject b : s.books()) {
            if (word.equals(b.getString("category")) || b.getJSONArray("tags").contains(word)) return b.getIntValue("bid");
        }
        return 0;
    }

    /** One page of the list with {next, total}; 1001 when the page is empty. */
    static JSONObject page(BookServer s, List<JSONObject> all, int page) {
        int total = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page < 1 || page > total) return fail(NO_DATA, "暂无数据");
        JSONObject pages = new JSONObject(true);
        pages.put("next", page < total ? page + 1 : page);
        pages.put("total", total);
        JSONObject data = new JSONObject(true);
        data.put("bookList", books(s, all.subList((page - 1) * PAGE_SIZE, Math.min(all.size(), page * PAGE_SIZE))));
        data.put("page", pages);
        return ok(data);
    }

    static JSONArray books(BookServer s, List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject b : list) out.add(book(s, b));
        return out;
    }

    /** A book as the lists show it. */
    static JSONObject book(BookServer s, JSONObject b) {
        JSONObject o = new JSONObject(true);
        o.put("bid", b.getIntValue("bid"));
        o.put("title", b.getString("title"));
        o.put("authorName", b.getString("author"));
        o.put("bookIntro", b.getString("description"));
        o.put("coverUrl", s.baseUrl() + b.getString("cover").substring(1));
        o.put("status", b.getIntValue("status"));
        o.put("categoryTitle", b.getString("category"));
        return o;
    }
}
