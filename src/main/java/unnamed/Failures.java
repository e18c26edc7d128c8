package unnamed;

public final class Failures {
    public static void unknownProperty(String name) {
        throw new IllegalArgumentException("Unknown property: " + name);
    }
}
