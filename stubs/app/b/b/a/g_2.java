// Stand-in for the image loader library's priority (outside code no registry serves).
package b.b.a;

public class g_2 {
}
