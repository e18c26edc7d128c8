// Stand-in for Expo's PositionWatchHandle: only the members this project calls.
package expo.modules.location.next;

import unnamed.WatchState;

public class PositionWatchHandle {
    public final WatchState state = new WatchState();
}
