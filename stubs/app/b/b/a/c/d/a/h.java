// Stand-in for the image loader library's center-inside transformation (outside code no registry serves).
package b.b.a.c.d.a;

public class h implements b.b.a.c.l {
}
