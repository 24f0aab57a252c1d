package com.calverel.reader.utils.event;

/**
 * Posted when the user logs in or out.
 */
public class LoginStatusEvent {

    private final boolean isLogin;

    /**
     * true after a login, false after a logout.
     */
    public LoginStatusEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
