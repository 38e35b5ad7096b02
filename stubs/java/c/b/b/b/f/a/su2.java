// Stand-in for the ads client holder.
package c.b.b.b.f.a;

public class su2 {
    public static final su2 a = new su2();
    public final qu2 c = new qu2();
}
