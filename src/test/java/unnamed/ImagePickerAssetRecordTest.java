/*
 * Checks that ImagePickerAssetRecord reads and writes ImagePickerAsset fields by property index,
 * both through its descriptors' accessors and directly.
 */
package unnamed;

import static org.junit.Assert.*;

import expo.modules.imagepicker.ImagePickerAsset;
import org.junit.Test;

public class ImagePickerAssetRecordTest {
    final ImagePickerAsset asset = new ImagePickerAsset();
    final ImagePickerAssetRecord record = new ImagePickerAssetRecord();

    @Test
    public void readsAndWritesPropertiesByDescriptorIndex() {
        // Matching by descriptor name rather than a fixed number makes each write use whatever
        // index the property carries.
        for (PropertyDescriptor p : ImagePickerAssetRecord.RECORD_DEFINITION.properties) {
            if (p.name.equals("uri")) p.accessor.__pika$PropertySet(asset, p.index, "content://a");
            if (p.name.equals("height")) p.accessor.__pika$PropertySet(asset, p.index, 480);
            if (p.name.equals("fileSize")) p.accessor.__pika$PropertySet(asset, p.index, 1234L);
        }
        assertEquals("content://a", asset.uri);
        assertEquals(480, asset.height);
        // Going by the value just set through the fileSize descriptor, index 6 reads fileSize.
        assertEquals(1234L, record.__pika$PropertyGet(asset, 6));
        // Unlike uri, fileSize accepts null.
        record.__pika$PropertySet(asset, 6, null);
        assertNull(record.__pika$PropertyGet(asset, 6));
    }

    @Test
    public void refusesNullUriAndUnknownIndex() {
        asset.uri = "keep";
        // Index 2 is uri: setting it to null throws and leaves the old value in place.
        assertThrows(NullPointerException.class, () -> record.__pika$PropertySet(asset, 2, null));
        assertEquals("keep", asset.uri);
        // Indexes outside the record, such as 12 or -1, throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> record.__pika$PropertyGet(asset, 12));
        assertThrows(IllegalArgumentException.class, () -> record.__pika$PropertySet(asset, -1, "x"));
    }
}
