package unnamed;

public final class IllegalIntervalException extends IllegalArgumentException {
    public IllegalIntervalException(String message, Throwable cause) {
        super(message, cause);
    }
}
