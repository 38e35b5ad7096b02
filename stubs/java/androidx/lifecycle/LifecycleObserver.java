// Stand-in for the AndroidX LifecycleObserver marker interface.
package androidx.lifecycle;

public interface LifecycleObserver {
}
