// Stand-in for the full-screen ad callback.
package c.b.b.b.a;

public abstract class l {
    public void a() {
    }
}
