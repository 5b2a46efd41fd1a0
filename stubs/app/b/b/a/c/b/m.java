// Stand-in for the image loader library's disk cache strategy (the served library keeps private the members that the app's classes use).
package b.b.a.c.b;

public class m {
}
