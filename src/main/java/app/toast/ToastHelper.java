package app.toast;

import android.widget.Toast;

import app.core.base.AppInstance;

public class ToastHelper {

    public static Toast toast = null;
    public static String lastText = "";
    public static long lastShowTime = 0;
    public static long currentTime = 0;

    public static void showResText(int resId) {
        showText(AppInstance.getInstance().context.getString(resId));
    }

    public static void showText(String text) {
        if (text == null) {
            return;
        }
        try {
            if (toast == null) {
                toast = Toast.makeText(AppInstance.getInstance().context, text, Toast.LENGTH_SHORT);
                toast.show();
                lastShowTime = System.currentTimeMillis();
                lastText = text;
            } else {
                currentTime = System.currentTimeMillis();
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
