// Stand-in for the image loader library's base request options (the served library keeps private the members that the app's classes use).
package b.b.a.g;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public abstract class e implements Cloneable {
    /** Flag bits: one per option that was set. */
    public int a_4;
    public float b_4 = 1f;
    public b.b.a.c.b.m c;
    public b.b.a.g_2 d;
    /** Error drawable (bit 16). */
    public Drawable e_3;
    /** Error resource id (bit 32). */
    public int f;
    /** Placeholder drawable (bit 64). */
    public Drawable g;
    /** Placeholder resource id (bit 128). */
    public int h;
    public boolean i_3 = true;
    public int k = -1;
    public int j_2 = -1;
    public b.b.a.c.f l_2;
    /** Transformation required. */
    public boolean m_2;
    /** Transformation allowed. */
    public boolean n = true;
    public Drawable o;
    public int p;
    public b.b.a.c.i q = new b.b.a.c.i();
    public Map<Class<?>, b.b.a.c.l> r = new HashMap<>();
    public Class<?> s;
    /** Locked. */
    public boolean t;
    public Resources.Theme u;
    /** Auto clone: setters work on a copy. */
    public boolean v;
    public boolean w;
    public boolean x;
    /** Scale-only or no transformation. */
    public boolean y = true;
    /** Only from cache. */
    public boolean z;

    public static boolean a(int fields, int flag) {
        return (fields & flag) != 0;
    }

    public boolean b(int flag) {
        return a(a_4, flag);
    }

    /** Throws when locked, else returns this. */
    public e g() {
        if (t) {
            throw new IllegalStateException("Options are locked, clone() them first");
        }
        return this;
    }

    @Override
    public e clone() {
        try {
            e copy = (e) super.clone();
            copy.q = new b.b.a.c.i();
            copy.q.a(q);
            copy.r = new HashMap<>(r);
            copy.t = false;
            copy.v = false;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    /** Sets the downsample strategy, then applies the transformation as required. */
    public e b(b.b.a.c.d.a.j strategy, b.b.a.c.l transformation) {
        return a(strategy).a(transformation, true);
    }

    /** Like b(strategy, transformation), but the result stays scale-only. */
    public e a(b.b.a.c.d.a.j strategy, b.b.a.c.l transformation) {
        e result = b(strategy, transformation);
        result.y = true;
        return result;
    }

    public e a(b.b.a.c.l transformation, boolean required) {
        if (v) {
            return clone().a(transformation, required);
        }
        r.put(Bitmap.class, transformation);
        a_4 |= 2048 | 65536;
        n = true;
        y = false;
        if (required) {
            m_2 = true;
            a_4 |= 131072;
        }
        return g();
    }

    public abstract e a(e other);

    public abstract e b(int width, int height);

    public abstract e c();

    public abstract e d();

    public abstract e e();

    public abstract e f();

    public abstract e c(int placeholderId);

    public abstract e a();

    public abstract e b(boolean onlyFromCache);

    public abstract e a(Class<?> resourceClass);

    public abstract e a(b.b.a.c.b.m strategy);

    public abstract e a(b.b.a.c.d.a.j strategy);

    public abstract e a(int errorId);

    public abstract e a(b.b.a.g_2 priority);

    public abstract e a(b.b.a.c.h option, Object value);

    public abstract e a(b.b.a.c.f key);

    public abstract e a(float multiplier);

    public abstract e a(boolean skipCache);

    public abstract e a(b.b.a.c.l transformation);
}
