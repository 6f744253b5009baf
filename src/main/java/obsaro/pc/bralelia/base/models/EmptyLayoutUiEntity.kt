/*
 * Describes an empty-state item for a list, in which a nullable Type picks the drawable, title,
 * subtitle and extra text to show. Instances are built by the companion's factory methods, either
 * from a Type directly or from a string name mapped to one. FROM_API shows the constructor
 * strings, and most other types read string resources through the passed Context. A null type
 * falls to the generic branches. List identity comes from the overrides of isTheSameAs and equals.
 */
package obsaro.pc.bralelia.base.models

import android.content.Context

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.toDrawableResource

/**
 * The title goes to BaseUiEntity, and the other strings stay private for FROM_API and the
 * comparison below. Every string defaults to String.empty() and type defaults to null.
 */
class EmptyLayoutUiEntity(
        title: String = String.empty(),
        private val subtitle: String = String.empty(),
        private val imageStr: String = String.empty(),
        private val justOr: String = String.empty(),
        val type: Type? = null,
) : BaseUiEntity(title, 6, true, true) {

    override val identifier: String
        get() = "EmptyLayoutUiEntity"

    override val itemViewType: Int
        get() = 85

    /**
     * The property type is nullable, so every when over it below carries an else branch, and that
     * branch is what a null type reaches.
     */
    sealed class Type {
        object GENERIC : Type()
        object FROM_API : Type()
        object HOME_PAGE : Type()
        object FREE_CONSULTATIONS : Type()
        object CALL : Type()
        object VIDEO_CALL : Type()
        object CHAT : Type()
        object BLOCKED_USERS : Type()
        object FOLLOWED_USERS : Type()
        object TRANSACTIONS : Type()
        object NETWORK_ERROR : Type()
        object FREE_INTRO_COINS : Type()
        object SEARCH_RESULTS : Type()
        object NOTIFICATION : Type()
    }

    companion object {
        // Maps a type name to a Type; empty, null and unknown names fall back to FROM_API.
        private fun mapToType(typeName: String?): Type {
            return if (typeName == String.empty())
                Type.FROM_API
            else when (typeName) {
                // Name matching is exact and case-sensitive: "voice/call" maps to CALL, while
                // "Voice/Call" falls to else and gives FROM_API.
                null -> Type.FROM_API
                "BLOCKED_USERS" -> Type.BLOCKED_USERS
                "FOLLOWED_USERS" -> Type.FOLLOWED_USERS
                "plain/text" -> Type.CHAT
                "voice/call" -> Type.CALL
                "video/call" -> Type.VIDEO_CALL
                else -> Type.FROM_API
            }
        }

        fun generateGeneric() = EmptyLayoutUiEntity(type = Type.GENERIC)

        fun generate(type: Type) = EmptyLayoutUiEntity(type = type)

        /**
         * The name goes through mapToType, so an unknown name such as "x" yields FROM_API with
         * empty title, subtitle and imageStr, and those empty constructor values are what FROM_API
         * displays.
         */
        fun generate(type: String) = EmptyLayoutUiEntity(type = mapToType(type))

        fun generateHomePage() = EmptyLayoutUiEntity(type = Type.HOME_PAGE)

        fun generateNetworkError() = EmptyLayoutUiEntity(type = Type.NETWORK_ERROR)
    }

    /**
     * Only FROM_API derives its image at runtime, from imageStr through toDrawableResource().
     * HOME_PAGE has no branch of its own, so it and a null type get ic_empty_general through else.
     */
    val drawableResource: Int?
        get() = when (type) {
            is Type.FROM_API -> imageStr.toDrawableResource()
            is Type.FREE_CONSULTATIONS -> R.drawable.ic_empty_consultations
            is Type.CALL -> R.drawable.ic_empty_voice
            is Type.VIDEO_CALL -> R.drawable.ic_empty_video
            is Type.CHAT -> R.drawable.ic_empty_chats
            is Type.BLOCKED_USERS -> R.drawable.ic_empty_blocked
            is Type.FOLLOWED_USERS -> R.drawable.ic_empty_followers
            is Type.TRANSACTIONS -> R.drawable.ic_empty_transactions
            is Type.NETWORK_ERROR -> R.drawable.ic_network_error
            is Type.FREE_INTRO_COINS -> R.drawable.ic_hand_shake
            is Type.SEARCH_RESULTS -> R.drawable.ic_empty_search
            is Type.NOTIFICATION -> R.drawable.ic_notifications
            is Type.GENERIC -> R.drawable.ic_empty_general
            else -> R.drawable.ic_empty_general
        }

    /**
     * FROM_API returns the constructor title and HOME_PAGE returns an empty string. Every other
     * type, and null through else, reads a string resource from the context.
     */
    fun getCustomTitle(context: Context): String = when (type) {
        is Type.FROM_API -> title
        is Type.HOME_PAGE -> String.empty()
        is Type.FREE_CONSULTATIONS -> context.getString(R.string.empty_layout_free_consultations_title)
        is Type.CALL -> context.getString(R.string.empty_layout_voice_calls_title)
        is Type.VIDEO_CALL -> context.getString(R.string.empty_layout_video_calls_title)
        is Type.CHAT -> context.getString(R.string.empty_layout_chats_title)
        is Type.BLOCKED_USERS -> context.getString(R.string.empty_layout_blocked_users_title)
        is Type.FOLLOWED_USERS -> context.getString(R.string.empty_layout_following_users_title)
        is Type.TRANSACTIONS -> context.getString(R.string.empty_layout_transactions_title)
        is Type.SEARCH_RESULTS -> context.getString(R.string.empty_layout_search_results_title)
        is Type.NETWORK_ERROR -> context.getString(R.string.error_layout_network_error_title)
        is Type.FREE_INTRO_COINS -> context.getString(R.string.empty_layout_buy_free_intro_title)
        is Type.NOTIFICATION -> context.getString(R.string.empty_layout_notifications_title)
        is Type.GENERIC -> context.getString(R.string.empty_layout_generic_title)
        else -> context.getString(R.string.empty_layout_generic_title)
    }

    /**
     * The result depends only on type and not on the justOr constructor value. HOME_PAGE gets the
     * just_or string and every other case gets "".
     */
    fun getJustOr(context: Context) = when (type) {
        is Type.HOME_PAGE -> context.getString(R.string.just_or)
        else -> ""
    }

    /**
     * FROM_API returns the stored subtitle. HOME_PAGE, unlike in getCustomTitle, gets a resource
     * here, main_empty_layout.
     */
    fun getSubtitle(context: Context): String = when (type) {
        is Type.FROM_API -> subtitle
        is Type.FREE_CONSULTATIONS -> context.getString(R.string.empty_layout_free_consultations_subtitle)
        is Type.CALL -> context.getString(R.string.empty_layout_voice_calls_subtitle)
        is Type.VIDEO_CALL -> context.getString(R.string.empty_layout_video_calls_subtitle)
        is Type.CHAT -> context.getString(R.string.empty_layout_chats_subtitle)
        is Type.BLOCKED_USERS -> context.getString(R.string.empty_layout_blocked_users_subtitle)
        is Type.FOLLOWED_USERS -> context.getString(R.string.empty_layout_following_users_subtitle)
        is Type.TRANSACTIONS -> context.getString(R.string.empty_layout_transactions_subtitle)
        is Type.SEARCH_RESULTS -> context.getString(R.string.empty_layout_search_results_subtitle)
        is Type.NETWORK_ERROR -> context.getString(R.string.error_layout_network_error_subtitle)
        is Type.FREE_INTRO_COINS -> context.getString(R.string.empty_layout_buy_free_intro_subtitle)
        is Type.NOTIFICATION -> context.getString(R.string.empty_layout_notifications_subtitle)
        is Type.GENERIC -> context.getString(R.string.empty_layout_generic_subtitle)
        is Type.HOME_PAGE -> context.getString(R.string.main_empty_layout)
        else -> context.getString(R.string.empty_layout_generic_subtitle)
    }


    /**
     * Only the four strings are compared, not type, so generateGeneric() and generateHomePage(),
     * which both leave every string empty, count as the same item.
     */
    override fun isTheSameAs(other: BaseUiEntity): Boolean =
            other is EmptyLayoutUiEntity
                    && this.title == other.title
                    && this.imageStr == other.imageStr
                    && this.subtitle == other.subtitle
                    && this.justOr == other.justOr

    /**
     * The identifier is the constant "EmptyLayoutUiEntity", so any two EmptyLayoutUiEntity
     * instances are equal, whatever their type or strings.
     */
    override fun equals(other: Any?): Boolean =
            other is EmptyLayoutUiEntity
                    && this.identifier == other.identifier
}
