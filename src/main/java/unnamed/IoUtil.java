package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtil {
    public static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
