package app.wallet.ui.callback;

/**
 * Answer handler of an HttpRequest: c with the answer's JSON read as clazz, b with the failure;
 * both are called on the main thread.
 */
public abstract class ResponseCallback<T> {

    public final Class<T> clazz;

    public ResponseCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void b(b.e.a.i.d<T> response);

    public abstract void c(b.e.a.i.d<T> response);
}
