package com.braledor.traffic.jian.business.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braledor.traffic.jian.TestSupport;
import com.braledor.traffic.jian.global.AppPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the pay tests share: a user logged in at the server replacement, its calls, views by text. */
final class PayTests {

    private PayTests() {
    }

    static void startServer() {
        try {
            TestSupport.startServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs phone in through the server's code and login endpoints and keeps what LoginCallback keeps. */
    static void login(String phone) throws Exception {
        post("appServer/channel/user/code", "{\"phone\":\"" + phone + "\"}");
        JsonObject user = post("appServer/channel/user/login", "{\"phone\":\"" + phone + "\",\"code\":\""
                + AppServer.smsCode(phone) + "\",\"regId\":\"r\"}").getAsJsonObject();
        AppPreferences.setPhone(phone);
        AppPreferences.setCardId(user.get("cardId").getAsString());
        AppPreferences.saveToken(user.get("token").getAsString(), System.currentTimeMillis() + 3600_000);
        AppPreferences.setBalance(user.get("balance").getAsString());
    }

    /** POSTs a body (JSON, or a form for the outside pages) with the user's token; the reply's data. */
    static JsonElement post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(AppServer.URL_PROPERTY) + path).openConnection();
        c.setDoOutput(!body.isEmpty());
        if (AppPreferences.getToken() != null) {
            c.setRequestProperty("Auth-Token", AppPreferences.getToken());
        }
        if (!body.isEmpty()) {
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new java.util.Scanner(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).useDelimiter("\\A").next();
        if (!path.startsWith("appServer/")) {
            return null;
        }
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        assertEquals(reply, "0000", json.get("result").getAsString());
        return json.get("data");
    }

    /** Lets posted work and layout passes run until the condition holds. */
    static void await(java.util.function.BooleanSupplier condition) {
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The first shown view under root whose text is text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView awaitText(Activity activity, String text) {
        await(() -> find(activity.getWindow().getDecorView(), text) != null);
        return find(activity.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog fragment shown under tag, once its view is up. */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
