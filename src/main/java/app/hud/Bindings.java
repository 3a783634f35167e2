package app.hud;

import java.util.ArrayList;
import java.util.Iterator;

/** Values keyed by an action code, in the order they were bound; each iterator is its own. */
public class Bindings<T> implements Iterable<Bindings.ButtonBinding<T>> {
    private final ArrayList<ButtonBinding<T>> bindings = new ArrayList<>();

    /** Binds the action to the value, replacing an earlier value. */
    public void put(int action, T combo) {
        // Linear scans over the bindings in order.
        for (ButtonBinding<T> binding : bindings) {
            if (binding.action == action) {
                // Replacing keeps the binding in its original place in the order.
                binding.combo = combo;
                return;
            }
        }
        bindings.add(new ButtonBinding<>(action, combo));
    }

    /** The value bound to the action, or null. */
    public T find(int action) {
        for (ButtonBinding<T> binding : bindings) {
            if (binding.action == action) {
                return binding.combo;
            }
        }
        return null;
    }

    /**
     * Same as find: null when the action is unbound.
     */
    public T get(int action) {
        return find(action);
    }

    @Override
    public Iterator<ButtonBinding<T>> iterator() {
        // The live list's iterator; binding a new action during iteration throws
        // ConcurrentModificationException.
        return bindings.iterator();
    }

    public static class ButtonBinding<T> {
        public final int action;
        public T combo;

        public ButtonBinding(int action, T combo) {
            this.action = action;
            this.combo = combo;
        }
    }
}
