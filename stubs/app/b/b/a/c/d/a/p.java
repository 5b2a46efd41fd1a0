// Stand-in for the image loader library's fit-center transformation (the served library keeps private the members that the app's classes use).
package b.b.a.c.d.a;

public class p implements b.b.a.c.l {
}
