/*
 * Robolectric tests of buying VIP plans against the test server from WatchTestBase. The cases are
 * a purchase paid from the balance, a shortfall that goes through the QR top-up page and then
 * buys, the status shown for plans already bought, and a failed request with the server stopped.
 * Each test drives real activities by clicks and waits with idleUntil for the HTTP answers posted
 * to the main looper. It then checks views, broadcasts, toasts and the watch the server stores.
 */
package com.jx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.shared.common.util.tools.Utils;

import com.jx.wallet.bean.Fee;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BuyVipTest extends WatchTestBase {

    BuyVipActivity plans(Activity from) {
        // Waits until all four plans are loaded, since the fee list arrives asynchronously.
        BuyVipActivity plans = next(from, BuyVipActivity.class);
        idleUntil(() -> plans.fees.size() == 4);
        return plans;
    }

    /** The row the adapter binds for the plan at position. */
    @SuppressWarnings("unchecked")
    static View row(BuyVipActivity plans, int position) {
        RecyclerView list = plans.findViewById(R.id.fee);
        RecyclerView.Adapter adapter = plans.adapter;
        // A fresh holder bound without a layout pass, so a row can be read and clicked even if the
        // RecyclerView never laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String rowText(View row, int id) {
        TextView view = row.findViewById(id);
        // A view that is not VISIBLE reads as null, so tests can assert that a field is hidden.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void buyingAPlanWithEnoughDiamondsExtendsVipAndHomeShowsIt() throws Exception {
        // The balance of 20 checked after the purchase is what remains of the 100 passed to pay.
        pay(21, 100);
        MainActivity home = home(21, null);
        click(home, R.id.tv_buy_vip);
        BuyVipActivity plans = plans(home);
        View row = row(plans, 1);
        assertEquals("VIP 3 months", rowText(row, R.id.title));
        assertEquals("3 months", rowText(row, R.id.price));
        assertEquals("● VIP badge\n● 20% off apps", rowText(row, R.id.rights));
        // The status line stays hidden for a plan not yet bought.
        assertNull(rowText(row, R.id.status));
        row.performClick();

        ChargeActivity charge = next(plans, ChargeActivity.class);
        assertEquals("Buy: VIP 3 months", text(charge, R.id.fee_title));
        click(charge, R.id.action_button);
        idleUntil(() -> shown(charge, R.id.result_hint));
        assertTrue(shown(charge, R.id.result_hint));
        // A successful buy broadcasts buy_vip_result with code 1.
        assertEquals(1, broadcasts("buy_vip_result").get(0).getIntExtra("code", 0));
        // The plan list finishes at once; the charge screen closes only after the main looper runs
        // for about a second.
        assertTrue(plans.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(charge.isFinishing());

        assertEquals(20, server.watch(21).diamond);
        assertEquals(1, server.watch(21).vip);
        // The checks below expect home to show the new balance, end date and growth after a pause
        // and resume.
        homeController.pause().resume();
        assertEquals("20", text(home, R.id.tv_diamond));
        assertEquals(Utils.formatDate(server.watch(21).vip_time, "yyyy-MM-dd") + " VIP ends", text(home, R.id.tv_vip_time));
        assertEquals("exp 80/100", text(home, R.id.tv_growth_exp));
    }

    @Test
    public void tooFewDiamondsTopsUpThroughTheQrPageThenBuys() throws Exception {
        MainActivity home = home(22, null);
        click(home, R.id.tv_buy_vip);
        BuyVipActivity plans = plans(home);
        row(plans, 0).performClick();
        ChargeActivity charge = next(plans, ChargeActivity.class);
        click(charge, R.id.action_button);
        // After a refused buy the action button reads get_result, the hint title shows and the fee
        // hint hides.
        idleUntil(() -> text(charge, R.id.action_button).equals(charge.getString(R.string.get_result)));
        assertTrue(shown(charge, R.id.hint_title));
        assertFalse(shown(charge, R.id.fee_hint));
        assertEquals("not enough diamonds", ShadowToast.getTextOfLatestToast());

        click(charge, R.id.action_button);
        // With 0 diamonds left afterwards, the top-up of 30 is spent in full on the plan.
        Intent top = topUp(charge, 22, 30);
        // The top-up intent carries from_result 1 from this screen, while ChargeDialogTest expects
        // 2 from the app dialog.
        assertEquals(1, top.getIntExtra("from_result", 0));
        assertEquals(server.url() + "/pay/22", top.getStringExtra("qrcode_url"));
        assertTrue(shown(charge, R.id.result_hint));
        assertEquals(1, server.watch(22).vip);
        assertEquals(0, server.watch(22).diamond);
        homeController.pause().resume();
        assertEquals(Utils.formatDate(server.watch(22).vip_time, "yyyy-MM-dd") + " VIP ends", text(home, R.id.tv_vip_time));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void boughtPlansShowTheirStatusAndAForeverPlanIsNotSoldAgain() {
        // Watch 23 holds plans 1 and 4 and an active VIP ending at 2000000000 seconds.
        server.watch(23).plans.add(1);
        server.watch(23).plans.add(4);
        server.watch(23).vip = 1;
        server.watch(23).vip_time = 2000000000;
        BuyVipActivity plans = Robolectric.buildActivity(BuyVipActivity.class,
                new Intent(app, BuyVipActivity.class).putExtra("watch_id", 23)).setup().get();
        idleUntil(() -> plans.fees.size() == 4);
        RecyclerView.Adapter adapter = plans.adapter;
        // One holder is bound to row 0 and then reused for row 1, so the null below shows that
        // rebinding hides the end date left from row 0.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(plans.findViewById(R.id.fee), 0);
        adapter.bindViewHolder(recycled, 0);
        assertEquals(Utils.formatDate(2000000000, "yyyy-MM-dd") + " ends", rowText(recycled.itemView, R.id.status));
        adapter.bindViewHolder(recycled, 1);
        assertNull(rowText(recycled.itemView, R.id.status));
        View forever = row(plans, 3);
        assertEquals("Activated forever", rowText(forever, R.id.status));
        assertEquals("Forever", rowText(forever, R.id.price));
        // Clicking a plan already held forever only shows a toast, and no charge screen starts.
        forever.performClick();
        assertEquals("Activated forever", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plans).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestShowsTheSecondaryHintAndCloses() {
        Fee fee = new Fee();
        fee.fee_title = "VIP 1 month";
        fee.fee_id = 1;
        fee.diamond = 30;
        // Started directly with a hand-made Fee, without the plan list.
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class,
                new Intent(app, ChargeActivity.class).putExtra("fee", fee)).setup().get();
        // With the server stopped, the buy request fails on the network.
        server.stop();
        click(charge, R.id.action_button);
        idleUntil(() -> shown(charge, R.id.secondary_hint));
        assertEquals(app.getString(R.string.operate_fail), ShadowToast.getTextOfLatestToast());
        // After the failure the charge screen closes by itself within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(charge.isFinishing());
    }
}
