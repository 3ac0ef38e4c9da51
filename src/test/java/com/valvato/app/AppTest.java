package com.valvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Backend;

/**
 * Base of the app's tests: the backend stand-in runs for the whole JVM and starts each test from its seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.reset();
    }

    /** Runs the main looper until every reply the app waits for has been delivered (10 s at most). */
    protected static void settle() {
        // Each round idles the main looper to deliver queued callbacks, then polls every 10 ms
        // until no HTTP or bitmap request is in flight, then idles again to deliver their replies.
        // The outer loop repeats because a reply may start another request. After 10 s it returns
        // without failing, and the test's asserts catch whatever is missing.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while ((HttpUtils.inFlight() > 0 || BitmapUtils.inFlight() > 0) && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while ((HttpUtils.inFlight() > 0 || BitmapUtils.inFlight() > 0) && System.currentTimeMillis() < deadline);
    }

    /** Starts the test with the session the app holds after logging in as this user. */
    protected static String loggedIn(String account) {
        // Logs the user in on the backend directly and puts the token into the app as both session
        // token and device id, without going through the login screen.
        String token = Backend.login(Backend.find("users", "F02", account));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setToken(token);
        app.setDeviceId(token);
        return token;
    }

    /** Opens MainActivity as the launcher does. */
    protected static MainActivity startMain() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        settle();
        return main;
    }

    /** Opens the screen as the system would for this intent, and lets its replies arrive. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The intent the activity started last, checked to be of the class. */
    protected static Intent started(Activity from, Class<?> type) {
        // Idles first so that a start posted to the main looper has been recorded.
        // getNextStartedActivity removes the intent it returns, so each start can be read only
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity that from started last, as the system would, and lets its replies arrive. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }
}
