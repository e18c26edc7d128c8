package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    public final IndexedValues values;
    public int index;

    public IndexedIterator(IndexedValues values) {
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.values.size();
    }

    @Override
    public Object next() {
        return this.values.get(this.index++);
    }
}
