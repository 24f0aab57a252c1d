// Stand-in for the book server's reading endpoints: a book's chapter list and chapter texts per
// user (texts AES-encrypted and base64-encoded as the app's DecryptUtils expects), VIP chapter
// purchase (and the automatic purchase for a user who subscribes), browse records, and the shelf
// entry that a reader adds.
package com.calverel.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import static com.calverel.reader.server.BookServer.*;

public class ReaderRoutes {

    /** The key that the app holds as Constant.DECRYPT_KEY; its first 16 bytes are the IV. */
    static final String KEY = "cAlVeReL2026rEaD";

    public static void register(BookServer s) {
        s.route("/api/getChapterList", (p, u) -> chapterList(s, p, u));
        s.route("/api/getChapterContent", (p, u) -> chapterContent(s, p, u));
        s.route("/api/buyChapter", loggedIn((p, u) -> buyChapter(s, p, u)));
        s.route("/api/addBookShelf", loggedIn((p, u) -> addBookShelf(s, p, u)));
    }

    static JSONObject chapterList(BookServer s, Map<String, String> p, User u) {
        JSONObject book = s.book(intParam(p, "bid", 0));
        if (book == null) return fail(NO_DATA, "书籍不存在");
        JSONArray list = new JSONArray();
        for (Object o : book.getJSONArray("chapters")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("cid", c.getIntValue("cid"));
            item.put("chapterTitle", c.getString("title"));
            item.put("vipflag", String.valueOf(c.getIntValue("vip")));
            item.put("buy", u != null && u.bought.contains(c.getIntValue("cid")) ? 1 : 0);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("chapterList", list);
        return ok(data);
    }

    /** A chapter: its text when free or bought (a subscriber buys it here), else its price. */
    static JSONObject chapterContent(BookServer s, Map<String, String> p, User u) throws Exception {
        int cid = intParam(p, "cid", 0);
        JSONObject c = s.chapter(cid), book = s.bookOfChapter(cid);
        if (c == null) return fail(NO_DATA, "章节不存在");
        boolean vip = c.getIntValue("vip") == 1;
        int price = c.getIntValue("price");
        if (vip && u != null && u.subscribe && !u.bought.contains(cid) && u.coins >= price) {
            u.coins -= price;
            u.bought.add(cid);
        }
        boolean open = !vip || (u != null && u.bought.contains(cid));
        if (u != null) record(u, book.getIntValue("bid"), cid);
        JSONArray chapters = book.getJSONArray("chapters");
        int i = chapters.indexOf(c);
        JSONObject data = new JSONObject(true);
        data.put("cid", cid);
        data.put("chapterTitle", c.getString("title"));
        data.put("bid", book.getIntValue("bid"));
        data.put("title", book.getString("title"));
        data.put("contents", open ? encrypt(c.getString("content")) : null);
        data.put("pre", i > 0 ? chapters.getJSONObject(i - 1).getIntValue("cid") : 0);
        data.put("next", i + 1 < chapters.size() ? chapters.getJSONObject(i + 1).getIntValue("cid") : 0);
        data.put("status", open ? 1 : 0);
        data.put("price", String.valueOf(price));
        return ok(data);
    }

    /** The user's browse record of the book moves to the top; a shelf entry follows the reading. */
    static void record(User u, int bid, int cid) {
        long now = System.currentTimeMillis() / 1000;
        for (Iterator<JSONObject> it = u.browse.iterator(); it.hasNext(); ) {
            if (it.next().getIntValue("bid") == bid) it.remove();
        }
        JSONObject r = new JSONObject(true);
        r.put("bid", bid);
        r.put("cid", cid);
        r.put("time", now);
        u.browse.add(0, r);
        for (JSONObject e : u.shelf) {
            if (e.getIntValue("bid") == bid) {
                e.put("last_cid", cid);
                e.put("time", now);
            }
        }
    }

    static JSONObject buyChapter(BookServer s, Map<String, String> p, User u) {
        int cid = intParam(p, "cid", 0);
        JSONObject c = s.chapter(cid);
        if (c == null || c.getIntValue("vip") != 1) return fail(BAD_PARAM, "该章节无需购买");
        int price = c.getIntValue("price");
        if (!u.bought.contains(cid)) {
            if (u.coins < price) return fail(BAD_PARAM, "书币不足，请先充值");
            u.coins -= price;
            u.bought.add(cid);
        }
        JSONObject data = new JSONObject(true);
        data.put("coins", u.coins);
        return answer(OK, "购买成功", data);
    }

    static JSONObject addBookShelf(BookServer s, Map<String, String> p, User u) {
        int bid = intParam(p, "bid", 0);
        JSONObject book = s.book(bid);
        if (book == null) return fail(NO_DATA, "书籍不存在");
        for (JSONObject e : u.shelf) {
            if (e.getIntValue("bid") == bid) return answer(OK, "已在书架", null);
        }
        int lastCid = book.getJSONArray("chapters").getJSONObject(0).getIntValue("cid");
        for (JSONObject r : u.browse) {
            if (r.getIntValue("bid") == bid) lastCid = r.getIntValue("cid");
        }
        long now = System.currentTimeMillis() / 1000;
        JSONObject e = new JSONObject(true);
        e.put("bid", bid);
        e.put("last_cid", lastCid);
        e.put("time", now);
        e.put("added", now);
        u.shelf.add(0, e);
        return answer(OK, "加入书架成功", null);
    }

    static String encrypt(String text) throws Exception {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
