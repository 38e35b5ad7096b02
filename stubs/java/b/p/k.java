// Stand-in for the AndroidX LifecycleEventObserver: an observer that gets every event directly.
package b.p;

public interface k extends h_2 {
    void c(i_2 owner, e_2.a_2 event);
}
