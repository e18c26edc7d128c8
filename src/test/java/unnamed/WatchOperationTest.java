/*
 * Runs WatchOperation by opcode against a PositionWatchHandle and its WatchState, checking how
 * each opcode changes requested and applied parameters and the provider. run builds a fresh
 * operation per call, so only the handle's state links the steps of a test.
 */
package unnamed;

import static org.junit.Assert.*;

import expo.modules.location.next.LocationProfile;
import expo.modules.location.next.PositionWatchHandle;
import org.junit.Test;

public class WatchOperationTest {
    final PositionWatchHandle h = new PositionWatchHandle();
    final WatchState s = h.state;

    Object run(int opcode, Object... args) {
        return new WatchOperation(opcode).invoke(args);
    }

    @Test
    public void changesOnlyTheInterval() {
        s.requestedParameters = new WatchParameters(5, 30, 2);
        // Opcode 1 returns the handle and replaces only the interval: (5, 30, 2) becomes (0, 30,
        // 2), so zero is allowed.
        assertSame(h, run(1, h, new Seconds(0)));
        WatchParameters p = s.requestedParameters;
        assertEquals(0, p.interval);
        assertEquals(30, p.maxWaitTime);
        assertEquals(2, p.mode);
    }

    @Test
    public void refusesNegativeAndInfiniteIntervals() {
        WatchParameters p = new WatchParameters(5, 30, 2);
        s.requestedParameters = p;
        assertThrows(IllegalIntervalException.class, () -> run(1, h, new Seconds(-1)));
        assertThrows(IllegalIntervalException.class, () -> run(1, h, new Seconds(Seconds.INFINITE)));
        // The same object stays requested, so the interval is checked before anything is written.
        assertSame(p, s.requestedParameters);
    }

    @Test
    public void appliesPausesAndResumesAgainstAProvider() {
        s.requestedParameters = new WatchParameters(1, 2, 0);
        s.controller.lastUpdate = "fix";
        // Without a provider, opcode 2 applies the request and clears the controller's last
        // update; with one it returns false until opcode 3 clears the provider.
        assertEquals(true, run(2, h));
        assertSame(s.requestedParameters, s.appliedParameters);
        assertNull(s.controller.lastUpdate);
        s.provider = "gps";
        assertEquals(false, run(2, h));
        run(3, h);
        assertNull(s.getWatchProvider());
        assertEquals(true, run(2, h));
        assertEquals(false, run(4, h));
    }

    @Test
    public void takesAProfilesParameters() {
        WatchParameters p = new WatchParameters(3, 4, 1);
        assertSame(h, run(5, h, new LocationProfile(p)));
        assertSame(p, s.requestedParameters);
    }

    @Test
    public void tellsNamesFromFiltered() {
        WatchOperation op = new WatchOperation(99);
        // Opcode 99 filters a QualifiedName instead: false for the FILTERED value, true for other
        // names, null for null.
        assertEquals(false, op.invoke(new QualifiedName(NameConstants.FILTERED.value)));
        assertEquals(true, op.invoke(new QualifiedName("other")));
        assertNull(op.invoke(null));
    }
}
