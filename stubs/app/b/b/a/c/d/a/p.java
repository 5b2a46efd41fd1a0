// Stand-in for the image loader library's fit-center transformation (outside code no registry serves).
package b.b.a.c.d.a;

public class p implements b.b.a.c.l {
}
