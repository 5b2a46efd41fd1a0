// Stand-in for the image loader library's entry class (the served library keeps private the members that the app's classes use).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.wallet.ui.GlideRequestManager;
import app.wallet.ui.GlideRequestOptions;

/**
 * The real library generates code naming the app's classes (from com.jx.wallet.GlideModule);
 * this stand-in names them directly.
 */
public final class Glide {
    static {
        b.b.a.m.a = new GlideRequestOptions().a(Bitmap.class).c();
    }

    private static Glide instance;

    /** Default options for every request manager. */
    public final b.b.a.g.e d = new GlideRequestOptions();

    private Glide() {
    }

    public static synchronized Glide c(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public b.b.a.m a(Activity activity) {
        return new GlideRequestManager(this, null, null, activity);
    }

    public ImageView a(ImageView view, Class<?> transcodeClass) {
        return view;
    }
}
