// Stand-in for the app open ad orientation.
package c.b.b.b.f.a;

public class bu2 {
    public final int a;

    public bu2(int orientation) {
        a = orientation;
    }
}
