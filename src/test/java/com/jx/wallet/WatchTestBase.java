/*
 * Provides the shared fixture and helpers for the wallet activity tests. Each test gets a freshly
 * started wallet server whose URL is set in the wallet.server system property and cleared
 * afterwards. Helpers open the home page for a given watch, launch started activities, click and
 * read views and pump the main looper, while pay posts a credit to the server and topUp runs the
 * QR page's pay, refresh and return round trip.
 */
package com.jx.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jx.launcher.WatchInfoService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import wallet.server.WalletServer;

/**
 * Runs each test against a fresh wallet server, with the launcher answering for the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h240dp")
public abstract class WatchTestBase {

    /**
     * Recreated for every test by startServer, so no server state carries over between tests.
     */
    public WalletServer server;
    public Application app;
    /**
     * The controller of the page last opened by home, kept so callers can drive its lifecycle.
     */
    public ActivityController<MainActivity> homeController;

    @Before
    public void startServer() {
        server = WalletServer.start(0);
        System.setProperty("wallet.server", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a stopped server's URL from reaching the next test.
        System.clearProperty("wallet.server");
    }

    public MainActivity home(int watchId, String uri) {
        // Registers the watch before the page starts, with a token and name derived from the id: 7
        // gives token7 and Kid7.
        WatchInfoService.install(app, watchId, "token" + watchId, "Kid" + watchId);
        Intent intent = new Intent(app, MainActivity.class);
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        homeController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity home = homeController.get();
        // Returns once the page is finishing or the nickname has text, or after 5 seconds if
        // neither happens.
        idleUntil(() -> home.isFinishing() || home.nickNameView.getText().length() > 0);
        return home;
    }

    /** Launches the activity that from started last, as the system would. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running pending main-thread work makes the click's effects visible to the next
        // assertion.
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void idle() {
        // Runs only tasks already due; it does not move the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the server's answers arrive until the condition holds (5 seconds at most). */
    public static void idleUntil(BooleanSupplier condition) {
        // At most 250 rounds of idle plus a 20 ms sleep, 250 × 20 ms = 5 s, letting replies from
        // other threads be posted; running out of time does not fail, so callers assert
        // afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test as an assertion error.
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted by the reply that made the condition true.
        idle();
    }

    public List<Intent> broadcasts(String action) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }

    /**
     * On the QR page that buyer opened: pays, presses refresh, and hands the page's result back to
     * buyer. Answers the QR page's intent.
     */
    public Intent topUp(Activity buyer, int watchId, int amount) throws Exception {
        // Taken first, since this read consumes the entry from buyer's started-for-result queue.
        Intent intent = shadowOf(buyer).getNextStartedActivityForResult().intent;
        // Paying before the page is built means its refresh already sees the credit.
        pay(watchId, amount);
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        click(qr, R.id.tv_big_qr_code);
        idleUntil(qr::isFinishing);
        // Forwards the QR page's own result code to buyer, as the system would on return.
        shadowOf(buyer).receiveResult(intent, shadowOf(qr).getResultCode(), null);
        return intent;
    }

    /** The payment: credits the watch through the server's pay page. */
    public void pay(int watchId, int amount) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/pay/" + watchId).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("amount=" + amount).getBytes("UTF-8"));
        }
        // Any status other than 200 fails the test at once.
        if (connection.getResponseCode() != 200) {
            throw new AssertionError("pay failed");
        }
    }
}
