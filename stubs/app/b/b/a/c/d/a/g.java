// Stand-in for the image loader library's center-crop transformation (the served library keeps private the members that the app's classes use).
package b.b.a.c.d.a;

public class g implements b.b.a.c.l {
}
