package unnamed;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;

public final class Annotations extends AbstractCollection {
    public static final Annotations EMPTY = new Annotations();

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
