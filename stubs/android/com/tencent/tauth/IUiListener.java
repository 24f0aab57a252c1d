// Stand-in for the QQ Connect SDK (sign-in/share service that cannot be had here); not the real SDK.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
