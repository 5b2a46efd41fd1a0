// Stand-in for the image loader library's request manager tree node interface (the served library keeps private the members that the app's classes use).
package b.b.a.d;

public interface l {
}
