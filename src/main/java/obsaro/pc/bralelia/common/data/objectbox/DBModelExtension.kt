/*
 * Reads and writes BaseDBEntity objects in the ObjectBox box picked by the reified type, using the
 * store from getBoxStore(). The insertDBModel overloads upsert by identifier: each looks for a row
 * whose given property equals the identifier and, on a hit, reuses that row's id so put replaces
 * it rather than adding a duplicate. getDBModel returns the first match or null, and
 * getDBModelLiveData wraps a matching query for observation.
 */
package obsaro.pc.bralelia.common.data.objectbox

import io.objectbox.Property
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.QueryBuilder
import obsaro.pc.bralelia.base.data.model.BaseDBEntity

/**
 * A non-null receiver goes through nonNull, and a null one is replaced by whatever nullable()
 * builds.
 */
inline fun <R : BaseDBEntity> R?.cast(nonNull: (R) -> R, nullable: () -> R): R {
    return if (this == null) {
        nullable()
    } else {
        nonNull(this)
    }
}

inline fun <reified T : BaseDBEntity> insertDBModel(
    entities: List<T>, property: Property<T>
) {
    for (model in entities) {
        // Matching is case-sensitive, so identifiers "Abc" and "abc" stay in separate rows.
        val existing: T? =
            getBoxStore().boxFor(T::class.java).query().equal(
                property, model.identifier, QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build().findFirst()

        if (existing == null) {
            getBoxStore().boxFor(T::class.java).put(model)
        } else {
            // Copying the found id makes put overwrite that row: an existing row with id 7 and
            // identifier "x" is replaced by the incoming model with identifier "x".
            existing.id.let { id ->
                model.id = id
                getBoxStore().boxFor(T::class.java).put(model)
            }
        }
    }
}

inline fun <reified T : BaseDBEntity> insertDBModel(
    entities: Array<T>, property: Property<T>
) {
    for (model in entities) {
        // Unlike the list and single overloads, this match ignores case, so "Abc" updates a row
        // stored as "abc".
        val existing: T? =
            getBoxStore().boxFor(T::class.java).query().equal(
                property, model.identifier, QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().findFirst()

        if (existing == null) {
            getBoxStore().boxFor(T::class.java).put(model)
        } else {
            existing.id.let { id ->
                model.id = id
                getBoxStore().boxFor(T::class.java).put(model)
            }
        }
    }
}

inline fun <reified T : BaseDBEntity> insertDBModel(
    entity: T, property: Property<T>
): T {
    val existing: T? =
        getBoxStore().boxFor(T::class.java).query().equal(
            property, entity.identifier, QueryBuilder.StringOrder.CASE_SENSITIVE
        ).build().findFirst()

    if (existing == null) {
        getBoxStore().boxFor(T::class.java).put(entity)
    } else {
        existing.id.let { id ->
            entity.id = id
            getBoxStore().boxFor(T::class.java).put(entity)
        }
    }
    return entity
}

inline fun <reified T : BaseDBEntity> getDBModel(): T? {
    // With no conditions, this is the first object in the box, or null when the box is empty.
    return getBoxStore().boxFor(T::class.java).query().build().findFirst()
}

inline fun <reified T : BaseDBEntity> getDBModel(block: (QueryBuilder<T>) -> Unit): T? {
    val queryBuilder = getBoxStore().boxFor(T::class.java).query()
    block.invoke(queryBuilder)
    return queryBuilder.build().findFirst()
}

inline fun <reified T : BaseDBEntity> getDBModelLiveData(
    identifier: String, property: Property<T>
): ObjectBoxLiveData<T> {
    val liveData = getBoxStore().boxFor(T::class.java).query().equal(
            property, identifier, QueryBuilder.StringOrder.CASE_SENSITIVE
        ).let { builder ->
            ObjectBoxLiveData(builder.build())
        }
    return liveData
}
