// Stand-in for the image loader library's option key (the served library keeps private the members that the app's classes use).
package b.b.a.c;

public class h {
}
