/*
 * Holds one IdleConnectionPool, created at class load and shared through a static field.
 */
package unnamed;

public abstract class SharedHolder {
    public static final IdleConnectionPool sharedPool = new IdleConnectionPool();
}
