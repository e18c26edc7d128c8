// Stand-in for Expo's JavaScriptTypedArray (JNI over a JavaScript buffer): a little-endian ByteBuffer; only the members this project calls.
package expo.modules.kotlin.jni;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JavaScriptTypedArray {
    public final ByteBuffer buffer;
    public final int length;

    public JavaScriptTypedArray(ByteBuffer buffer, int length) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.length = length;
    }

    public int getLength() {
        return this.length;
    }

    public long read8Byte(int byteOffset) {
        return this.buffer.getLong(byteOffset);
    }
}
