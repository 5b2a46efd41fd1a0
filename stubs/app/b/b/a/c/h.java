// Stand-in for the image loader library's option key (outside code no registry serves).
package b.b.a.c;

public class h {
}
