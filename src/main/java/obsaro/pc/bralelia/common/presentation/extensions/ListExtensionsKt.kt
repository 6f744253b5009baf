/*
 * Extension helpers for lists, maps and arrays: finding and replacing items, comparing two lists
 * element by element, and keeping a UI item list with a trailing loader or empty-state entry. The
 * async mappers start one coroutine per element inside a supervisorScope, so one failing element
 * does not cancel the others. Each result is then awaited in source order, and exceptions are
 * caught per element. The permission helpers check either grant-result codes or each permission
 * string against a Context.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.models.ProgressItemUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

/**
 * Only elements that are instances of the class and also pass the predicate are transformed. All
 * other elements pass through unchanged, so the output size always equals the input size.
 */
inline fun <T, R : T> Iterable<T>.replaceIfInstanceOf(KClass: Class<R>, predicate: (item: R) -> Boolean, func: (item: R) -> R) =
        map { (if (KClass.isInstance(it) && predicate(it as R)) func(it as R) else it) }

inline fun List<BaseUiEntity>.getIndexById(identifier: String) =
        indexOfFirst { it.identifier == identifier }

/**
 * Returns size when the id is missing, for example 3 for a three-item list, which is a valid
 * insertion index at the end.
 */
inline fun List<BaseUiEntity>.getIndexByIdOrLast(identifier: String) =
        getIndexById(identifier).let { if (it == -1) size else it }

inline fun <T> List<T>.areContentsEqualSameOrder(list: List<T>, predicate: (left: T, right: T) -> Boolean): Boolean {
    // Lists of different length are unequal even when one is a prefix of the other: [a,b] against
    // [a,b,c] returns false without calling the predicate.
    if (size != list.size) {
        return false
    }

    for (i in 0 until size) {
        if (!predicate(get(i), list[i])) {
            return false
        }
    }

    return true
}

inline fun<T> List<T>.allIn(list: List<T>, shouldBeSameSize: Boolean, inOrder: Boolean, predicate: (left: T, right: T) -> Boolean): Boolean {
    if (shouldBeSameSize && (size != list.size)) {
        return false
    }

    // In order, the receiver must match the start of the list under the predicate. For example,
    // [a,b] matches [a,b,c] when shouldBeSameSize is false.
    if (inOrder) {
        if (size > list.size) {
            return false
        }

        for (i in 0 until size) {
            if (!predicate(get(i), list[i])) {
                return false
            }
        }

        return true
    }

    else {
        // The unordered branch tests membership with contains (equality), not with the predicate,
        // and an empty receiver counts as contained.
        return if (isNotEmpty()) {
            all { list.contains(it) }
        } else {
            true
        }
    }
}

// Entries whose transform fails are kept with a null value
suspend inline fun <T, Z, R> Map<T, Z>.mapAsyncTransform(crossinline transform: suspend (Map.Entry<T, Z>) -> R): Map<T, R?> {
    // Every transform is started before any is awaited, and each result stays paired with its
    // entry's key.
    val deferred = mutableMapOf<T, Deferred<R>>()

    return supervisorScope {
        forEach {
            deferred[it.key] = async {
                transform(it)
            }
        }

        return@supervisorScope deferred.map {
            Pair(it.key, try {
                it.value.await()
            } catch (e: Exception) {
                null
            })
        }.toMap()
    }
}

fun IntArray.areAllGranted() = all { it == PackageManager.PERMISSION_GRANTED}

fun Array<out String>.areAllPermissionsGranted(context: Context?) =
    context?.let { ctx -> all { it.isPermissionGranted(ctx)} } ?: false

inline fun <T> Iterable<T>.filterNotIn(collection: Iterable<T>) =
        filter { it !in collection }

fun List<BaseUiEntity>.addEmptyLayout(emptyLayoutUiEntity: EmptyLayoutUiEntity): List<BaseUiEntity> {
    // Non-empty lists are returned as the same instance; only an empty list gets the empty-layout
    // entity.
    if (this.isNotEmpty()) {
        return this
    }

    return toMutableList().apply {
        add(emptyLayoutUiEntity)
    }
}

fun List<BaseUiEntity>.removeExtraUiEntities(): List<BaseUiEntity> = mutableListOf<BaseUiEntity>().apply {
    addAll(
        this@removeExtraUiEntities
            .filter { it !is ProgressItemUiEntity && it !is EmptyLayoutUiEntity }
    )
}

/**
 * Every call appends another ProgressItemUiEntity, so calling it twice gives two loaders;
 * removeExtraUiEntities drops them.
 */
fun List<BaseUiEntity>.addLoader(): List<BaseUiEntity> = mutableListOf<BaseUiEntity>().apply {
    addAll(this@addLoader)
    add(ProgressItemUiEntity())
}

// Items whose transform fails or yields null are left out
suspend inline fun <T, R> Iterable<T>.mapAsyncTransform(crossinline transform: suspend (T) -> R): List<R> {
    return supervisorScope {
        // Results are awaited in input order, so the output follows the input order minus the
        // dropped items.
        this@mapAsyncTransform.map {
            async {
                transform(it)
            }
        }.mapNotNull {
            try {
                it.await()
            } catch (e: Exception) {
                null
            }
        }
    }
}

// Failures of single actions are ignored
suspend inline fun <T> Iterable<T>.mapAsync(crossinline action: suspend (T) -> Unit) {
    // supervisorScope returns only once every action has completed or failed.
    return supervisorScope {
        this@mapAsync.map {
            async {
                action(it)
            }
        }.forEach {
            try {
                it.await()
            } catch (e: Exception) {
            }
        }
    }
}
