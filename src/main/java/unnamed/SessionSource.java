/*
 * A BufferedInputStream over the given stream that adds no behaviour of its own.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class SessionSource extends BufferedInputStream {
    public SessionSource(InputStream in) { super(in); }
}
