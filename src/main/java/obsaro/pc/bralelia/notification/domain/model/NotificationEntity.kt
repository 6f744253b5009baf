/*
 * A notification that is stored with ObjectBox and also acts as a BaseUiEntity. fromMap builds one
 * from a flat string map, converting the numeric and boolean fields and decoding the JSON
 * "buttons" array into ActionEntity relations. isTheSameAs and getChangePayload look only at the
 * read flag and the ordered actions when comparing two notifications.
 */
package obsaro.pc.bralelia.notification.domain.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

@Entity
data class NotificationEntity(
    val id: String,
    val mTitle: String,
    val icon: String,
    val subtitle: String,
    val image: String,
    val text: String,
    val link: String,
    val type: String,
    val requestId: String?,
    val target: Int,
    val date: Long,
    val code: Int,
    var isRead: Boolean
) : BaseUiEntity(mTitle, 6, true, true) {
    companion object {
        /**
         * A missing key gets a default, so a map without "target" gives -1 and one without "date"
         * gives the current time. A value that is present but not a number makes toInt or toLong
         * throw. toBoolean returns true only for "true", ignoring case.
         */
        fun fromMap(map: Map<String, String>, gson: Gson): NotificationEntity {
            val id = map["_id"] ?: ""
            val icon = map["icon"] ?: ""
            val link = map["link"] ?: ""
            val title = map["title"] ?: ""
            val subtitle = map["subtitle"] ?: ""
            val text = map["text"] ?: ""
            val type = map["type"] ?: ""
            val image = map["image"] ?: ""
            val requestId = map["requestId"] ?: ""
            val target = (map["target"] ?: "-1").toInt()
            val section = (map["section"] ?: "-1").toInt()
            val date = (map["date"] ?: System.currentTimeMillis().toString()).toLong()
            val isRead = (map["read"] ?: "false").toBoolean()
            val listType = object : TypeToken<List<Action>>() {}.type
            val actions: List<Action> = gson.fromJson(map["buttons"] ?: "[]", listType)

            // The arguments are positional, so the "section" value fills the code parameter.
            val notificationEntity = NotificationEntity(
                id, title, icon, subtitle, image, text, link, type, requestId, target,
                date, section, isRead
            )
            // The actions are added to the relation after the entity is built.
            notificationEntity.actions.addAll(actions.map(Action::toActionEntity))
            return notificationEntity
        }

        const val READ_CHANGED = "READ_CHANGED"
        const val ACTIONS_CHANGED = "ACTIONS_CHANGED"
    }

    /**
     * ObjectBox fills this in so the ToMany relation can resolve. Being transient, it is never
     * persisted.
     */
    @Transient
    internal lateinit var __boxStore: BoxStore

    /**
     * An id of 0 makes ObjectBox assign a new id on put.
     */
    @Id
    var objectId: Long = 0

    var notId: Int = 0

    /**
     * ObjectBox needs a no-argument constructor to create entities.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", 0, 0, 0, false)

    /**
     * Two notifications that differ only in read state give just {READ_CHANGED}. Any other kind of
     * entity is left to the base class.
     */
    override fun getChangePayload(other: BaseUiEntity): Set<String> {
        return when (other) {
            !is NotificationEntity -> super.getChangePayload(other)
            else -> {
                val diff: MutableSet<String> = LinkedHashSet()
                if (this.isRead != other.isRead) {
                    diff.add(READ_CHANGED)
                }
                val actionThis = this.actions
                val actionOld = other.actions
                // The size check runs first, so the indexed actionOld lookup stays within bounds.
                if (actionThis.size != actionOld.size || !actionThis.withIndex()
                        .all { item -> item.value.isTheSameAs(actionOld[item.index]) }
                ) {
                    diff.add(ACTIONS_CHANGED)
                }
                diff
            }
        }
    }

    @JvmField
    var actions: ToMany<ActionEntity> = ToMany(this, NotificationEntity_.actions)
    override val identifier get() = id
    override val itemViewType get() = 36
    override val supportPayload: Boolean = true

    /**
     * Title, text and the other fields are not compared.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean {
        return when (other) {
            is NotificationEntity -> {
                other.isRead == this.isRead &&
                        ((this.actions.size == other.actions.size) && this.actions
                            .withIndex()
                            .all { item -> item.value.isTheSameAs(other.actions[item.index]) })
            }
            else -> false
        }
    }
}
