// Stand-in for the AndroidX LifecycleRegistry: keeps the state and sends events to observers.
package b.p;

import java.util.ArrayList;

public class j extends e_2 {
    public b_2 b_4 = b_2.INITIALIZED;
    final i_2 owner;
    final ArrayList<k> observers = new ArrayList<>();

    public j(i_2 owner) {
        this.owner = owner;
    }

    // A new observer first gets the events that lead up to the current state.
    @Override
    public void a(h_2 observer) {
        k o = wrap(observer);
        observers.add(o);
        for (int i = 0; i + 2 <= b_4.ordinal(); i++) {
            o.c(owner, a_2.values()[i]);
        }
    }

    public void c(a_2 event) {
        b_4 = switch (event) {
            case ON_CREATE, ON_STOP -> b_2.CREATED;
            case ON_START, ON_PAUSE -> b_2.STARTED;
            case ON_RESUME -> b_2.RESUMED;
            default -> b_2.DESTROYED;
        };
        for (k o : new ArrayList<>(observers)) {
            o.c(owner, event);
        }
    }

    // Observers that are not k go through their generated <class>_LifecycleAdapter.
    static k wrap(h_2 observer) {
        if (observer instanceof k) {
            return (k) observer;
        }
        Class<?> type = observer.getClass();
        try {
            d_2 adapter = (d_2) Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader())
                    .getConstructor(type).newInstance(observer);
            return (owner, event) -> {
                n logger = new n();
                adapter.a(owner, event, false, logger);
                adapter.a(owner, event, true, logger);
            };
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No lifecycle adapter for " + type.getName(), e);
        }
    }
}
