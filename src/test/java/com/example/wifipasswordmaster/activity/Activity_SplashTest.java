/*
 * Robolectric tests for the splash screen's remote-value loading and routing. Before each test a
 * local HTTP server answers each path from the per-test db map, then from a JSON file under
 * stubs/db, and otherwise with 404; the app is initialized against that server. run() waits until
 * 16 values sit in the myPref SharedPreferences, then advances the main looper past the splash
 * delays. next() then reads which activity the finishing splash started. stop() joins the reader
 * threads before stopping the server, so late callbacks cannot leak into the next test.
 */
package com.example.wifipasswordmaster.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.addeveloper.wifipasswordmaster.R;
import com.google.firebase.provider.FirebaseInitProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Activity_SplashTest {
    // the database stand-in's demo data, with per-test replacements
    final Map<String, String> db = new HashMap<>();
    HttpServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void serveDb() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back via getAddress() when the URL
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Strips a leading slash and a trailing .json, so /fullShowValue.json becomes the key
            // fullShowValue.
            String key = ex.getRequestURI().getPath().replaceAll("^/|\\.json$", "");
            Path file = Paths.get("stubs/db", key + ".json");
            // A db entry overrides the file for that key; a null body becomes a 404 with content
            // length -1, meaning no body is sent.
            byte[] body = db.containsKey(key) ? db.get(key).getBytes()
                    : Files.exists(file) ? Files.readAllBytes(file) : null;
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // The URL carries the server's chosen port; the unreachable-server test stops this server
        // to make every read fail.
        c.e.d.g_2.initializeApp(app, new c.e.d.Options("http://127.0.0.1:" + server.getAddress().getPort(), "test"));
    }

    @After
    public void stop() throws Exception {
        // onCreate starts 16 database reads; each ends here, so none posts into a later test's looper
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Reader threads are found by their db-read name prefix; each join waits at most 10 s.
            if (t.getName().startsWith("db-read")) t.join(10000);
        }
        // Runs whatever the joined threads posted, while this test's looper is still the current
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
    }

    /** Starts the splash, waits for the 16 config values, then passes the 2000 + 600 ms delays. */
    Activity_Splash run(ActivityController<Activity_Splash> c) throws Exception {
        // Polls every 20 ms, idling the main looper so posted callbacks can write preferences, for
        // up to 10 s; the assertion then reports the count if 16 was not reached.
        SharedPreferences pref = app.getSharedPreferences("myPref", 0);
        long end = System.currentTimeMillis() + 10000;
        while (pref.getAll().size() < 16 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(16, pref.getAll().size());
        // 3 s covers the 2000 + 600 ms delays with 400 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return c.get();
    }

    String pref(String key) {
        // Goes through getAll().toString() so that int and string values compare as text;
        // fullShowValue is stored as an int and is compared as "3".
        return app.getSharedPreferences("myPref", 0).getAll().get(key).toString();
    }

    String next(Activity_Splash splash) {
        // Each route tested here ends by finishing the splash, so this is checked before the
        // started intent is read.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void remoteConfigShowsAppOpenAdThenPromotion() throws Exception {
        try (ActivityController<Activity_Splash> c = Robolectric.buildActivity(Activity_Splash.class).setup()) {
            Activity_Splash splash = run(c);
            assertEquals("1", pref("show_first_screen"));
            assertEquals("ca-app-pub-3940256099942544/3419835294", pref("google_app_open_id"));
            assertEquals("2", pref("fullShowValue"));
            assertNull(splash.countDownTimer); // stopped by the loaded ad
            assertEquals(Activity_AppPromotion.class.getName(), next(splash));
        }
    }

    @Test
    public void nullNumberKeepsStoredValue() throws Exception {
        // Pre-stores 3 as an int, while the server returns JSON null for this key; the stored 3
        // must survive.
        app.getSharedPreferences("myPref", 0).edit().putInt("fullShowValue", 3).commit();
        db.put("fullShowValue", "null");
        try (ActivityController<Activity_Splash> c = Robolectric.buildActivity(Activity_Splash.class).setup()) {
            Activity_Splash splash = run(c);
            assertEquals("3", pref("fullShowValue"));
            assertEquals(Activity_AppPromotion.class.getName(), next(splash));
        }
    }

    @Test
    public void zeroValuesOpenHome() throws Exception {
        // These values are JSON strings with quotes; with both set to "0", the route must end at
        // Activity_Home.
        db.put("show_first_screen", "\"0\"");
        db.put("splash_app_open", "\"0\"");
        try (ActivityController<Activity_Splash> c = Robolectric.buildActivity(Activity_Splash.class).setup()) {
            assertEquals(Activity_Home.class.getName(), next(run(c)));
        }
    }

    @Test
    public void unreachableDbWritesFallbacksAndOpensHome() throws Exception {
        // With the server down, every read fails, yet run() still expects 16 stored entries, so
        // each key must get a fallback.
        server.stop(0);
        try (ActivityController<Activity_Splash> c = Robolectric.buildActivity(Activity_Splash.class).setup()) {
            Activity_Splash splash = run(c);
            assertEquals("0", pref("splash_app_open"));
            assertEquals("g-u", pref("fullShowSequence"));
            // The fallback app-open id comes from the string resource.
            assertEquals(app.getString(R.string.google_app_open_id), pref("google_app_open_id"));
            assertEquals(Activity_Home.class.getName(), next(splash));
        }
    }

    @Test
    public void offlineShowsDialogWhoseCloseFinishes() {
        // A null active network makes the splash treat the device as offline during setup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (ActivityController<Activity_Splash> c = Robolectric.buildActivity(Activity_Splash.class).setup()) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The close icon must both dismiss the dialog and finish the splash.
            dialog.findViewById(R.id.iv_close).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(c.get().isFinishing());
        }
    }
}
