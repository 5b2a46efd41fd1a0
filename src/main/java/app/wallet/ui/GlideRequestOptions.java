/*
 * Most setters here follow one pattern. When v is set, they clone and apply the change to the
 * clone. Otherwise they write the field, OR that field's bit into a_4, call g() and return this.
 * a() turns on v and, through c(), t, and throws IllegalStateException if t is already set while v
 * is not.
 */
package app.wallet.ui;

import b.b.a.c.d.a.p;
import b.b.a.g_2;

import app.shared.common.util.tools.Utils;

/**
 * Request options whose setters work on a clone once auto-cloning is enabled.
 */
public final class GlideRequestOptions extends b.b.a.g.e implements Cloneable {

    @Override
    public final GlideRequestOptions a(b.b.a.g.e other) {
        b.b.a.g.e result;
        // On a locked object the merge lands in a clone and this object is left unchanged, so
        // callers must use the returned value.
        if (v) {
            result = clone().a(other);
        } else {
            // Copy every option whose flag is set on the other object.
            if (b.b.a.g.e.a(other.a_4, 2)) {
                b_4 = other.b_4;
            }
            if (b.b.a.g.e.a(other.a_4, 262144)) {
                w = other.w;
            }
            if (b.b.a.g.e.a(other.a_4, 1048576)) {
                z = other.z;
            }
            if (b.b.a.g.e.a(other.a_4, 4)) {
                c = other.c;
            }
            if (b.b.a.g.e.a(other.a_4, 8)) {
                d = other.d;
            }
            if (b.b.a.g.e.a(other.a_4, 16)) {
                e_3 = other.e_3;
            }
            if (b.b.a.g.e.a(other.a_4, 32)) {
                f = other.f;
            }
            if (b.b.a.g.e.a(other.a_4, 64)) {
                g = other.g;
            }
            if (b.b.a.g.e.a(other.a_4, 128)) {
                h = other.h;
            }
            if (b.b.a.g.e.a(other.a_4, 256)) {
                i_3 = other.i_3;
            }
            // Bit 512 (0x200) is the bit b(width, height) sets, so k and j_2 are always copied as
            // a pair.
            if (b.b.a.g.e.a(other.a_4, 512)) {
                k = other.k;
                j_2 = other.j_2;
            }
            if (b.b.a.g.e.a(other.a_4, 1024)) {
                l_2 = other.l_2;
            }
            if (b.b.a.g.e.a(other.a_4, 4096)) {
                s = other.s;
            }
            if (b.b.a.g.e.a(other.a_4, 8192)) {
                o = other.o;
            }
            if (b.b.a.g.e.a(other.a_4, 16384)) {
                p = other.p;
            }
            if (b.b.a.g.e.a(other.a_4, 32768)) {
                u = other.u;
            }
            if (b.b.a.g.e.a(other.a_4, 65536)) {
                n = other.n;
            }
            if (b.b.a.g.e.a(other.a_4, 131072)) {
                m_2 = other.m_2;
            }
            // Bit 2048 (0x800) merges r with putAll instead of replacing it, so keys from both
            // objects survive and other's values win on equal keys.
            if (b.b.a.g.e.a(other.a_4, 2048)) {
                r.putAll(other.r);
                y = other.y;
            }
            if (b.b.a.g.e.a(other.a_4, 524288)) {
                x = other.x;
            }
            // When n is false, r is emptied, bits 0x800 (2048) and 0x20000 (131072) are cleared,
            // m_2 is reset and y is set. This runs before other's bits are ORed in, so those two
            // bits end up set again if other carried them.
            if (!n) {
                r.clear();
                a_4 &= ~0x800;
                m_2 = false;
                a_4 &= ~0x20000;
                y = true;
            }
            a_4 |= other.a_4;
            q.a(other.q);
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public b.b.a.g.e b(int width, int height) {
        b.b.a.g.e result;
        if (v) {
            result = clone().b(width, height);
        } else {
            // No range check is made: b(100, 50) leaves k at 100, j_2 at 50 and bit 0x200 set.
            k = width;
            j_2 = height;
            a_4 |= 0x200;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e c() {
        // c() sets t without looking at v and never clones. Calling it on a fresh object and then
        // calling a() therefore makes a() throw.
        t = true;
        return this;
    }

    @Override
    public b.b.a.g.e clone() {
        return super.clone();
    }

    @Override
    public b.b.a.g.e d() {
        // d(), e() and f() each pass a fixed j constant with a new transformation instance on
        // every call.
        return b(b.b.a.c.d.a.j.b_4, new b.b.a.c.d.a.g());
    }

    @Override
    public b.b.a.g.e e() {
        return a(b.b.a.c.d.a.j.c, new b.b.a.c.d.a.h());
    }

    @Override
    public b.b.a.g.e f() {
        return a(b.b.a.c.d.a.j.a, new p());
    }

    @Override
    public final GlideRequestOptions c(int value) {
        b.b.a.g.e result;
        if (v) {
            result = clone().c(value);
        } else {
            // 0x80 is bit 128, the bit under which a(other) copies h. Likewise a(int) sets 0x20
            // (32) for f, and b(boolean) sets 0x100000 (1048576) for z.
            h = value;
            a_4 |= 0x80;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public b.b.a.g.e a() {
        // Worked cases: on a fresh object (t false) a() passes and leaves v and t true. A second
        // call passes because v is true. Calling c() first and then a() throws, because t is true
        // and v is false.
        if (t && !v) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        v = true;
        return c();
    }

    @Override
    public b.b.a.g.e b(boolean enabled) {
        b.b.a.g.e result;
        if (v) {
            result = clone().b(enabled);
        } else {
            z = enabled;
            a_4 |= 0x100000;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(Class resourceClass) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(resourceClass);
        } else {
            Utils.checkNotNull(resourceClass, "Argument must not be null");
            s = resourceClass;
            a_4 |= 0x1000;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(b.b.a.c.b.m strategy) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(strategy);
        } else {
            Utils.checkNotNull(strategy, "Argument must not be null");
            c = strategy;
            a_4 |= 4;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(b.b.a.c.d.a.j strategy) {
        b.b.a.c.h option = b.b.a.c.d.a.l.b_4;
        // strategy is null-checked before delegating, so a null argument fails here even on a
        // locked object, where the delegate would clone first.
        Utils.checkNotNull(strategy, "Argument must not be null");
        return a(option, strategy);
    }

    @Override
    public final GlideRequestOptions a(int value) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(value);
        } else {
            f = value;
            a_4 |= 0x20;
            g();
            result = this;
        }
        return (GlideRequestOptions) result;
    }

    @Override
    public b.b.a.g.e a(g_2 priority) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(priority);
        } else {
            Utils.checkNotNull(priority, "Argument must not be null");
            d = priority;
            a_4 |= 8;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(b.b.a.c.h option, Object value) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(option, value);
        } else {
            Utils.checkNotNull(option, "Argument must not be null");
            Utils.checkNotNull(value, "Argument must not be null");
            // Unlike the other setters, this one ORs no bit into a_4; the option and value pair
            // goes into q.
            q.a(option, value);
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(b.b.a.c.f key) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(key);
        } else {
            Utils.checkNotNull(key, "Argument must not be null");
            l_2 = key;
            a_4 |= 0x400;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(float multiplier) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(multiplier);
        } else {
            // The bounds are inclusive: 0.0 and 1.0 pass, while 1.5 or -0.1 throws. NaN makes both
            // comparisons false, so it is stored. A locked object runs the same check inside its
            // clone's call.
            if (multiplier < 0.0F || multiplier > 1.0F) {
                throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
            }
            b_4 = multiplier;
            a_4 |= 2;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(boolean skip) {
        b.b.a.g.e result;
        if (v) {
            result = clone().a(skip);
        } else {
            // The stored value is the inverse of the argument, so a(true) leaves i_3 false.
            i_3 = !skip;
            a_4 |= 0x100;
            g();
            result = this;
        }
        return result;
    }

    @Override
    public b.b.a.g.e a(b.b.a.c.l transformation) {
        return a(transformation, true);
    }
}
