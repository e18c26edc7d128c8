/*
 * Exposes a JavaScript typed array as a read-only indexed sequence: size comes from the array's
 * length, get reads eight bytes at the element's offset, and iteration goes through
 * IndexedIterator over this view.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import java.util.Iterator;

/**
 * Indexed view of a JavaScript typed array of 8-byte values; element i starts at byte i*8.
 */
public final class BigIntArrayView implements TypedArrayView, IndexedValues, ReadOnlyView {
    public final JavaScriptTypedArray array;

    public BigIntArrayView(JavaScriptTypedArray array) {
        this.array = array;
    }

    @Override
    public final JavaScriptTypedArray rawArray() {
        return this.array;
    }

    @Override
    public final int size() {
        return this.array.getLength();
    }

    @Override
    public final Object get(int index) {
        // Checked against the element count, so index 3 must be below size() and reads from byte
        // offset 24.
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException();
        }
        return this.array.read8Byte(index * 8);
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}
