// Stand-in for the ad listener: loaded / failed.
package c.b.b.b.a;

public abstract class c_2 {
    public void f() {
    }

    public void c(m error) {
    }
}
