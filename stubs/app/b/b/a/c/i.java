// Stand-in for the image loader library's options map (the served library keeps private the members that the app's classes use).
package b.b.a.c;

import java.util.HashMap;
import java.util.Map;

public final class i {
    private final Map<h, Object> values = new HashMap<>();

    public void a(i other) {
        values.putAll(other.values);
    }

    public void a(h option, Object value) {
        values.put(option, value);
    }
}
