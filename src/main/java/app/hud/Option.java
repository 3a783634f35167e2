package app.hud;

/** One setting's value (boxed, as the options hold it). */
public class Option<T> {
    /**
     * Nothing stops set(null); unboxing a null get() throws NullPointerException.
     */
    private T value;

    public Option(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
