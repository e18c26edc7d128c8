/*
 * Exposes the underlying JavaScriptTypedArray through rawArray.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

public interface TypedArrayView {
    JavaScriptTypedArray rawArray();
}
