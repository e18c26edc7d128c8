/*
 * Checks how GenericArrayTypeAdapter peels an array type into element adapters one dimension at a
 * time, and how BigIntArrayView reads 64-bit little-endian elements.
 */
package unnamed;

import static org.junit.Assert.*;

import expo.modules.kotlin.jni.JavaScriptTypedArray;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.*;
import org.junit.Test;

public class ArraysTest {
    /**
     * These fields exist only so that reflection can fetch their generic types.
     */
    List<String>[] generic;
    List<? extends Number> wild;

    @Test
    public void adaptsEachDimensionOfAnArrayClass() {
        GenericArrayTypeAdapter a = new GenericArrayTypeAdapter(int[][].class);
        assertTrue(a.getAnnotations().isEmpty());
        // int[][] yields an outer adapter whose element is another GenericArrayTypeAdapter for
        // int[], and that adapter's element is a PrimitiveElementAdapter for int.
        GenericArrayTypeAdapter inner = (GenericArrayTypeAdapter) a.elementAdapter;
        assertEquals(int[].class, inner.getArrayType());
        assertEquals(int.class, ((PrimitiveElementAdapter) inner.elementAdapter).getArrayType());
        ElementAdapter s = new GenericArrayTypeAdapter(String[].class).elementAdapter;
        assertEquals(PlainElementAdapter.class, s.getClass());
        assertEquals(String.class, s.getArrayType());
        // A class that is not an array is refused.
        assertThrows(IllegalArgumentException.class, () -> new GenericArrayTypeAdapter(String.class));
    }

    @Test
    public void adaptsGenericArrayTypes() throws Exception {
        GenericArrayType t = (GenericArrayType) getClass().getDeclaredField("generic").getGenericType();
        assertEquals(t.getGenericComponentType(), ((PlainElementAdapter) new GenericArrayTypeAdapter(t).elementAdapter).getArrayType());
        Type w = ((ParameterizedType) getClass().getDeclaredField("wild").getGenericType()).getActualTypeArguments()[0];
        // The lambda implements GenericArrayType's single abstract method, which builds an
        // array-of-wildcard type that Java source cannot declare.
        GenericArrayType wildArray = () -> w;
        assertSame(w, ((WildcardElementAdapter) new GenericArrayTypeAdapter(wildArray).elementAdapter).getArrayType());
    }

    @Test
    public void bigIntViewReadsEightByteElementsWithinBounds() {
        ByteBuffer b = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putLong(0, 5).putLong(8, -7).putLong(16, 9);
        // The buffer holds three longs, but the view reports two elements, so get(2) throws even
        // though its bytes exist.
        BigIntArrayView v = new BigIntArrayView(new JavaScriptTypedArray(b, 2));
        assertEquals(-7L, v.get(1));
        List<Object> seen = new ArrayList<>();
        v.forEach(seen::add);
        assertEquals(Arrays.asList(5L, -7L), seen);
        assertThrows(IndexOutOfBoundsException.class, () -> v.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> v.get(-1));
    }
}
