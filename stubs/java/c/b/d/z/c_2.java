// Stand-in for the remote config continuation that drops a task's result.
package c.b.d.z;

public class c_2 {
    public static final c.b.b.b.i.a_2 a = t -> null;
}
