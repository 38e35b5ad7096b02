// Stand-in for the app open ad size.
package c.b.b.b.f.a;

public class ut2 {
    public static ut2 c() {
        return new ut2();
    }
}
