package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionSizes {
    /** The size of a collection, else 10 as a starting capacity. */
    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
