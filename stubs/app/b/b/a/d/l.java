// Stand-in for the image loader library's request manager tree node interface (outside code no registry serves).
package b.b.a.d;

public interface l {
}
