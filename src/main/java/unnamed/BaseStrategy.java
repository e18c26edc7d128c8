/*
 * Gives strategies defaults of unavailable and unsafe, plus pass-through normalize and prepare
 * steps that only reject null; subclasses supply createBuilder.
 */
package unnamed;

public abstract class BaseStrategy {
    /**
     * isSentinel is true only for instances of SentinelStrategy, such as this shared one.
     */
    public static final SentinelStrategy SENTINEL = new SentinelStrategy();

    public boolean isAvailable() {
        return false;
    }

    public boolean isSafe() {
        return false;
    }

    public boolean isSentinel() {
        return this instanceof SentinelStrategy;
    }

    public Value normalize(Value value) {
        // getClass() throws NullPointerException on null, so both pass-through steps fail fast on
        // null arguments.
        value.getClass();
        return value;
    }

    public Input prepare(Input input, Context context) {
        input.getClass();
        context.getClass();
        return input;
    }

    public abstract Builder createBuilder(Input input);
}
