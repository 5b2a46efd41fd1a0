// Stand-in for the image loader library's lifecycle interface (outside code no registry serves).
package b.b.a.d;

public interface h {
}
