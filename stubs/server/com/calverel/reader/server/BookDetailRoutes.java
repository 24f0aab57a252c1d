// Stand-in for the app's back end (the book server): a book's details, adding it to the shelf,
// gifts, the coin balance and rewards, computed from seed.json and what users did.
package com.calverel.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.calverel.reader.server.BookServer.NO_DATA;
import static com.calverel.reader.server.BookServer.fail;
import static com.calverel.reader.server.BookServer.intParam;
import static com.calverel.reader.server.BookServer.loggedIn;
import static com.calverel.reader.server.BookServer.ok;

public final class BookDetailRoutes {
    static final int REWARD_PAGE_SIZE = 10;
    static final int LATEST_REWARDS = 8;
    static final int SIMILAR_BOOKS = 4;

    private BookDetailRoutes() {
    }

    public static void register(final BookServer s) {
        s.route("/api/getBookDetail", (p, u) -> {
            JSONObject book = s.book(intParam(p, "bid", 0));
            if (book == null) return fail(NO_DATA, "书籍不存在");
            JSONArray chapters = book.getJSONArray("chapters");
            JSONObject last = chapters.getJSONObject(chapters.size() - 1);
            JSONObject b = new JSONObject(true);
            b.put("bid", book.get("bid"));
            b.put("title", book.get("title"));
            b.put("coverUrl", url(s, book.getString("cover")));
            b.put("bookIntro", book.get("description"));
            b.put("chapterNum", chapters.size());
            b.put("status", book.get("status"));
            b.put("categoryTitle", book.get("category"));
            b.put("isFavorite", u != null && shelfEntry(u, book.getIntValue("bid")) != null ? 1 : 0);
            b.put("lastCid", last.get("cid"));
            b.put("lastCp", last.get("title"));
            List<JSONObject> rewards = rewardsOf(s, book.getIntValue("bid"));
            JSONArray latest = new JSONArray();
            for (JSONObject r : rewards.subList(0, Math.min(LATEST_REWARDS, rewards.size()))) {
                latest.add(new JSONObject().fluentPut("head", r.get("head")));
            }
            // The seed gives each book its own theme, so books "of the same category" are the
            // other books of its channel (boy or girl).
            JSONArray similar = new JSONArray();
            for (JSONObject o : s.books()) {
                if (similar.size() < SIMILAR_BOOKS && o != book && o.getIntValue("channel") == book.getIntValue("channel")) {
                    similar.add(new JSONObject(true).fluentPut("bid", o.get("bid")).fluentPut("title", o.get("title"))
                            .fluentPut("coverUrl", url(s, o.getString("cover"))));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("books", b);
            data.put("reward", latest);
            data.put("sameCategory", similar);
            return ok(data);
        });
        s.route("/api/getRewardGift", (p, u) -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("gifts")) {
                JSONObject g = (JSONObject) o;
                list.add(new JSONObject(true).fluentPut("gid", g.get("id")).fluentPut("title", g.get("name"))
                        .fluentPut("egold", g.get("price")).fluentPut("image", url(s, g.getString("icon"))));
            }
            return ok(new JSONObject().fluentPut("list", list));
        });
        s.route("/api/getUserBalance", loggedIn((p, u) -> ok(new JSONObject().fluentPut("egold", u.coins))));
        s.route("/api/doReward", loggedIn((p, u) -> {
            int bid = intParam(p, "bid", 0);
            JSONObject gift = gift(s, intParam(p, "gid", 0));
            if (s.book(bid) == null || gift == null) return fail(NO_DATA, "书籍或礼物不存在");
            int price = gift.getIntValue("price");
            if (u.coins < price) return fail(BookServer.BAD_PARAM, "书币余额不足");
            u.coins -= price;
            u.rewards.add(0, new JSONObject(true).fluentPut("gid", gift.get("id")).fluentPut("bid", bid)
                    .fluentPut("coins", price).fluentPut("time", now()));
            return ok(null);
        }));
        s.route("/api/getBookReward", (p, u) -> {
            List<JSONObject> rewards = rewardsOf(s, intParam(p, "bid", 0));
            int page = intParam(p, "page", 1), from = (page - 1) * REWARD_PAGE_SIZE;
            if (page < 1 || from >= rewards.size()) return fail(NO_DATA, "暂无打赏");
            JSONObject data = new JSONObject(true);
            data.put("reward", rewards.subList(from, Math.min(from + REWARD_PAGE_SIZE, rewards.size())));
            data.put("page", new JSONObject().fluentPut("total",
                    (rewards.size() + REWARD_PAGE_SIZE - 1) / REWARD_PAGE_SIZE));
            return ok(data);
        });
    }

    /** Every user's rewards to the book, newest first: {name, head, gifts (gift image), created_at}. */
    static List<JSONObject> rewardsOf(BookServer s, int bid) {
        List<JSONObject[]> found = new ArrayList<>();
        for (User user : s.users()) {
            for (JSONObject r : user.rewards) {
                if (r.getIntValue("bid") != bid) continue;
                JSONObject gift = gift(s, r.getIntValue("gid"));
                found.add(new JSONObject[]{r, new JSONObject(true).fluentPut("name", user.nickname)
                        .fluentPut("head", url(s, user.head))
                        .fluentPut("gifts", gift == null ? null : url(s, gift.getString("icon")))
                        .fluentPut("created_at", String.valueOf(r.getLongValue("time")))});
            }
        }
        found.sort((a, b) -> Long.compare(b[0].getLongValue("time"), a[0].getLongValue("time")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject[] f : found) out.add(f[1]);
        return out;
    }

    static JSONObject shelfEntry(User u, int bid) {
        for (JSONObject e : u.shelf) if (e.getIntValue("bid") == bid) return e;
        return null;
    }

    static JSONObject gift(BookServer s, int gid) {
        for (Object o : s.list("gifts")) if (((JSONObject) o).getIntValue("id") == gid) return (JSONObject) o;
        return null;
    }

    /** The server's own address for an image path of the seed ("/covers/1001.png"). */
    static String url(BookServer s, String path) {
        return path == null || !path.startsWith("/") ? path : s.baseUrl() + path.substring(1);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
