// Stand-in for the image loader library's key interface (the served library keeps private the members that the app's classes use).
package b.b.a.c;

public interface f {
}
