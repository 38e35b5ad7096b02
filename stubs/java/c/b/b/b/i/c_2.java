// Stand-in for the Play services task completion listener.
package c.b.b.b.i;

public interface c_2 {
    void a(i_2 task);
}
