/*
 * One mutable static slot, which stays null until something stores an object in it.
 */
package unnamed;

public final class SharedState {
    public static Object instance;
}
