// Stand-in for the AndroidX generated lifecycle adapter interface (<Observer>_LifecycleAdapter).
package b.p;

public interface d_2 {
    void a(i_2 owner, e_2.a_2 event, boolean onAny, n logger);
}
