package unnamed;

public final class Checks {
    // Reports without throwing, so the caller goes on and returns null.
    public static void reportNullArgument(String message) {
        System.err.println(message);
    }
}
