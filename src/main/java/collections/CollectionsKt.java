package collections;

import java.util.Collection;
import java.util.List;

/**
 * Collection helpers of the Kotlin standard library, which does the work.
 */
public final class CollectionsKt {

    private CollectionsKt() {
    }

    /** The size of a collection, or the default for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** A new list holding the elements of {@code first} followed by those of {@code second}. */
    public static <T> List<T> c0(Collection<? extends T> first, Iterable<? extends T> second) {
        return kotlin.collections.CollectionsKt.plus(first, second);
    }
}
