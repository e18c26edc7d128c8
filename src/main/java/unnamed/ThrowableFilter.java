package unnamed;

/**
 * An {@link ErrorPolicy} that rejects every throwable, regardless of its type.
 */
public final class ThrowableFilter extends ErrorPolicy {
    @Override
    public boolean accepts(Throwable t) {
        // No throwable is ever accepted; the argument is not read, so null also yields false.
        return false;
    }
}
