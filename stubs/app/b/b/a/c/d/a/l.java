// Stand-in for the image loader library's downsampler, holding its option key (the served library keeps private the members that the app's classes use).
package b.b.a.c.d.a;

public final class l {
    /** The downsample strategy option. */
    public static final b.b.a.c.h b_4 = new b.b.a.c.h();

    private l() {
    }
}
