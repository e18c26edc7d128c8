/*
 * Mutable state of one watch: the parameters that were requested and those applied, a pause flag,
 * the attached provider, and a Controller that holds the last update.
 */
package unnamed;

public final class WatchState {
    public WatchParameters requestedParameters;
    public WatchParameters appliedParameters;
    public boolean paused;
    public final Controller controller = new Controller();
    public Object provider;

    /** The provider serving the watch; null when none is attached or the watch is paused. */
    public Object getWatchProvider() {
        return this.paused ? null : this.provider;
    }

    public static final class Controller {
        public Object lastUpdate;

        /**
         * Sets lastUpdate back to null, its starting value.
         */
        public void reset() {
            this.lastUpdate = null;
        }
    }
}
