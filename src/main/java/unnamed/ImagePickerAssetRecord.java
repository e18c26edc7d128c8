/*
 * Describes ImagePickerAsset as a record of twelve properties, each with a name, converter and
 * index. It reads and writes those properties by index through two switches, so no reflection is
 * needed. The index given to each PropertyDescriptor must match the case number in both switches;
 * a mismatch would pair a name with the wrong field.
 */
package unnamed;

import android.os.Bundle;

import expo.modules.imagepicker.ImagePickerAsset;
import expo.modules.imagepicker.MediaType;
import expo.modules.kotlin.records.Field;

public final class ImagePickerAssetRecord implements RecordAccessor {
    /**
     * Built once, when the class loads, and shared by every user of this class.
     */
    public static final RecordDefinition RECORD_DEFINITION;

    static {
        // The string converter is reused for assetId, fileName, mimeType and base64.
        Converter converter = Converters.stringConverter;
        PropertyKind propertyKind = PropertyKind.PROPERTY;
        // One accessor instance is shared by all twelve descriptors, since the switches keep no
        // state.
        ImagePickerAssetRecord imagePickerAssetRecord = new ImagePickerAssetRecord();
        Converter converter2 = Converters.objectConverter(MediaType.class, true, null);
        Converter converter3 = Converters.uriConverter;
        // The integer converter serves both width and height.
        Converter converter4 = Converters.integerConverter;
        // Descriptor order runs 0 to 11 and matches the switch cases below: assetId 0, type 1, uri
        // 2 and so on up to rotation 11.
        RECORD_DEFINITION = new RecordDefinition(ImagePickerAsset.class, new AnnotationSpec[]{new AnnotationSpec(RecordAnnotation.class, propertyKind, 14, false)}, new PropertyDescriptor[]{new PropertyDescriptor("assetId", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter, 0, imagePickerAssetRecord), new PropertyDescriptor("type", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter2, 1, imagePickerAssetRecord), new PropertyDescriptor("uri", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter3, 2, imagePickerAssetRecord), new PropertyDescriptor("width", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter4, 3, imagePickerAssetRecord), new PropertyDescriptor("height", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter4, 4, imagePickerAssetRecord), new PropertyDescriptor("fileName", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter, 5, imagePickerAssetRecord), new PropertyDescriptor("fileSize", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, Converters.longConverter, 6, imagePickerAssetRecord), new PropertyDescriptor("mimeType", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter, 7, imagePickerAssetRecord), new PropertyDescriptor("base64", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, converter, 8, imagePickerAssetRecord), new PropertyDescriptor("exif", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, Converters.objectConverter(Bundle.class, true, null), 9, imagePickerAssetRecord), new PropertyDescriptor("duration", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, Converters.numberConverter, 10, imagePickerAssetRecord), new PropertyDescriptor("rotation", new AnnotationSpec[]{new AnnotationSpec(Field.class, propertyKind, 14, false)}, Converters.numberConverter, 11, imagePickerAssetRecord)}, Strings.dependencies);
    }

    @Override
    public final Object __pika$PropertyGet(Object obj, int i) {
        ImagePickerAsset imagePickerAsset;
        switch (i) {
            case 0:
                imagePickerAsset = (ImagePickerAsset) obj;
                // A null obj throws NullPointerException here rather than inside the getter.
                imagePickerAsset.getClass();
                return imagePickerAsset.getAssetId();
            case 1:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getType();
            case 2:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getUri();
            case 3:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getWidth();
            case 4:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getHeight();
            case 5:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getFileName();
            case 6:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getFileSize();
            case 7:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getMimeType();
            case 8:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getBase64();
            case 9:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getExif();
            case 10:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getDuration();
            case 11:
                imagePickerAsset = (ImagePickerAsset) obj;
                imagePickerAsset.getClass();
                return imagePickerAsset.getRotation();
            default:
                // An index outside 0 to 11 is passed, as text, to Failures.unknownProperty; null
                // is returned only if that call comes back.
                Failures.unknownProperty(String.valueOf(i));
                return null;
        }
    }

    @Override
    public final void __pika$PropertySet(Object obj, int i, Object obj2) {
        ImagePickerAsset imagePickerAsset;
        switch (i) {
            case 0:
                ((ImagePickerAsset) obj).assetId = (String) obj2;
                return;
            case 1:
                ((ImagePickerAsset) obj).type = (MediaType) obj2;
                return;
            case 2:
                imagePickerAsset = (ImagePickerAsset) obj;
                // uri, width and height reject null with NullPointerException before anything is
                // assigned.
                obj2.getClass();
                imagePickerAsset.uri = (String) obj2;
                return;
            case 3:
                imagePickerAsset = (ImagePickerAsset) obj;
                obj2.getClass();
                imagePickerAsset.width = (Integer) obj2;
                return;
            case 4:
                imagePickerAsset = (ImagePickerAsset) obj;
                obj2.getClass();
                imagePickerAsset.height = (Integer) obj2;
                return;
            case 5:
                ((ImagePickerAsset) obj).fileName = (String) obj2;
                return;
            case 6:
                ((ImagePickerAsset) obj).fileSize = (Long) obj2;
                return;
            case 7:
                ((ImagePickerAsset) obj).mimeType = (String) obj2;
                return;
            case 8:
                ((ImagePickerAsset) obj).base64 = (String) obj2;
                return;
            case 9:
                ((ImagePickerAsset) obj).exif = (Bundle) obj2;
                return;
            case 10:
                ((ImagePickerAsset) obj).duration = (Integer) obj2;
                return;
            case 11:
                ((ImagePickerAsset) obj).rotation = (Integer) obj2;
                return;
            default:
                // An unknown index is reported by text and nothing is written.
                Failures.unknownProperty(String.valueOf(i));
                return;
        }
    }
}
