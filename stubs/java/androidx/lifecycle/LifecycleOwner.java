// Stand-in for the AndroidX LifecycleOwner interface (marks what a lifecycle belongs to).
package androidx.lifecycle;

public interface LifecycleOwner {
}
