// Stand-in for the HTTP library's answer (outside code no registry serves).
package b.e.a.i;

/**
 * An answer: a is the body read as T, b the failure's Throwable (null on success).
 */
public class d<T> {

    public final T a;
    public final Throwable b;

    public d(T a, Throwable b) {
        this.a = a;
        this.b = b;
    }
}
