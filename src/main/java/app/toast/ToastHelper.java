/*
 * Shows short toasts through one shared Toast object kept in static fields, reusing it for later
 * texts. showResText resolves a string resource through the application held by AppManager and
 * passes it to showText, which ignores null text and swallows any exception thrown while showing.
 */
package app.toast;

import android.widget.Toast;

import base.app.core.AppManager;

public class ToastHelper {

    public static Toast toast = null;
    public static String lastText = "";
    public static long lastShowTime = 0;
    public static long currentTime = 0;

    public static void showResText(int resId) {
        showText(AppManager.Holder.INSTANCE.application.getString(resId));
    }

    public static void showText(String text) {
        if (text == null) {
            return;
        }
        try {
            if (toast == null) {
                toast = Toast.makeText(AppManager.Holder.INSTANCE.application, text, Toast.LENGTH_SHORT);
                toast.show();
                lastShowTime = System.currentTimeMillis();
                lastText = text;
            } else {
                currentTime = System.currentTimeMillis();
                // A repeat of the previous text is shown again only when the clock has advanced
                // since lastShowTime; a new text replaces the shared toast's message instead.
                if (text.equals(lastText)) {
                    if (currentTime - lastShowTime > 0) {
                        toast.show();
                    }
                } else {
                    lastText = text;
                    toast.setText(text);
                    toast.show();
                }
            }
            lastShowTime = currentTime;
        } catch (Exception e) {
        }
    }
}
