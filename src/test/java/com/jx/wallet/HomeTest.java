/*
 * Drives the home screen against the test wallet server for one watch at a time. Balance,
 * nickname, VIP and growth rows must come from that watch's server record, and the avatar,
 * balance-detail and rate controls must open the VIP, QR and web pages with the right extras.
 * Returning from the QR page reloads the balance, and a stopped server or a missing launcher each
 * end in a toast.
 */
package com.jx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends WatchTestBase {

    @Test
    public void showsEachWatchsOwnWalletAndOpensItsPages() throws Exception {
        // Credits 50 before the page opens, so the first load already shows a balance of 50.
        pay(7, 50);
        MainActivity home = home(7, null);
        assertEquals("7", text(home, R.id.tv_nick_name));
        assertEquals("7", text(home, R.id.tv_watch_id));
        assertEquals("50", text(home, R.id.tv_diamond));
        assertEquals("Not VIP", text(home, R.id.tv_vip_time));
        assertFalse(shown(home, R.id.layout_growth_exp));
        assertTrue(shown(home, R.id.layout_rate));
        ImageView avatar = home.findViewById(R.id.iv_head);
        // Waiting on the top-left pixel's color, not just on any bitmap, confirms the expected
        // image has been decoded and set.
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF3F88C5);
        assertEquals(0xFF3F88C5, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0));

        ShadowActivity shadow = shadowOf(home);
        click(home, R.id.iv_head);
        assertEquals(BuyVipActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.tv_diamond_detail);
        // The balance-detail control starts the QR page for a result with request code 100,
        // carrying this watch's pay URL.
        ShadowActivity.IntentForResult qr = shadow.getNextStartedActivityForResult();
        assertEquals(100, qr.requestCode);
        assertEquals(server.url() + "/pay/7", qr.intent.getStringExtra("qrcode_url"));
        click(home, R.id.tv_rate);
        assertEquals(server.url() + "/rate", shadow.getNextStartedActivity().getStringExtra("load_url"));

        // back from the QR page, the wallet is loaded again
        pay(7, 5);
        // Handing back the QR page's own intent with result code 0 and no data triggers the
        // reload, and the extra 5 credited just before gives 50 + 5 = 55.
        shadow.receiveResult(qr.intent, 0, null);
        idleUntil(() -> text(home, R.id.tv_diamond).equals("55"));
        assertEquals("55", text(home, R.id.tv_diamond));
        click(home, R.id.iv_back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void anotherWatchGetsItsOwnValues() {
        server.watch(8).nick_name = "Lily";
        server.watch(8).reward_growth = 40;
        MainActivity home = home(8, null);
        assertEquals("Lily", text(home, R.id.tv_nick_name));
        assertEquals("exp 40/100", text(home, R.id.tv_growth_exp));
        assertTrue(shown(home, R.id.layout_growth_exp));
    }

    @Test
    public void serverDownToastsOperateFail() {
        // With the server stopped before the page opens, its request fails and the operate_fail
        // string is toasted.
        server.stop();
        home(9, null);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.operate_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheLauncherTheAppStillAsksAndShowsTheServersError() {
        // An unbindable watch-info action stands for a device without the launcher; the page still
        // asks the server, and the server's unknown-watch error text is toasted as it arrives.
        shadowOf(app).declareActionUnbindable("com.evletix.aidl.watchinfo");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("unknown watch", ShadowToast.getTextOfLatestToast());
    }
}
