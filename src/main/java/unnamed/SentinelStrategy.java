/*
 * A BaseStrategy whose createBuilder always throws UnsupportedOperationException, so nothing must
 * ask it to build.
 */
package unnamed;

/** Stands for "no strategy": it has nothing to build. */
public final class SentinelStrategy extends BaseStrategy {
    @Override
    public Builder createBuilder(Input input) {
        throw new UnsupportedOperationException("sentinel strategy");
    }
}
