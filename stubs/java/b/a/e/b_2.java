// Stand-in for the AndroidX ActivityResultCallback.
package b.a.e;

public interface b_2 {
    void a(Object result);
}
