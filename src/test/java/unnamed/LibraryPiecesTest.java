/*
 * Checks a table giving each ImageFormat constant a case number, a predicate telling synthetic
 * reflected members from declared ones, and the defaults of BaseStrategy when a subclass overrides
 * only createBuilder.
 */
package unnamed;

import static org.junit.Assert.*;

import expo.modules.clipboard.ImageFormat;
import org.junit.Test;

public class LibraryPiecesTest {
    @Test
    public void switchMapGivesEachFormatItsCase() {
        // Indexed by ordinal: JPG at ordinal 0 must read 1 and PNG at ordinal 1 must read 2.
        int[] m = ImageFormatSwitchMap.$SwitchMap$expo$modules$clipboard$ImageFormat;
        assertEquals(1, m[ImageFormat.JPG.ordinal()]);
        assertEquals(2, m[ImageFormat.PNG.ordinal()]);
    }

    @Test
    public void predicateTellsSyntheticMembers() throws Exception {
        // javac marks an enum's $VALUES field synthetic.
        assertEquals(true, SyntheticMemberPredicate.INSTANCE.invoke(CommandMode.class.getDeclaredField("$VALUES")));
        assertEquals(false, SyntheticMemberPredicate.INSTANCE.invoke(CommandMode.class.getField("DEFAULT")));
    }

    @Test
    public void strategyDefaultsAndSentinel() {
        BaseStrategy s = new BaseStrategy() {
            public Builder createBuilder(Input input) {
                return null;
            }
        };
        assertFalse(s.isAvailable() || s.isSafe() || s.isSentinel());
        assertTrue(BaseStrategy.SENTINEL.isSentinel());
        Value v = new Value() {};
        Input in = new Input() {};
        assertSame(v, s.normalize(v));
        assertSame(in, s.prepare(in, new Context() {}));
        // The pass-through defaults still reject null, both as the value and as the context.
        assertThrows(NullPointerException.class, () -> s.normalize(null));
        assertThrows(NullPointerException.class, () -> s.prepare(in, null));
    }
}
