package com.belnonor;

import android.os.Looper;

import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.utils.PrefManager;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import server.Store;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper (not a test): runs the server stand-in in-process, waits on the main looper, and
 * signs a seed user in through the stored preferences.
 */
public class TestSupport {
    private static StubServer server;
    private static HttpServer errorServer;
    private static int errorCode;

    // Starts the server once per class loader on a free port, reloads its seed and points the app at it.
    public static String startServer() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        server.reset();
        System.setProperty(RetrofitApiManager.SERVER_URL_PROPERTY, server.getUrl());
        return server.getUrl();
    }

    // The running server stand-in, for tests that read its state.
    public static StubServer server() {
        if (server == null) {
            startServer();
        }
        return server;
    }

    // Points the app, until the next startServer, at a server that answers every request with the
    // given HTTP status and a JSON body; status 0 points it at a closed port, so every request fails.
    public static void answerEveryRequestWith(int code) {
        try {
            if (code == 0) {
                ServerSocket socket = new ServerSocket(0);
                socket.close();
                System.setProperty(RetrofitApiManager.SERVER_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
                return;
            }
            if (errorServer == null) {
                errorServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                errorServer.createContext("/", new HttpHandler() {
                    @Override
                    public void handle(HttpExchange ex) throws IOException {
                        byte[] body = "{\"status\":\"0\",\"message\":\"error\"}".getBytes("UTF-8");
                        ex.getResponseHeaders().set("Content-Type", "application/json");
                        ex.sendResponseHeaders(errorCode, body.length);
                        ex.getResponseBody().write(body);
                        ex.close();
                    }
                });
                errorServer.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        errorCode = code;
        System.setProperty(RetrofitApiManager.SERVER_URL_PROPERTY, "http://127.0.0.1:" + errorServer.getAddress().getPort());
    }

    // Runs the main looper until the condition holds; fails after 10 s (a condition that throws counts as false).
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Exception last = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                AssertionError error = new AssertionError("condition not met within 10 s");
                if (last != null) {
                    error.initCause(last);
                }
                throw error;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // Stores what SignIn stores for the seed user, with the given event selected.
    public static void signInAs(String userId, String eventId) {
        if (server == null) {
            startServer();
        }
        JsonObject user = server.store.user(userId);
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        prefManager.setString(PrefConstants.SESSION, "true");
        prefManager.setString(PrefConstants.USERID, userId);
        prefManager.setString(PrefConstants.SELECTED_NATIVE_EVENT_ID, eventId);
        String[][] fields = {{PrefConstants.FNAME, "firstname"}, {PrefConstants.LNAME, "lastname"},
                {PrefConstants.COMPANY, "business_company"}, {PrefConstants.DESIGNATION, "business_designation"},
                {PrefConstants.SKILLS, "skills"}, {PrefConstants.INTERESTS, "business_tags"},
                {PrefConstants.BIO, "bio"}, {PrefConstants.PHOTOURL, "photo"}, {PrefConstants.MOBILE, "phone"},
                {PrefConstants.EMAILID, "email"}};
        for (String[] f : fields) {
            prefManager.setString(f[0], Store.s(user, f[1]));
        }
    }
}
