package com.calverel.reader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.server.User;
import com.calverel.reader.utils.SharedPreUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

/** Starts the book server stand-in for a test and waits on the main looper for its answers. */
public final class TestServer {

    private TestServer() {
    }

    /** Starts a server on a free port and points the app at it. */
    public static BookServer start() throws IOException {
        // Port 0 lets the system pick a free port.
        BookServer server = BookServer.start(0);
        // Set before any request so the app's client is pointed at this server.
        System.setProperty(RetrofitClient.SERVER_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Starts a server that answers every call with an HTTP error and no body, and points the app at it. */
    public static HttpServer startFailing() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // A length of -1 sends no body, so the app gets an HTTP error with a null body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.start();
        // Retrofit requires a base URL that ends in '/'.
        System.setProperty(RetrofitClient.SERVER_URL_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }

    /** Logs the app in as the server's user uid, as a login does (uid and token stored). */
    public static User loginAs(BookServer server, int uid) {
        User user = server.userByUid(uid);
        // A token the server already issued is kept. Only a missing or empty one gets a made-up
        // value, so both stored keys end up set.
        if (user.token == null || user.token.isEmpty()) {
            user.token = "test-token-" + uid;
        }
        // The same keys a login stores, uid and appToken, which the login check reads.
        SharedPreUtils.getInstance().putInt("uid", uid);
        SharedPreUtils.getInstance().putString("appToken", user.token);
        return user;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs callbacks posted to the paused main looper, such as Retrofit answers, before
            // testing the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Gives the server thread time between polls.
            Thread.sleep(20);
        }
        fail("timed out waiting on the main looper");
    }
}
