// Stand-in for the image loader library's utility class (the served library keeps private the members that the app's classes use).
package b.b.a.i;

import android.os.Looper;

public final class i {
    private i() {
    }

    /** Throws when the caller is not on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("Must be called on the main thread");
        }
    }
}
