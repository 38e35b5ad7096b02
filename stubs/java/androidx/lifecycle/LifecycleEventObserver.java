// Stand-in for the AndroidX LifecycleEventObserver: an observer that gets every event directly.
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner owner, Lifecycle.Event event);
}
