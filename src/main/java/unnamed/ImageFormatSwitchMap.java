/*
 * Maps each ImageFormat constant's ordinal to a switch case number, JPG to 1 and PNG to 2.
 */
package unnamed;

import expo.modules.clipboard.ImageFormat;

public abstract class ImageFormatSwitchMap {
    public static final int[] $SwitchMap$expo$modules$clipboard$ImageFormat;

    static {
        // Ordinals with no mapping stay 0.
        int[] mapping = new int[ImageFormat.values().length];
        try {
            // If the enum lacks a constant at run time, NoSuchFieldError is swallowed so that the
            // other mappings are still filled.
            mapping[ImageFormat.JPG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImageFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$expo$modules$clipboard$ImageFormat = mapping;
    }
}
