/*
 * Keeps a local ObjectBox cache of recent chats and calls, their users, chat notifications and
 * missed calls in step with Firebase Realtime Database lists stored per current user. Remote reads
 * use a query ordered by visible_date under the table picked from the type string, paged backwards
 * from the oldest locally cached date. The results are turned into entities, linked to users
 * fetched from the Users node, and written to the boxes. The UI observes those boxes through
 * ObjectBox live data, so writes made here surface there. Several public methods wrap failures in
 * EitherErrorOr.Left instead of throwing.
 */
package obsaro.pc.bralelia.consultations.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder.StringOrder

import obsaro.pc.bralelia.common.data.objectbox.getBoxStore
import obsaro.pc.bralelia.common.presentation.extensions.awaitQueryListValue
import obsaro.pc.bralelia.common.presentation.extensions.mapAsync
import obsaro.pc.bralelia.common.presentation.extensions.readValue
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity_
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationMessageEntity
import obsaro.pc.bralelia.consultations.data.model.MissedCallEntity
import obsaro.pc.bralelia.consultations.data.model.RecentCallEntity
import obsaro.pc.bralelia.consultations.data.model.RecentCallEntity_
import obsaro.pc.bralelia.consultations.data.model.RecentChatEntity
import obsaro.pc.bralelia.consultations.data.model.RecentChatEntity_
import obsaro.pc.bralelia.consultations.data.model.RecentEntity
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser
import obsaro.pc.bralelia.consultations.domain.model.FirebaseUser_
import obsaro.pc.bralelia.consultations.domain.model.RecentCallFireBase
import obsaro.pc.bralelia.consultations.domain.model.RecentChatFireBase
import obsaro.pc.bralelia.consultations.domain.model.RecentFireBase
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.session.Session

class ConsultationsRepositoryImpl : ConsultationsRepository {

    /**
     * Builds the listener query for entries at or after the oldest cached date, e.g. an oldest
     * local date of 5000 gives startAt("1_5000"); any exception from reading the box or Firebase
     * becomes a Left.
     */
    override suspend fun getRecentRefQueryForNewData(type: String): EitherErrorOr<Query> {
        return try {
            EitherErrorOr.Right(getRecentRefQuery(type).startAt("1_${getRecentMinDate(type)}"))
        } catch (e: Exception) {
            EitherErrorOr.Left(Result.Exception(e))
        }
    }

    override suspend fun deleteConversations(
        type: String,
        list: List<String>
    ): EitherErrorOr<List<String>> {
        // Only "plain/text" is treated as chat; every other type goes down the call path.
        return if (type == "plain/text") {
            deleteFromFireBase<RecentChatFireBase>(type, list)
        } else {
            deleteFromFireBase<RecentCallFireBase>(type, list)
        }
    }

    /**
     * Reified so that doDeleteWork can compare T at runtime to choose the chat or call branch;
     * exceptions become a Left.
     */
    private suspend inline fun <reified T : RecentFireBase> deleteFromFireBase(
        type: String,
        list: List<String>
    ): EitherErrorOr<List<String>> {
        return try {
            EitherErrorOr.Right(doDeleteWork<T>(type, list))
        } catch (e: Exception) {
            EitherErrorOr.Left(Result.Exception(e))
        }
    }

    private suspend inline fun <reified T : RecentFireBase> doDeleteWork(
        type: String,
        list: List<String>
    ): List<String> {
        // Node of the current user under the table picked for the type; the per-id helpers below
        // read and hide each id under it.
        val fireBase = FirebaseDatabase.getInstance()
            .getReference(getFireBaseTableNameFromType(type))
            .child(SharedPrefsHelper.getInstance().currentUser.id)

        // Filled by the per-id helpers with the local rows to remove; both lists are passed to
        // either helper.
        val chatsToDeleteModels = arrayListOf<RecentChatEntity>()
        val callToDeleteModels = arrayListOf<RecentCallEntity>()

        // Each id's remote node is read as T and hidden there, so a later page load does not bring
        // it back. An id is collected only when the remote value deserializes and a local row with
        // that id exists.
        list.mapAsync { id ->
            if (T::class == RecentChatFireBase::class) deleteChatConversation(id, fireBase, this, chatsToDeleteModels, callToDeleteModels)
            else deleteCallConversation(id, fireBase, this, chatsToDeleteModels, callToDeleteModels)
        }

        // Removes the gathered rows from the box only when there is at least one.
        chatsToDeleteModels.takeIf { it.any() }?.let {
            getBoxStore().boxFor(RecentChatEntity::class.java).remove(it)
        }

        callToDeleteModels.takeIf { it.any() }?.let {
            getBoxStore().boxFor(RecentCallEntity::class.java).remove(it)
        }

        // The result lists the ids of the gathered chat rows.
        return chatsToDeleteModels.map { it.id }
    }

    /**
     * Fetches the next older page from Firebase and maps each item to its cell entity; failures
     * inside yield an empty list rather than an error.
     */
    override suspend fun getRecentFireBase(type: String): List<RecentEntity> {
        return if (type == "plain/text") {
            getRecentFromFireBase<RecentChatFireBase, RecentEntity>("plain/text") { list ->
                list.map { it.toRecentChatCellEntity() }
            }
        } else {
            getRecentFromFireBase<RecentCallFireBase, RecentEntity>(type) { list ->
                list.map { it.toRecentCallCellEntity() }
            }
        }
    }

    /**
     * voice/call and video/call have their own tables; any other type, including plain/text, maps
     * to RecentChat.
     */
    override fun getFireBaseTableNameFromType(type: String) =
        if (type == "voice/call") "RecentVoice"
        else if (type == "video/call") "RecentVideo"
        else "RecentChat"

    /**
     * Live query of visible calls of one type, newest date first, so observers are updated
     * whenever the box changes.
     */
    override fun getRecentCallsObjectBoxLiveData(type: String): ObjectBoxLiveData<RecentCallEntity> {
        val builder =
            getBoxStore().boxFor(RecentCallEntity::class.java).query {
                equal(RecentCallEntity_.type, type, StringOrder.CASE_SENSITIVE)
                equal(RecentCallEntity_.visible, true)
                orderDesc(RecentCallEntity_.date)
            }
        return ObjectBoxLiveData(builder)
    }


    /**
     * Chats have no type filter: every visible chat is returned, newest first.
     */
    override fun getRecentChatsObjectBoxLiveData(): ObjectBoxLiveData<RecentChatEntity> {
        val builder =
            getBoxStore().boxFor(RecentChatEntity::class.java).query {
                equal(RecentChatEntity_.visible, true)
                orderDesc(RecentChatEntity_.date)
            }

        return ObjectBoxLiveData(builder)
    }

    /**
     * Does nothing when no local call row has this id.
     */
    override suspend fun updateCanPoke(callId: String, canPoke: Boolean) {
        getRecentCallEntity(callId)?.apply {
            this.canPoke = canPoke
            getBoxStore().boxFor(RecentCallEntity::class.java).put(this)
        }
    }

    /**
     * Reads Users/<userId>, stamps the id on it and merges it into the local row found by a
     * case-insensitive id match.
     */
    internal suspend fun getAndUpdateFireBaseUser(userId: String): FirebaseUser? {
        val fireBase = FirebaseDatabase.getInstance().getReference("Users").child(userId)
        val firebaseUserFromFireBase =
            fireBase.readValue(FirebaseUser::class.java)?.setUserId(userId)
        val firebaseUserFromDB =
            getBoxStore().boxFor(FirebaseUser::class.java)
                .query { equal(FirebaseUser_.id, userId, StringOrder.CASE_INSENSITIVE) }
                .findFirst()

        // A missing remote user gives null even when a local copy exists.
        return if (firebaseUserFromFireBase != null) {
            val updatedUser = firebaseUserFromDB?.updateFrom(firebaseUserFromFireBase)
                ?: firebaseUserFromFireBase
            // Writes only when a local row existed and the merge changed it; a user with no local
            // row is returned but not stored here, because the null-safe comparison yields null,
            // not false.
            if (firebaseUserFromDB?.isTheSameAs(updatedUser) == false) {
                getBoxStore().boxFor(FirebaseUser::class.java).put(updatedUser)
            }
            updatedUser
        } else null
    }

    /**
     * Applies one child snapshot from the listener to the local chat or call box.
     */
    override suspend fun insertNewDataSnapshot(dataSnapshot: DataSnapshot, type: String) {
        if (!dataSnapshot.exists())
            return

        if (type == "plain/text") {
            val recentChatFireBase =
                dataSnapshot.getValue(RecentChatFireBase::class.java) ?: return
            // The user is fetched before the unchanged check, so a Firebase read happens even when
            // nothing is written.
            val newFireBaseUser =
                getAndUpdateFireBaseUser(recentChatFireBase.otherUserId)
            val newRecentEntity = recentChatFireBase.toRecentChatCellEntity()

            val localEntity =
                getRecentChatEntity(newRecentEntity.id)

            // An unchanged local row leaves the box untouched; otherwise the new values are
            // applied onto the existing row, keeping its local identity, or the new entity is
            // inserted.
            val entityToInsert = if (localEntity != null && localEntity.isTheSameAs(newRecentEntity)) {
                return
            } else {
                localEntity?.applyFrom(newRecentEntity) ?: newRecentEntity
            }.apply {
                // When the user read gives null, an existing row keeps its previous user link.
                if (newFireBaseUser != null) {
                    newFireBaseUser.let {
                        this.user.target = it
                    }
                }
            }

            getBoxStore().boxFor(RecentChatEntity::class.java).put(entityToInsert)
        } else {
            // Same flow as the chat branch, keyed by the call's user field.
            val recentCallFireBase =
                dataSnapshot.getValue(RecentCallFireBase::class.java) ?: return
            val newFireBaseUser =
                getAndUpdateFireBaseUser(recentCallFireBase.user)
            val newRecentEntity = recentCallFireBase.toRecentCallCellEntity()

            val localEntity =
                getRecentCallEntity(newRecentEntity.id)

            val entityToInsert = if (localEntity != null && localEntity.isTheSameAs(newRecentEntity)) {
                return
            } else {
                localEntity?.applyFrom(newRecentEntity) ?: newRecentEntity
            }.apply {
                if (newFireBaseUser != null) {
                    newFireBaseUser.let {
                        this.user.target = it
                    }
                }
            }

            getBoxStore().boxFor(RecentCallEntity::class.java).put(entityToInsert)
        }
    }

    /**
     * Attaches users to a page of entities and stores them; any exception turns into a Left.
     */
    override suspend fun insertRecentConversations(list: List<RecentEntity>): EitherErrorOr<Unit> {
        /**
         * Utility method for inserting new conversations to db
         */
        suspend fun localInsertRecentConversations() {
            val callsToInsert = list.filterIsInstance<RecentCallEntity>()
            val chatsToInsert = list.filterIsInstance<RecentChatEntity>()

            val fireBaseUsers = mutableMapOf<String, FirebaseUser?>()

            // Each distinct other user is fetched once, e.g. five entities shared by two users
            // cause two reads.
            list.map { it.otherUserId }.distinct().mapAsync {
                fireBaseUsers[it] = getAndUpdateFireBaseUser(it)
            }

            callsToInsert.forEach {
                // A user whose read gave null leaves the link empty.
                it.user.target = (fireBaseUsers[it.otherUserId])
            }

            getBoxStore().boxFor(RecentCallEntity::class.java).put(callsToInsert)

            chatsToInsert.forEach {
                it.user.target = (fireBaseUsers[it.otherUserId])
            }

            getBoxStore().boxFor(RecentChatEntity::class.java).put(chatsToInsert)
        }

        return try {
            localInsertRecentConversations()

            EitherErrorOr.Right(Unit)
        } catch (e: Exception) {
            EitherErrorOr.Left(Result.Exception(e))
        }
    }

    /**
     * Groups notification messages by conversation and returns the box id of the group row.
     * Exceptions are not caught here, so whenever it returns, the result is a Right.
     */
    override suspend fun insertChatNotificationMessage(
        conversationId: String,
        chatNotificationMessageEntity: ChatNotificationMessageEntity
    ): EitherErrorOr<Long> {
        fun localInsert(): Long {
            val notificationsEntity = getBoxStore().boxFor(ChatNotificationEntity::class.java).query {
                equal(
                    ChatNotificationEntity_.conversationId,
                    conversationId,
                    StringOrder.CASE_SENSITIVE
                )
            }.findFirst()

            // No group yet: a new one is built with the sender name, the conversation id and the
            // next id from SharedPrefsHelper, then stored together with the message.
            val itemId: Long = if (notificationsEntity == null) {
                ChatNotificationEntity(
                    chatNotificationMessageEntity.userFullName,
                    conversationId,
                    SharedPrefsHelper.getInstance().getIdAndIncrement()
                ).apply {
                    this.messages.add(chatNotificationMessageEntity)
                }.let {
                    getBoxStore().boxFor(ChatNotificationEntity::class.java).put(it)
                }
            } else {
                // Existing group: the message is stored first, then added to the group's relation,
                // and the group is saved again.
                getBoxStore().boxFor(ChatNotificationMessageEntity::class.java)
                    .put(chatNotificationMessageEntity)
                notificationsEntity.apply {
                    this.messages.add(chatNotificationMessageEntity)
                }.let {
                    getBoxStore().boxFor(ChatNotificationEntity::class.java).put(it)
                }
            }

            return itemId
        }

        return EitherErrorOr.Right(localInsert())
    }

    /**
     * Notification groups, leaving out the conversation currently open on screen; with none open,
     * all groups are returned.
     */
    override suspend fun getChatNotificationEntities(): List<ChatNotificationEntity> =
        getBoxStore().boxFor(ChatNotificationEntity::class.java)
            .query {
                val currentopened = Session.currentConversationId
                if (currentopened != null) notEqual(
                    ChatNotificationEntity_.conversationId,
                    currentopened,
                    StringOrder.CASE_SENSITIVE
                )
            }
            .find()

    /**
     * Every stored message, with no filter or order.
     */
    override suspend fun getChatNotificationMessagesEntities(): List<ChatNotificationMessageEntity> =
        getBoxStore().boxFor(ChatNotificationMessageEntity::class.java).query().build().find()

    override suspend fun getMissedCalls(): List<MissedCallEntity> =
        getBoxStore().boxFor(MissedCallEntity::class.java).query().build().find()


    /**
     * Returns the box id assigned to the stored missed call.
     */
    override suspend fun insertMissedCallEntity(missedCallEntity: MissedCallEntity): EitherErrorOr.Right<Long> =
        EitherErrorOr.Right(getBoxStore().boxFor(MissedCallEntity::class.java).put(missedCallEntity))

    //region inner
    private suspend inline fun <reified T : Any, R> getRecentFromFireBase(
        type: String,
        transform: (List<T>) -> List<R>
    ): List<R> {
        // The upper bound sits one below the oldest cached date, e.g. an oldest date of 1000 gives
        // "1_999", so the page holds only entries older than what is cached.
        val endAt = "1_${getRecentMinDate(type) - 1}"
        val newInstance = SharedPrefsHelper.getInstance().currentUser
        // Support users get a lower bound a fixed number of milliseconds before now; others start
        // at "1_" with nothing after it. limitToLast(20) then keeps the 20 highest keys in range,
        // the ones just before the cached entries.
        val query = getRecentRefQuery(type)
            .startAt("1_${if (newInstance.isSupport == true) (System.currentTimeMillis() - 7889400000L).toString() else ""}")
            .endAt(endAt)
            .limitToLast(20)

        // Any read or parse error yields an empty page.
        return try {
            transform(query.awaitQueryListValue<T>())
        } catch (ignored: Exception) {
            emptyList()
        }
    }

    internal fun getRecentCallEntity(id: String): RecentCallEntity? =
        getBoxStore().boxFor(RecentCallEntity::class.java).query { equal(RecentCallEntity_.id, id, StringOrder.CASE_SENSITIVE) }
            .findFirst()

    internal fun getRecentChatEntity(id: String): RecentChatEntity? =
        getBoxStore().boxFor(RecentChatEntity::class.java)
            .query { equal(RecentChatEntity_.id, id, StringOrder.CASE_SENSITIVE) }.findFirst()

    /**
     * Ascending order and the first row give the smallest date, over visible and hidden chats
     * alike; an empty box falls back to the current time.
     */
    private fun getRecentChatsMinDate() =
        getBoxStore().boxFor(RecentChatEntity::class.java).query { order(RecentChatEntity_.date) }
            .findFirst()?.date ?: System.currentTimeMillis()

    /**
     * Same as the chat version, limited to calls of the given type.
     */
    private fun getRecentCallsMinDate(type: String) =
        getBoxStore().boxFor(RecentCallEntity::class.java)
            .query {
                equal(RecentCallEntity_.type, type, StringOrder.CASE_SENSITIVE)
                order(RecentCallEntity_.date)
            }.findFirst()?.date ?: System.currentTimeMillis()

    private fun getRecentMinDate(type: String) =
        if (type == "plain/text") getRecentChatsMinDate()
        else getRecentCallsMinDate(type)

    /**
     * Children of the current user's node, ordered by their visible_date value, which the callers
     * bound with "1_"-prefixed strings.
     */
    private fun getRecentRefQuery(type: String) =
        FirebaseDatabase.getInstance().getReference(getFireBaseTableNameFromType(type))
            .child(SharedPrefsHelper.getInstance().currentUser.id).orderByChild("visible_date")

    //endregion

}
