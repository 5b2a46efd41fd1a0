// Stand-in for the image loader library's center-crop transformation (outside code no registry serves).
package b.b.a.c.d.a;

public class g implements b.b.a.c.l {
}
