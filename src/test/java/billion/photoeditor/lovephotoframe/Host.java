package billion.photoeditor.lovephotoframe;

import android.os.Looper;

import applist.AppListServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the tests: the app-list stand-in with the lists it is given, and waiting for
 * replies that Volley delivers on the main looper.
 */
public class Host {

    public static final String SPLASH = "billion_photo_editor_splash";
    public static final String EXIT = "billion_photo_editor_exit";

    /** Starts the stand-in on 127.0.0.1 and points api_splash at it. */
    public static AppListServer server(File folder) throws IOException {
        AppListServer server = new AppListServer(folder, 0);
        System.setProperty("api_splash", server.baseUrl());
        return server;
    }

    public static void list(File folder, String key, String json) throws IOException {
        Files.write(new File(folder, key + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A reply with every ad id set to its key plus "-id", and the named apps. */
    public static String reply(String... appNames) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("privacy_link", "http://127.0.0.1/privacy");
        reply.put("ac_link", "market://search?q=pub:tester");
        for (String key : new String[]{"fbanner", "fnative", "finterstitial1", "finterstitial2", "finterstitial3",
                "gbanner", "gnative", "ginterstitial1", "ginterstitial2"}) {
            reply.put(key, key + "-id");
        }
        JSONArray data = new JSONArray();
        for (String name : appNames) {
            data.put(new JSONObject().put("application_name", name)
                    .put("application_link", "market://details?id=" + name).put("icon_link", ""));
        }
        return reply.put("data", data).toString();
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
