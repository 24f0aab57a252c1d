// Stand-in for the app's back end, for tests and local runs: one user of the book server, as in
// seed.json "users" (records are kept as plain JSON objects; times are epoch seconds).
package com.calverel.reader.server;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class User {
    public int uid;
    public String phone, password = "", nickname, head, token;
    /** Open id of a QQ login, null when the user never used QQ. */
    @JSONField(name = "qq_openid") public String qqOpenid;
    /** 0 unknown, 1 male, 2 female. */
    public int gender;
    public int coins;
    public boolean vip;
    @JSONField(name = "vip_end") public long vipEnd;
    /** Auto-subscribe to VIP chapters. */
    public boolean subscribe;
    /** {bid, last_cid, time (last read), added}. */
    public List<JSONObject> shelf = new ArrayList<>();
    /** {bid, cid, time}; written when a chapter is read. */
    public List<JSONObject> browse = new ArrayList<>();
    /** {gid, bid, coins, time}. */
    public List<JSONObject> rewards = new ArrayList<>();
    /** {money (yuan), coins, time, method ("wechat" or "alipay")}. */
    public List<JSONObject> topups = new ArrayList<>();
    /** Check-in days as "yyyy-MM-dd". */
    public List<String> checkins = new ArrayList<>();
    /** cids of bought VIP chapters. */
    public Set<Integer> bought = new LinkedHashSet<>();
}
