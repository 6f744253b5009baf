/*
 * Defines the analytics events the app reports and sends them to a use case. Each concrete Event
 * subclass fixes the event name and action strings, and the caller supplies the source, usually
 * one of the companion constants. fireServerEvent copies those three strings, followed by any
 * extra key/value pairs, into AnalyticsEventUseCase.Params and invokes the use case with the
 * caller's coroutine scope. The only state is the Koin container that the use case is looked up
 * from on every call.
 */
package obsaro.pc.bralelia.analytics.data

import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent
import org.koin.core.get
import obsaro.pc.bralelia.analytics.domain.AnalyticsEventUseCase
import obsaro.pc.bralelia.common.presentation.extensions.empty

class Analytics : KoinComponent {

    /**
     * Looks up AnalyticsEventUseCase from Koin on every call rather than holding it in a field, so
     * Koin must be started with a definition for that type before the first event fires. The extra
     * pairs are spread after name, action and source, so
     * fireServerEvent(Event.Poke.PokePressed(Profile), scope, "id" to "7") builds Params("poke",
     * "pressed", "profile", "id" to "7"). The use case decides what to do with the scope; this
     * method only passes it on.
     */
    fun fireServerEvent(event: Event, scope: CoroutineScope, vararg extraParams: Pair<String, String>) {
        val eventUseCase: AnalyticsEventUseCase = get()
        eventUseCase(
            AnalyticsEventUseCase.Params(event.eventName, event.eventAction, event.eventSource, *extraParams),
            scope
        )
    }

    /**
     * Holds the three strings that become the first three Params arguments. Because the hierarchy
     * is sealed, a when over Event (or over one group) is checked for exhaustiveness, so adding a
     * subclass makes such when expressions need a new branch. The fields are internal, so only
     * code in this module can read them.
     */
    sealed class Event(internal val eventName: String, internal val eventAction: String, internal val eventSource: String = String.empty()) {

        /**
         * Unlike every other group, Call does not fix the event name. Each Call subclass takes it
         * from the caller and fixes only the action, so CallEnded(name, VoiceCall) yields (name,
         * "ended", "voiceCall").
         */
        sealed class Call(eventName: String, eventAction: String, eventSource: String) : Event(
            eventName,
            eventAction,
            eventSource
        ) {
            class CallClicked(eventName: String, eventSource: String) :
                Call(
                    eventName,
                    "clicked",
                    eventSource
                )

            class CallProgressing(eventName: String, eventSource: String) : Call(
                eventName,
                "progressing",
                eventSource
            )

            class CallAnswerClicked(eventName: String, eventSource: String) : Call(
                eventName,
                "answerClicked",
                eventSource
            )

            class CallEstablished(eventName: String, eventSource: String) : Call(
                eventName,
                "established",
                eventSource
            )

            class CallEnded(eventName: String, eventSource: String) : Call(
                eventName,
                "ended",
                eventSource
            )

            /**
             * The action string sent is "endClicked"; Params receives this string, not the class
             * name.
             */
            class CallEndClick(eventName: String, eventSource: String) : Call(
                eventName,
                "endClicked",
                eventSource
            )
        }

        /**
         * The remaining groups fix the event name in the sealed parent and the action in each
         * leaf, leaving only the source to the caller. For example, Offered(Popup) produces
         * ("freeIntro", "offered", "popup").
         */
        sealed class FreeIntro(
            eventAction: String,
            eventSource: String
        ) : Event(
            "freeIntro",
            eventAction,
            eventSource
        ) {
            class Offered(eventSource: String) : FreeIntro("offered", eventSource)
            class Enabled(eventSource: String) : FreeIntro("enabled", eventSource)
            class Disabled(eventSource: String) : FreeIntro("disabled", eventSource)
            class Requested(eventSource: String) : FreeIntro("requested", eventSource)
            class Granted(eventSource: String) : FreeIntro("granted", eventSource)
            class Entered(eventSource: String) : FreeIntro("entered", eventSource)
        }

        sealed class Registration(eventAction: String, eventSource: String) : Event(
            "registration",
            eventAction,
            eventSource
        ) {
            /**
             * Inside Analytics, a bare Registration refers to the companion constant, so this
             * group has to be written as Event.Registration.MobileNumberEntered.
             */
            class MobileNumberEntered(eventSource: String) :
                Registration("mobileNumberEntered", eventSource)

            class MobileNumberVerified(eventSource: String) :
                Registration("mobileNumberVerified", eventSource)
        }

        sealed class Schedule(eventAction: String, eventSource: String) : Event(
            "schedule",
            eventAction,
            eventSource
        ) {
            class ScheduleEntered(eventSource: String) : Schedule("entered", eventSource)
            /**
             * This is the only Schedule event with a default source, the value of String.empty().
             * ScheduleEntered still needs an explicit source.
             */
            class ScheduleUpdated(eventSource: String = String.empty()) :
                Schedule("updated", eventSource)
        }

        sealed class VerifyProfile(
            eventAction: String,
            eventSource: String
        ) : Event(
            "verifyProfile",
            eventAction,
            eventSource
        ) {
            /**
             * The simple names Entered, Completed, Selected and Updated recur across several
             * groups, such as VerifyProfile.Entered, CompleteProfile.Entered and
             * Broadcasts.Entered. Callers should write the group-qualified name, because importing
             * two of them by simple name would clash.
             */
            class Entered(eventSource: String) : VerifyProfile("entered", eventSource)
            /**
             * The three completion events default their source, while Entered requires one.
             */
            class PassportCompleted(eventSource: String = String.empty()) :
                VerifyProfile("passportCompleted", eventSource)

            class FaceCompleted(eventSource: String = String.empty()) :
                VerifyProfile("faceCompleted", eventSource)

            class CertificateCompleted(eventSource: String = String.empty()) :
                VerifyProfile("certificateCompleted", eventSource)
        }

        sealed class CompleteProfile(
            eventAction: String,
            eventSource: String
        ) : Event(
            "completeProfile",
            eventAction,
            eventSource
        ) {
            class Entered(eventSource: String) : CompleteProfile("entered", eventSource)

            class Updated(eventSource: String) : CompleteProfile("updated", eventSource)
        }

        sealed class ProfileChecked(eventAction: String, eventSource: String) : Event(
            "profileChecked",
            eventAction,
            eventSource
        ) {
            /**
             * This is the only event in its group, producing ("profileChecked", "entered",
             * source).
             */
            class ProfileCheckedEntered(eventSource: String) :
                ProfileChecked("entered", eventSource)
        }

        sealed class Follow(eventAction: String, eventSource: String) : Event(
            "follow",
            eventAction,
            eventSource
        ) {
            /**
             * Follow and Unfollow share the action "pressed" and differ only in event name, so the
             * name is what tells the two apart in reported data.
             */
            class FollowPressed(eventSource: String) : Follow("pressed", eventSource)
        }

        sealed class Unfollow(eventAction: String, eventSource: String) : Event(
            "unfollow",
            eventAction,
            eventSource
        ) {
            class UnfollowPressed(eventSource: String) : Unfollow("pressed", eventSource)
        }

        sealed class Broadcasts(eventAction: String, eventSource: String) : Event(
            "broadcasts",
            eventAction,
            eventSource
        ) {
            /**
             * Three of the Broadcasts events take a defaulted source. Entered is the only one here
             * that forces the caller to name where the screen was reached from.
             */
            class WatchPerMinute(eventSource: String = String.empty()) :
                Broadcasts("watchPerMinute", eventSource)

            class VideoClicked(eventSource: String = String.empty()) :
                Broadcasts("videoClicked", eventSource)

            class BuyNow(eventSource: String = String.empty()) :
                Broadcasts("buyNow", eventSource)

            class Entered(eventSource: String) :
                Broadcasts("entered", eventSource)
        }

        /**
         * Both purchase groups, BuyIntroCredits and BuyUnlock, use the same selected, completed
         * and entered actions. Only entered requires a source.
         */
        sealed class BuyIntroCredits(eventAction: String, eventSource: String) : Event(
            "buyIntroCredits",
            eventAction,
            eventSource
        ) {
            class BuyIntroCreditsSelected(eventSource: String = String.empty()) :
                BuyIntroCredits("selected", eventSource)

            class BuyIntroCreditsCompleted(eventSource: String = String.empty()) :
                BuyIntroCredits("completed", eventSource)

            class BuyIntroCreditsEntered(eventSource: String) :
                BuyIntroCredits("entered", eventSource)
        }

        sealed class BuyUnlock(eventAction: String, eventSource: String) : Event(
            "buyUnlock",
            eventAction,
            eventSource
        ) {
            class BuyUnlockSelected(eventSource: String = String.empty()) :
                BuyUnlock("selected", eventSource)

            class BuyUnlockCompleted(eventSource: String = String.empty()) :
                BuyUnlock("completed", eventSource)

            class BuyUnlockEntered(eventSource: String) :
                BuyUnlock("entered", eventSource)
        }

        /**
         * The event name here is sent exactly as written, including its letter case, and every
         * action below is a literal string. Renaming a class leaves the reported action unchanged,
         * but editing a string changes what is sent.
         */
        sealed class CreateBroadcasts(eventAction: String, eventSource: String) : Event(
            "CreateBroadcasts",
            eventAction,
            eventSource
        ) {
            class Edit(eventSource: String = String.empty()) :
                CreateBroadcasts("edit", eventSource)

            class Cancel(eventSource: String = String.empty()) :
                CreateBroadcasts("cancel", eventSource)

            class SetDuration(eventSource: String = String.empty()) :
                CreateBroadcasts("setDuration", eventSource)

            class SetPricing(eventSource: String = String.empty()) :
                CreateBroadcasts("setPricing", eventSource)

            class SetSeo(eventSource: String = String.empty()) :
                CreateBroadcasts("setSeo", eventSource)

            class SetNgo(eventSource: String = String.empty()) :
                CreateBroadcasts("setNgo", eventSource)

            /**
             * ShowDetails, StartLive and GoLive have no default source, so every call site must
             * pass one. The other CreateBroadcasts events fall back to the String.empty() value.
             */
            class ShowDetails(eventSource: String) :
                CreateBroadcasts("setDetails", eventSource)

            class ShowDescription(eventSource: String = String.empty()) :
                CreateBroadcasts("setDescription", eventSource)

            class ShowSchedule(eventSource: String = String.empty()) :
                CreateBroadcasts("setSchedule", eventSource)

            class ShowCreated(eventSource: String = String.empty()) :
                CreateBroadcasts("showCreated", eventSource)

            class Publish(eventSource: String = String.empty()) :
                CreateBroadcasts("publish", eventSource)

            class Unpublish(eventSource: String = String.empty()) :
                CreateBroadcasts("unpublish", eventSource)

            class StartLive(eventSource: String) :
                CreateBroadcasts("startLive", eventSource)

            class StopLive(eventSource: String = String.empty()) :
                CreateBroadcasts("stopLive", eventSource)

            class GoLive(eventSource: String) :
                CreateBroadcasts("goLive", eventSource)

            class Notify(eventSource: String = String.empty()) :
                CreateBroadcasts("notify", eventSource)
        }

        /**
         * Entered requires a source, while Completed, Selected and Pressed default it.
         * AddFunds.Completed(Deposit) yields ("addFunds", "completed", "deposit").
         */
        sealed class AddFunds(eventAction: String, eventSource: String) : Event(
            "addFunds",
            eventAction,
            eventSource
        ) {
            class Entered(eventSource: String) :
                AddFunds("entered", eventSource)

            class Completed(eventSource: String = String.empty()) :
                AddFunds("completed", eventSource)

            class Selected(eventSource: String = String.empty()) :
                AddFunds("selected", eventSource)

            class Pressed(eventSource: String = String.empty()) :
                AddFunds("pressed", eventSource)
        }

        /**
         * Inside Analytics this group is written as Event.Withdraw, because a bare Withdraw is the
         * companion constant.
         */
        sealed class Withdraw(eventAction: String, eventSource: String) : Event(
            "withdraw",
            eventAction,
            eventSource
        ) {
            class Entered(eventSource: String) :
                Withdraw("entered", eventSource)

            class Completed(eventSource: String = String.empty()) :
                Withdraw("completed", eventSource)

            class Selected(eventSource: String = String.empty()) :
                Withdraw("selected", eventSource)
        }

        /**
         * The group's event name and the companion constant ConvertBraleliaCoins are both
         * "convertBraleliaCoins". Firing Entered(ConvertBraleliaCoins) therefore sends the same
         * string as both name and source.
         */
        sealed class ConvertBraleliaCoins(eventAction: String, eventSource: String) : Event(
            "convertBraleliaCoins",
            eventAction,
            eventSource
        ) {
            class Entered(eventSource: String) :
                ConvertBraleliaCoins("entered", eventSource)

            class Completed(eventSource: String = String.empty()) :
                ConvertBraleliaCoins("completed", eventSource)
        }

        sealed class Poke(eventAction: String, eventSource: String) : Event(
            "poke",
            eventAction,
            eventSource
        ) {
            /**
             * This is the only Poke event, and its source defaults, so Poke.PokePressed() sends
             * ("poke", "pressed", String.empty()).
             */
            class PokePressed(eventSource: String = String.empty()) :
                Poke("pressed", eventSource)
        }

        sealed class ShareProfile(eventAction: String, eventSource: String) : Event(
            "shareProfile",
            eventAction,
            eventSource
        ) {
            /**
             * The two share events differ only by action, "myProfile" versus "anotherProfile",
             * under the name "shareProfile".
             */
            class ShareMyProfile(eventSource: String = String.empty()) :
                ShareProfile("myProfile", eventSource)

            class ShareAnotherProfile(eventSource: String = String.empty()) :
                ShareProfile("anotherProfile", eventSource)
        }
    }

    /**
     * Source strings meant to be passed as eventSource when creating an Event. Registration,
     * ConvertBraleliaCoins and Withdraw share their names with nested Event groups. Inside Analytics
     * the bare name resolves to the constant here, and the group has to be written as
     * Event.Registration and so on.
     */
    companion object {
        /**
         * These constants are const String values, so they are inlined at call sites and can
         * appear in annotations or when branches. Changing a value changes the source reported by
         * every event that uses it.
         */
        const val Splash = "splash"
        const val Main = "main"
        const val IncomingCall = "incoming"
        const val VideoCall = "videoCall"
        const val VoiceCall = "voiceCall"
        /**
         * The value matches the Registration group's event name "registration".
         * Event.Registration.MobileNumberEntered(Registration) therefore reports the same string
         * as name and source.
         */
        const val Registration = "registration"
        const val Verification = "verification"
        const val ChangePhoneNumber = "changePhoneNumber"
        const val NotificationCenter = "notificationCenter"
        const val Notification = "notification"
        const val Profile = "profile"
        const val Menu = "menu"
        const val UpdateProfile = "updateProfile"
        const val Settings = "settings"
        const val ChangeLanguage = "changeLanguage"
        const val Search = "search"
        const val Reviews = "reviews"
        const val Gallery = "gallery"
        const val FreeConsultations = "freeConsultations"
        const val Player = "player"
        const val Chat = "chat"
        const val CallLogs = "callLogs"
        const val ProfileOutgoing = "profileOutgoing"
        const val Finances = "finances"
        const val Transactions = "transactions"
        /**
         * Has the same value as the ConvertBraleliaCoins group's event name.
         */
        const val ConvertBraleliaCoins = "convertBraleliaCoins"
        /**
         * Like ConvertBraleliaCoins, this equals its group's event name "withdraw".
         * Event.Withdraw.Entered(Withdraw) reports ("withdraw", "entered", "withdraw").
         */
        const val Withdraw = "withdraw"
        const val Broadcast = "broadcast"
        const val BroadcastDetails = "broadcastDetails"
        const val BuyFreeIntroCredits = "buyFreeIntroCredits"
        const val CreateBroadcast = "createBroadcast"
        const val Deposit = "deposit"
        /**
         * Organic, DeepLink and Popup are sources that name how a screen was reached rather than a
         * screen. A caller picks one of them, like any other constant, as the eventSource of an
         * Entered event.
         */
        const val Organic = "organic"
        const val DeepLink = "deepLink"
        const val Popup = "popup"
        const val SeeAll = "seeAll"
        const val FollowedSeeAll = "followedSeeAll"
        const val FollowedAddMore = "followedAddMore"
    }
}
