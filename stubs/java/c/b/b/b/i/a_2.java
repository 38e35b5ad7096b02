// Stand-in for the Play services task continuation.
package c.b.b.b.i;

public interface a_2 {
    Object a(i_2 task) throws Exception;
}
