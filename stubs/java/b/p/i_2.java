// Stand-in for the AndroidX LifecycleOwner interface (marks what a lifecycle belongs to).
package b.p;

public interface i_2 {
}
