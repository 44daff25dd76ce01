/*
 * Keeps listeners in the order they were added and hands each one to an Event. The Event receives
 * the listener as an Object and must cast it itself. Duplicates are kept, so a listener added
 * twice is called twice.
 */
package listeners;

import java.util.ArrayList;
import java.util.List;

/** Listeners that are each sent the same events. */
public final class ListenerRegistry<T> {
    public interface Event {
        void invoke(Object listener);
    }

    private final List<T> listeners = new ArrayList<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void send(Event event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
