/*
 * Request manager that builds GlideRequestBuilder instances. a(Class) pairs the given class with
 * this manager and its stored Glide and context. c() asks for Bitmap with the fixed options m.a
 * applied, and d() asks for Drawable. a(options) stores a locked copy of the options in k.
 */
package app.wallet.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

public class GlideRequestManager extends b.b.a.m {

    public GlideRequestManager(Glide glide, b.b.a.d.h lifecycle, b.b.a.d.l treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public b.b.a.j a(Class resourceClass) {
        return new GlideRequestBuilder<>(b_4, this, resourceClass, c);
    }

    @Override
    public b.b.a.j c() {
        return a(Bitmap.class).a(b.b.a.m.a);
    }

    @Override
    public b.b.a.j d() {
        return a(Drawable.class);
    }

    @Override
    public void a(b.b.a.g.e options) {
        if (!(options instanceof GlideRequestOptions)) {
            // Other option types are merged into a fresh GlideRequestOptions.
            options = new GlideRequestOptions().a(options);
        }
        // The copy is taken before a() locks it, so the caller's own options object stays
        // unlocked. GlideRequestOptions.a() then makes any later setter on k work on a clone.
        k = options.clone().a();
    }
}
