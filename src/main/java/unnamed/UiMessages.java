/*
 * fail never returns normally: it always throws IllegalStateException carrying the message.
 */
package unnamed;

/** A message for the user: the host rejects the call with it. */
public final class UiMessages {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
