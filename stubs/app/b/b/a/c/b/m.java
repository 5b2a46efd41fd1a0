// Stand-in for the image loader library's disk cache strategy (outside code no registry serves).
package b.b.a.c.b;

public class m {
}
