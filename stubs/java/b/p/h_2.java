// Stand-in for the AndroidX LifecycleObserver marker interface.
package b.p;

public interface h_2 {
}
