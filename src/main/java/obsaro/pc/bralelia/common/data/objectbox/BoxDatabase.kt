/*
 * Reified top-level helpers that open the ObjectBox Box for the type argument through
 * ObjectBox.boxStore and run put, query, count, remove or LiveData operations on it. Variants
 * taking a lambda let it add conditions to the QueryBuilder before build(); without one, a query
 * matches every stored entity of that type. Being inline and reified, each call site supplies
 * T::class.java, so callers write getList<Foo>() instead of passing a class.
 */
package obsaro.pc.bralelia.common.data.objectbox

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

/**
 * Returns the query unexecuted, so the caller picks find, count or remove afterwards.
 */
inline fun <reified T> getQuery(block: (QueryBuilder<T>) -> Unit): Query<T> =
    getBoxStore().boxFor(T::class.java).query().also { block(it) }.build()

/**
 * Box.put returns the entity's id, newly assigned when it had none.
 */
inline fun <reified T> insert(entity: T): Long = getBox<T>().put(entity)

inline fun <reified T> insert(vararg entity: T) =
    getBoxStore().boxFor(T::class.java).put(*entity)

/**
 * Yields the first entity the unfiltered query finds, or null when the box is empty.
 */
inline fun <reified T> get(): T? = getBoxStore().boxFor(T::class.java).query().build().findFirst()

inline fun <reified T> get(block: (QueryBuilder<T>) -> Unit): T? =
    getBoxStore().boxFor(T::class.java).query().apply { block(this) }.build().findFirst()

inline fun <reified T> getLiveData(): ObjectBoxLiveData<T> =
    ObjectBoxLiveData<T>(getBoxStore().boxFor(T::class.java).query().build())

inline fun <reified T> getLiveData(block: (QueryBuilder<T>) -> Unit): ObjectBoxLiveData<T> =
    getBoxStore().boxFor(T::class.java).query().apply {
        block(this)
    }.run {
        // This return exits getLiveData itself, which the inline run allows.
        return ObjectBoxLiveData<T>(build())
    }

inline fun <reified T> getQuery(): Query<T> = getBoxStore().boxFor(T::class.java).query().build()

inline fun <reified T> count(block: (QueryBuilder<T>) -> Unit): Long = getBoxStore().boxFor(T::class.java).query().apply { block(this) }.build().count()

inline fun <reified T> count(): Long = getBoxStore().boxFor(T::class.java).query().build().count()

/**
 * Removes every entity of T and returns how many were removed.
 */
inline fun <reified T> delete(): Long = getBoxStore().boxFor(T::class.java).query().build().remove()

inline fun <reified T> delete(block: (QueryBuilder<T>) -> Unit): Long = getBoxStore().boxFor(T::class.java).query().apply {
    block(this)
}.build().remove()

inline fun <reified T> getList(): List<T> = getBoxStore().boxFor(T::class.java).query().build().find()

inline fun <reified T> getList(block: (QueryBuilder<T>) -> Unit): List<T> = getBoxStore().boxFor(T::class.java).query().apply(block).build().find()

inline fun <reified T> insert(entities: Collection<T>) = getBox<T>().put(entities)

inline fun <reified T> delete(entities: Collection<T>) = getBox<T>().remove(entities)

inline fun <reified T> delete(entity: T) = getBox<T>().remove(entity)

@Suppress("unused")
inline fun <reified T> delete(id: Long) = getBox<T>().remove(id)

/** Replaces the first stored entity of type [T] with [entity] in one transaction. */
@Suppress("unused")
inline fun <reified T> transactionUpdate(entity: T) {
    ObjectBox.boxStore.run {
        // runInTx commits the removal and the put together, or neither if the block throws.
        runInTx {
            getBox<T>().run {
                // Only one unfiltered match is removed, so any further stored entities stay beside
                // the new one.
                val item = this.query().build().findFirst()
                if (item != null) {
                    this.remove(item)
                }
                this.put(entity)
            }
        }
    }
}

inline fun <reified T> getBox(): Box<T> = getBoxStore().boxFor(T::class.java)

fun getBoxStore(): BoxStore = ObjectBox.boxStore
