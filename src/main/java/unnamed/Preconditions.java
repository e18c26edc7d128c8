package unnamed;

public final class Preconditions {
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }
}
