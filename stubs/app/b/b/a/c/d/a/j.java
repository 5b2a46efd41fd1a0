// Stand-in for the image loader library's downsample strategy (the served library keeps private the members that the app's classes use).
package b.b.a.c.d.a;

public final class j {
    /** Fit center. */
    public static final j a = new j();
    /** Center outside. */
    public static final j b_4 = new j();
    /** Center inside. */
    public static final j c = new j();

    private j() {
    }
}
