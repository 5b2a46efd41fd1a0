// Stand-in for the image loader library's priority (the served library keeps private the members that the app's classes use).
package b.b.a;

public class g_2 {
}
