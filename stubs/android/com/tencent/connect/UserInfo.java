// Stand-in for the QQ Connect SDK (sign-in/share service that cannot be had here); not the real SDK.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers with the profile set by Tencent.setSignedInIdentity, if this token matches it; else onError. */
    public void getUserInfo(final IUiListener listener) {
        final JSONObject profile = Tencent.profileFor(token);
        if (profile != null) {
            Tencent.post(listener, profile, null);
        } else {
            Tencent.post(listener, null, new UiError(-1, "QQ用户信息不可用", "token does not match a signed-in identity"));
        }
    }
}
