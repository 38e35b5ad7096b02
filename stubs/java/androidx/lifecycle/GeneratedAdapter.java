// Stand-in for the AndroidX generated lifecycle adapter interface (<Observer>_LifecycleAdapter).
package androidx.lifecycle;

public interface GeneratedAdapter {
    void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger);
}
