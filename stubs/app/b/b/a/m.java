// Stand-in for the image loader library's request manager (the served library keeps private the members that the app's classes use).
package b.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

public abstract class m {
    /** Decode-as-bitmap options; set by Glide's static initializer. */
    public static b.b.a.g.e a;

    public Glide b_4;
    public Context c;
    /** Default options for this manager's requests. */
    public b.b.a.g.e k;

    public m(Glide glide, b.b.a.d.h lifecycle, b.b.a.d.l treeNode, Context context) {
        b_4 = glide;
        c = context;
        a(glide.d);
    }

    public abstract <T> j<T> a(Class<T> resourceClass);

    public abstract j<Bitmap> c();

    public abstract j<Drawable> d();

    public abstract void a(b.b.a.g.e options);
}
