// Stand-in for Expo's LocationProfile: only the members this project calls.
package expo.modules.location.next;

import unnamed.WatchParameters;

public class LocationProfile {
    public final WatchParameters parameters;

    public LocationProfile(WatchParameters parameters) {
        this.parameters = parameters;
    }

    public WatchParameters watchParameters() {
        return this.parameters;
    }
}
