// Stand-in for the AndroidX Lifecycle: events, states and adding observers.
package b.p;

public abstract class e_2 {
    public enum a_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    public enum b_2 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public abstract void a(h_2 observer);
}
