// Stand-in for the image loader library's transformation interface (outside code no registry serves).
package b.b.a.c;

public interface l {
}
