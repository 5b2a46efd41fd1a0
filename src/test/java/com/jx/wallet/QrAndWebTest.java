/*
 * Covers the QR pay pages, the in-app web page and the nested-scrolling web view. QR images are
 * read back by decoding their bitmaps with ZXing and compared with the watch's pay URL, and the QR
 * page's refresh must pick up a payment made after it opened. The web test uses Robolectric's
 * shadow web view for loaded URLs, link handling and back history, while a small FrameLayout
 * parent records the nested-scroll numbers the web view reports.
 */
package com.jx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jx.wallet.view.NestedScrollWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrAndWebTest extends WatchTestBase {

    /**
     * Copies the drawable's ARGB pixels into a row-major array, binarizes them and decodes the QR
     * code; ZXing throws if none is found, which fails the test.
     */
    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void qrPagesShowThePayUrlAndRefreshTheBalance() throws Exception {
        MainActivity home = home(41, null);
        click(home, R.id.iv_face);
        // The face control starts the QR page for a result; building the page from that very
        // intent gives it the same extras.
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(server.url() + "/pay/41", decode(qr.findViewById(R.id.iv_qr_code)));
        // The view with this raw id holds the balance as text, 0 for a watch nobody has paid.
        assertEquals("0", text(qr, 2131230938));
        pay(41, 40);
        // The payment lands after the page loaded, so 40 appears only once this control refreshes
        // it.
        click(qr, R.id.tv_big_qr_code);
        idleUntil(() -> text(qr, 2131230938).equals("40"));
        assertEquals("40", text(qr, 2131230938));

        click(qr, R.id.iv_qr_code);
        QrCodeBigActivity big = next(qr, QrCodeBigActivity.class);
        assertEquals(server.url() + "/pay/41", decode(big.findViewById(2131230813)));
        // Tapping the big code closes its page.
        click(big, 2131230813);
        assertTrue(big.isFinishing());
    }

    @Test
    public void theWebPageLoadsTheRateUrlKeepsLinksAndStepsBack() {
        String rate = server.url() + "/rate";
        H5Activity web = Robolectric.buildActivity(H5Activity.class,
                new Intent(app, H5Activity.class).putExtra("load_url", rate)).setup().get();
        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals(rate, shadow.getLastLoadedUrl());
        // Returning true means the app takes the link itself, and the shadow shows it loaded in
        // the same view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web.webView, rate + "/more"));
        assertEquals(rate + "/more", shadow.getLastLoadedUrl());
        // Robolectric's web view keeps no history of its own: the two pages visited
        shadow.pushEntryToHistory(rate);
        shadow.pushEntryToHistory(rate + "/more");
        // With two history entries the first back press steps the page back once instead of
        // finishing; the second finishes.
        click(web, R.id.title_bar_back);
        assertFalse(web.isFinishing());
        assertEquals(1, shadow.getGoBackInvocations());
        click(web, R.id.title_bar_back);
        assertTrue(web.isFinishing());
    }

    /** A parent that takes part in vertical nested scrolls and keeps what the child reports. */
    static class Parent extends FrameLayout {
        /**
         * Starts at 99 so a reading of 0 proves onNestedScroll was called.
         */
        int consumed = 99;
        int unconsumed;

        Parent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            // Accepting every nested scroll lets this become the web view's nested-scrolling
            // parent on touch down.
            return true;
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            consumed = dyConsumed;
            unconsumed = dyUnconsumed;
        }
    }

    @Test
    public void theWebViewReportsWhatItConsumedToItsNestedScrollingParent() {
        Parent parent = new Parent(app);
        NestedScrollWebView web = new NestedScrollWebView(app);
        parent.addView(web);
        long t = SystemClock.uptimeMillis();
        web.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        assertTrue(web.hasNestedScrollingParent());
        // pulling down at the top: the page takes nothing, the parent is offered all 8 pixels
        web.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 108, 0));
        assertEquals(0, parent.consumed);
        // The finger moved from y = 100 to 108, a dy of 100 − 108 = −8, none of it consumed by the
        // page.
        assertEquals(-8, parent.unconsumed);
        web.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 108, 0));
        assertFalse(web.hasNestedScrollingParent());
        web.setNestedScrollingEnabled(false);
        // Once disabled, no nested scroll can start, even with a willing parent.
        assertFalse(web.startNestedScroll(View.SCROLL_AXIS_VERTICAL));
    }
}
