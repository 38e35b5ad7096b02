// Stand-in for the ads initialization listener.
package c.b.b.b.a.y;

public interface c {
    void a(Object status);
}
