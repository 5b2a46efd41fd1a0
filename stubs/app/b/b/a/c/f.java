// Stand-in for the image loader library's key interface (outside code no registry serves).
package b.b.a.c;

public interface f {
}
