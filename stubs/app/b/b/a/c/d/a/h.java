// Stand-in for the image loader library's center-inside transformation (the served library keeps private the members that the app's classes use).
package b.b.a.c.d.a;

public class h implements b.b.a.c.l {
}
