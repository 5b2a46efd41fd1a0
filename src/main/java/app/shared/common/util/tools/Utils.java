package app.shared.common.util.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import app.network.http.request.HttpRequest;
import app.wallet.ui.callback.ResponseCallback;
import app.wallet.ui.crypto.Encryptor;
import base.wallet.core.WalletConfig;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jx.wallet.bean.BaseReq;
import com.jx.wallet.bean.BuyAppReq;
import com.jx.wallet.bean.BuyReq;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static helpers for the wallet screens: one shared progress dialog, the wallet server calls, QR
 * bitmaps, date text and a null check. Each request method wraps its arguments in a request bean.
 * post turns that bean into JSON, encrypts it with Encryptor under WalletConfig's key, and sends
 * it through HttpRequest tagged with the activity. The answer is left to the callback.
 */
public class Utils {

    /**
     * Holds the dialog that is showing, or null when none is.
     */
    public static ProgressDialog loading;

    public static void showLoading(Activity activity) {
        // Any earlier dialog is dismissed first, so two calls in a row leave only the newest
        // showing.
        dismissLoading();
        loading = new ProgressDialog(activity);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            // Cleared so that a second dismissLoading does nothing.
            loading = null;
        }
    }

    public static void requestWallet(ResponseCallback callback, Activity activity, String watchId, String channel, String token) {
        post("http://api.example:9020/purse/watch/get_wallet", callback, activity, new BaseReq(watchId, channel, token));
    }

    public static void requestBuy(ResponseCallback callback, Activity activity, String watchId, String channel, String token,
                                  int diamond, int feeId) {
        post("http://api.example:9020/purse/watch/buy_vip", callback, activity,
                new BuyReq(watchId, channel, token, diamond, feeId));
    }

    public static void requestQr(ResponseCallback callback, Activity activity, String watchId, String channel, String token,
                                 int diamond, String buyItem, String appName, String packageName) {
        // BuyAppReq takes appName before buyItem, the reverse of this method's parameter order.
        post("http://api.example:9020/purse/watch/buy_app", callback, activity,
                new BuyAppReq(watchId, channel, token, diamond, appName, buyItem, packageName));
    }

    public static void post(String url, ResponseCallback callback, Activity activity, BaseReq req) {
        // A raw HttpRequest, so the callback's clazz alone decides what type the answer is parsed
        // into.
        HttpRequest request = new HttpRequest(url);
        request.tag = activity;
        // The body is Base64 text of the encrypted JSON, hence the text/plain type.
        request.requestBody = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"),
                Encryptor.encrypt(WalletConfig.getInstance().getEncryptKey(), new Gson().toJson(req)));
        request.execute(callback);
    }

    /**
     * The QR code of content, width by height, dark on light; a null character set or error
     * correction level, or margin, takes ZXing's default.
     */
    public static Bitmap createQrCode(String content, int width, int height, String characterSet, String errorCorrection,
                                      String margin, int darkColor, int lightColor) {
        // Only the hints given go into the map, and any key left out keeps ZXing's default.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (characterSet != null) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (errorCorrection != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (margin != null) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // Row-major layout: with w = 200, module (3, 2) lands at index 2 * 200 + 3 = 403.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? darkColor : lightColor;
                }
            }
            // ARGB_8888 keeps the alpha of darkColor and lightColor as given.
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // When encoding fails, for example because the content is too long for a QR code, the
            // result is null, and callers must check for it.
            return null;
        }
    }

    /**
     * seconds since the epoch, written with pattern.
     */
    public static String formatDate(int seconds, String pattern) {
        // Multiplying by 1000L works in long; 2000000000 * 1000 in int arithmetic would overflow.
        // The format uses the device's default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    /**
     * Returns its argument, so the check can wrap an expression inline.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
