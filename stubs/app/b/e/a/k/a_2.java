// Stand-in for the HTTP library's logger (outside code no registry serves).
package b.e.a.k;

import android.util.Log;

public class a_2 {

    public static void a(Throwable t) {
        Log.e("Http", "request failed", t);
    }
}
