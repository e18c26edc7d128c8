package unnamed;

/**
 * Wraps values of the bound class into {@link BoundValue}s.
 *
 * @param <T> the bound class.
 */
public interface ClassBinder<T> {
  public abstract BoundValue wrap(T target);

  /**
   * Class object for T; only values of this class are passed to wrap.
   */
  public abstract Class<T> getType();
}
