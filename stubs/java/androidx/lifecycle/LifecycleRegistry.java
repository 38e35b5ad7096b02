// Stand-in for the AndroidX LifecycleRegistry: keeps the state and sends events to observers.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public State mState = State.INITIALIZED;
    final LifecycleOwner owner;
    final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    // A new observer first gets the events that lead up to the current state.
    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver o = wrap(observer);
        observers.add(o);
        for (int i = 0; i + 2 <= mState.ordinal(); i++) {
            o.onStateChanged(owner, Event.values()[i]);
        }
    }

    /**
     * Observers get only the given event, while AndroidX steps them through every event in between
     * and rejects ON_ANY, which here sets DESTROYED.
     */
    public void handleLifecycleEvent(Event event) {
        mState = switch (event) {
            case ON_CREATE, ON_STOP -> State.CREATED;
            case ON_START, ON_PAUSE -> State.STARTED;
            case ON_RESUME -> State.RESUMED;
            default -> State.DESTROYED;
        };
        for (LifecycleEventObserver o : new ArrayList<>(observers)) {
            o.onStateChanged(owner, event);
        }
    }

    // Other observers go through their generated <class>_LifecycleAdapter.
    static LifecycleEventObserver wrap(LifecycleObserver observer) {
        if (observer instanceof LifecycleEventObserver) {
            return (LifecycleEventObserver) observer;
        }
        Class<?> type = observer.getClass();
        try {
            GeneratedAdapter adapter = (GeneratedAdapter) Class
                    .forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader())
                    .getConstructor(type).newInstance(observer);
            return (owner, event) -> {
                MethodCallsLogger logger = new MethodCallsLogger();
                adapter.callMethods(owner, event, false, logger);
                adapter.callMethods(owner, event, true, logger);
            };
        } catch (ReflectiveOperationException e) {
            // AndroidX does not fail here: with no generated adapter it calls the observer's
            // OnLifecycleEvent methods by reflection.
            throw new IllegalArgumentException("No lifecycle adapter for " + type.getName(), e);
        }
    }
}
