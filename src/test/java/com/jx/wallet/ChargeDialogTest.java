package com.jx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChargeDialogTest extends WatchTestBase {

    /**
     * The link's diamond, appName, buyItem and packageName become the price, title and stored item
     * checked below.
     */
    static final String LINK = "wallet://pay?payType=1&diamond=30&appName=Game&buyItem=level2&packageName=com.game";

    ChargeDialogActivity dialog(int watchId) {
        MainActivity home = home(watchId, LINK);
        assertTrue(home.isFinishing());
        ChargeDialogActivity dialog = next(home, ChargeDialogActivity.class);
        assertEquals("Buy: Game", text(dialog, R.id.fee_title));
        // Waits for the price check to finish, that is, until the hint is hidden or filled in.
        idleUntil(() -> !shown(dialog, R.id.hint_content) || text(dialog, R.id.hint_content).length() > 0);
        return dialog;
    }

    @Test
    public void aDeepLinkBuysTheAppWithTheWatchsDiamonds() throws Exception {
        pay(31, 100);
        ChargeDialogActivity dialog = dialog(31);
        // For a watch without VIP the hint is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.hint_content).getVisibility());
        assertEquals("30 diamonds", text(dialog, R.id.fee_value));
        click(dialog, R.id.action_button);
        idleUntil(() -> shown(dialog, R.id.result_hint));
        assertEquals(1, broadcasts("buy_app_result").get(0).getIntExtra("code", 0));
        // The 100 passed to pay minus the link's 30 leaves 70, and the item is stored as
        // packageName/buyItem.
        assertEquals(70, server.watch(31).diamond);
        assertTrue(server.watch(31).items.contains("com.game/level2"));
    }

    @Test
    public void aVipIsToldItsReducedPrice() {
        server.watch(32).vip = 1;
        server.watch(32).vip_time = 2000000000;
        // 24 is the link's 30 diamonds with 20% off.
        assertEquals("VIP price: 24 diamonds", text(dialog(32), R.id.hint_content));
    }

    @Test
    public void payType2OpensTheVipPlans() {
        MainActivity home = home(33, "wallet://pay?payType=2");
        assertTrue(home.isFinishing());
        assertEquals(BuyVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkWithoutThePriceShowsTheWallet() {
        MainActivity home = home(35, "wallet://pay?payType=1&appName=Game");
        assertFalse(home.isFinishing());
        assertEquals("35", text(home, R.id.tv_watch_id));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tooFewDiamondsTellsTheLauncherAndTopsUpFirst() throws Exception {
        ChargeDialogActivity dialog = dialog(34);
        click(dialog, R.id.action_button);
        // The shortfall goes to the launcher as a broadcast, and the test waits for it before
        // reading it.
        idleUntil(() -> !broadcasts("com.jx.launcher.msg.aeeservice.action").isEmpty());
        assertEquals("not enough diamonds", ShadowToast.getTextOfLatestToast());
        String message = broadcasts("com.jx.launcher.msg.aeeservice.action").get(0).getStringExtra("small.msg");
        // The message carries packageName|buyItem|appName from LINK.
        assertTrue(message, message.contains("\"msgVal\":\"com.game|level2|Game\""));

        // After 30 is topped up, the dialog buys the app and the balance ends at 0.
        Intent top = topUp(dialog, 34, 30);
        assertEquals(2, top.getIntExtra("from_result", 0));
        assertEquals(server.url() + "/pay/34", top.getStringExtra("qrcode_url"));
        assertTrue(shown(dialog, R.id.result_hint));
        assertEquals(1, broadcasts("buy_app_result").get(0).getIntExtra("code", 0));
        assertEquals(0, server.watch(34).diamond);
    }

    @Test
    public void backCancelsWithCodeMinus2() {
        // Even with an empty intent, back broadcasts a cancel with code -2.
        ChargeDialogActivity dialog = Robolectric.buildActivity(ChargeDialogActivity.class, new Intent()).setup().get();
        dialog.onBackPressed();
        Intent result = broadcasts("buy_app_result").get(0);
        assertEquals(-2, result.getIntExtra("code", 0));
        assertEquals("Cancelled", result.getStringExtra("err_msg"));
    }

    @Test
    public void aFailedRequestBroadcastsMinus1AndCloses() {
        ChargeDialogActivity dialog = dialog(35);
        // With the server stopped, the buy fails: -1 is broadcast with the operate_fail text, and
        // the dialog closes within a second.
        server.stop();
        click(dialog, R.id.action_button);
        idleUntil(() -> !broadcasts("buy_app_result").isEmpty());
        Intent result = broadcasts("buy_app_result").get(0);
        assertEquals(-1, result.getIntExtra("code", 0));
        assertEquals(app.getString(R.string.operate_fail), result.getStringExtra("err_msg"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
    }
}
