// Stand-in for the QQ Connect SDK (sign-in/share service that cannot be had here); not the real SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int ERROR_UNAVAILABLE = -6;
    private static final String UNAVAILABLE = "QQ未安装或不可用";

    // Signed-in identity set by a test; all null when nothing is set.
    private static volatile String sOpenId;
    private static volatile String sAccessToken;
    private static volatile String sExpiresIn;
    private static volatile JSONObject sProfile;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Sets (or, with openId null, clears) the identity that login/getUserInfo/shareToQQ answer with. */
    public static void setSignedInIdentity(String openId, String accessToken, String expiresIn, JSONObject profile) {
        JSONObject copy = null;
        if (openId != null) {
            try {
                copy = profile == null ? new JSONObject() : new JSONObject(profile.toString());
                if (!copy.has("ret")) {
                    copy.put("ret", 0);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        sOpenId = openId;
        sAccessToken = openId == null ? null : accessToken;
        sExpiresIn = openId == null ? null : expiresIn;
        sProfile = copy;
    }

    /** Copy of the set profile if the token matches the set identity, else null. */
    public static JSONObject profileFor(QQToken t) {
        JSONObject p = sProfile;
        if (p == null || t == null || sOpenId == null
                || !sOpenId.equals(t.getOpenId()) || sAccessToken == null || !sAccessToken.equals(t.getAccessToken())) {
            return null;
        }
        try {
            return new JSONObject(p.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** Delivers a result (or error, if non-null) to the listener on the main looper. */
    public static void post(final IUiListener listener, final Object result, final UiError error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onComplete(result);
                }
            }
        });
    }

    private static UiError unavailable() {
        return new UiError(ERROR_UNAVAILABLE, UNAVAILABLE, "no QQ app or service is reachable");
    }

    /**
     * The real SDK asks the user in the QQ app or a web page. This one answers at once with the
     * identity set by setSignedInIdentity, or with error -6 when none is set.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = sOpenId;
        if (openId == null) {
            post(listener, null, unavailable());
            return ERROR_UNAVAILABLE;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("openid", openId);
            result.put("access_token", sAccessToken);
            result.put("expires_in", sExpiresIn);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(listener, result, null);
        return 0;
    }

    /**
     * The real SDK opens QQ with these params. Here the params are ignored, and success is
     * reported whenever an identity is set.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (sOpenId == null) {
            post(listener, null, unavailable());
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(listener, result, null);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** No other app answers here: nothing to hand back. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // This always returns false and never calls the listener. The real SDK reads the login or
        // share result from data and reports it to the listener.
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
