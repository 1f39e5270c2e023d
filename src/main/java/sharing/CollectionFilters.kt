package sharing

import android.util.LongSparseArray

/**
 * The items of a snapshot collection that a matcher accepts.
 */
internal object CollectionFilters {
    fun <T> filter(items: Collection<T>, predicate: (T) -> Boolean): Collection<T> = items.filter(predicate)

    fun <T> filter(items: LongSparseArray<T>, predicate: (T) -> Boolean): Collection<T> =
        (0 until items.size()).map { items.valueAt(it) }.filter(predicate)
}
