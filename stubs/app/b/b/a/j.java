// Stand-in for the image loader library's request builder (the served library keeps private the members that the app's classes use).
package b.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.net.URL;

public abstract class j<T> implements Cloneable {
    /** This request's options. */
    public b.b.a.g.e f;
    /** The model (a URL string). */
    public Object h_3;
    /** Whether the model was set. */
    public boolean m_2;
    public Glide e_3;
    /** Transcode class. */
    public Class<T> c;
    /** The manager's default options, shared until first changed. */
    private final b.b.a.g.e defaults;

    public j(Glide glide, m requestManager, Class<T> transcodeClass, Context context) {
        e_3 = glide;
        c = transcodeClass;
        defaults = requestManager.k;
        f = defaults;
    }

    public abstract j<T> a(Object model);

    public abstract j<T> a(b.b.a.g.e options);

    /** Options that may be changed: a copy while f is still the manager's defaults. */
    public b.b.a.g.e a() {
        return f == defaults ? f.clone() : f;
    }

    @SuppressWarnings("unchecked")
    public j<T> clone_2() {
        try {
            j<T> copy = (j<T>) super.clone();
            copy.f = f.clone();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    /** Shows the placeholder, then loads the model off the main thread into the view. */
    public ImageView a(ImageView target, Object listener, b.b.a.g.e options) {
        b.b.a.i.i.a();
        if (options.h != 0) {
            target.setImageResource(options.h);
        }
        final int errorId = options.f;
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = m_2 && h_3 != null ? h_3.toString() : "";
        if (url.isEmpty()) {
            main.post(() -> showError(target, errorId));
            return target;
        }
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ex) {
                bitmap = null;
            }
            final Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    target.setImageBitmap(loaded);
                } else {
                    showError(target, errorId);
                }
            });
        }).start();
        return target;
    }

    private static void showError(ImageView target, int errorId) {
        if (errorId != 0) {
            target.setImageResource(errorId);
        }
    }
}
