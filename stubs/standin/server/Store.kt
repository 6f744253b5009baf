// A stand-in for the app's backend (not the real service): the in-memory state behind StandinServer and
// BroadcastSocket, and the JSON shapes of the app's own response classes (vo.user.User, ExtraData,
// ProfileHeaderDataModel, BroadcastBannerDataEntity, ...) built from that state.
package standin.server

import java.util.concurrent.atomic.AtomicLong

/** One account. Field names follow the app's vo.user.User. */
class UserRec(val id: String, var level: String) {
    var phone = ""; var fullName = ""; var email = ""; var braleliaId = ""; var about = ""; var headline = ""
    var profilePicture = ""; var countryCode = ""; var countryName = ""; var genderId = "2"; var currency = "USD"
    var languages = mutableListOf<String>(); var skills = mutableListOf<String>()
    var profession = mapOf("_id" to "", "text" to ""); var speciality = mapOf("_id" to "", "text" to "")
    var personalClients = mapOf("_id" to "", "text" to "")
    var isExpert = false; var isBroadcaster = false; var isPremium = false; var profileCompleted = false
    var initialProfileCompletion = false; var payForVerified = false; var braleliaVerified = false
    var completeProfileEligible = false   // with payForVerified: marks the server (an operator) sets, never the app
    var emailConfirmed = false            // an email on file not yet confirmed asks for its code at login
    var popup: Map<String, Any?>? = null  // network.socket.model.body.PopupData, sent once with the next answer
    var chat = Rate(true, 1f); var voice = Rate(true, 1f); var video = Rate(true, 1f)
    var status = 1; var created = System.currentTimeMillis()
    var credits = 0.0; var cashable = 0.0; var pending = 0.0; var coins = 0.0
    var regToken = ""; var deviceId = ""; var deactivated = false; var unlocked = false
    var attribution = mapOf<String, String>()   // the install campaign / referrer sent at login
    val following = linkedSetOf<String>(); val blocked = linkedSetOf<String>()
    var schedule: List<Map<String, Any?>> = (0..6).map {   // day 0 is Sunday
        mapOf("title" to java.text.DateFormatSymbols(java.util.Locale.US).weekdays[it + 1], "day" to it, "enabled" to false,
            "fromTime" to 0L, "toTime" to 0L, "viewOnly" to false)
    }
    val settings = linkedMapOf<String, Boolean>(); var bank: Map<String, Any?>? = null
    val badges = linkedMapOf("tips" to 0, "consultations" to 0, "voice" to 0, "video" to 0, "chats" to 0)
    var verificationStep = "0"; var certificatesVisible = false; val certificates = mutableListOf<String>()
    var freeIntroSeconds = 180; var freeTimer = Timer(0L, 3, 3, 1, "")
    val guest get() = level == "guest"
    val stars get() = Store.reviews.filter { it.receiverId == id }.map { it.rate }
}

data class Rate(var enabled: Boolean, var rate: Float)
data class Timer(var refillTime: Long, var max: Int, var current: Int, var step: Int, var description: String)

class Broadcast(val id: String, val ownerId: String) {
    var title = ""; var description = ""; var keywords = ""; var image = ""; var video = ""
    var date = 0L; var minuteCost = 0f; var duration = 0L; var supportCommunity = false   // duration in seconds, as the app sends it
    var reminders = listOf<Long>(); var preRecorded = false; var adsEnabled = false
    var published = true; var deleted = false; var startedDate = -1L; var endedDate = -1L
    val buyers = linkedSetOf<String>(); val bookmarks = linkedSetOf<String>()
    val notify = linkedMapOf<String, List<Long>>(); val viewers = linkedSetOf<String>(); var views = 0
    var earned = 0.0
    val live get() = startedDate > 0 && endedDate < 0
    val cost get() = minuteCost.toDouble() * duration / 60
    val shareLink get() = "https://app.example/broadcast/$id"
}

class Review(val id: String, val callId: String, val senderId: String, val receiverId: String,
             val comment: String, val type: String, val rate: Float, val createdAt: Long)

class Note(val id: String, val userId: String, val section: Int, val title: String, val text: String, val type: String,
           val link: String, val requestId: String, val buttons: List<Map<String, Any?>>, val date: Long) {
    var read = false
}

class Consultation(val id: String, val clientId: String, val expertId: String, val seconds: Int) {
    var state = "pending"
}

class Call(val id: String, val callerId: String, val targetId: String, val type: String, val rate: Float) {
    var duration = 0; var done = false; var cost = 0.0; var freeSeconds = 0
}

class GalleryItem(val id: String, val userId: String, val url: String, val description: String, val date: Long)

class Log(val id: String, val userId: String, val kind: Int, val type: String, val amount: Double,
          val description: String, val status: String = "completed", val duration: Double = 0.0) {
    val date = System.currentTimeMillis()
}

/** The whole server state; every HTTP answer and socket ack is computed from it under its lock. */
object Store {
    private val seq = AtomicLong(100)
    fun newId(prefix: String) = prefix + seq.incrementAndGet()

    val users = linkedMapOf<String, UserRec>()
    val sessions = linkedMapOf<String, String>()          // auth token -> user id
    val phoneCodes = linkedMapOf<String, String>()        // phone -> code sent by SMS or call
    val phoneTokens = linkedMapOf<String, String>()       // phone token -> phone it verified
    val broadcasts = linkedMapOf<String, Broadcast>()
    val reviews = mutableListOf<Review>()
    val notes = mutableListOf<Note>()
    val consultations = mutableListOf<Consultation>()
    val calls = linkedMapOf<String, Call>()
    val gallery = mutableListOf<GalleryItem>()
    val logs = mutableListOf<Log>()
    val files = linkedMapOf<String, Pair<String, ByteArray>>()   // name -> content type, bytes
    val events = mutableListOf<Pair<String, Map<String, String>>>()
    val deposits = linkedMapOf<String, Pair<String, Double>>()   // deposit / prepay id -> user id, amount
    val searches = mutableListOf<Pair<String, String>>()
    val openChats = linkedMapOf<String, Pair<String, Double>>()  // chat key -> who opened the question, its price

    /** Server-wide gates a test may set: maintenance (444 with this message), the oldest app version served (older
     *  User-Agents get 445 with updateExpiry, the date the app tells the user to update by), an outage (503). */
    var maintenance: String? = null
    var minAppVersion = ""
    var updateExpiry = 0L
    var outage = false

    fun gate(userAgent: String): Fail? {
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
        val version = Regex("BraleliaApp/([\\d.]+)").find(userAgent)?.groupValues?.get(1) ?: ""
        val older = minAppVersion.isNotEmpty() && parts(version).zip(parts(minAppVersion)).firstOrNull { it.first != it.second }
            ?.let { it.first < it.second } ?: false
        return when {
            outage -> Fail(503, "Service unavailable")
            maintenance != null -> Fail(444, maintenance!!)
            older -> Fail(445, "Version $version is no longer supported: please update to $minAppVersion", mapOf("expiry" to updateExpiry))
            else -> null
        }
    }

    /** SMS, voice and email codes the server "sent", for whoever plays the phone or reads the mail. */
    val outbox = mutableListOf<Pair<String, String>>()
    val emailCodes = linkedMapOf<String, String>()        // email -> code sent to it
    val codeTokens = linkedMapOf<String, String>()        // code token (the codeToken push) -> phone it was handed out for
    val twilioTokens = linkedSetOf<String>()              // Twilio access tokens the server issued (the Voice stand-in checks them)
    val coupons = linkedSetOf<String>()                   // coupons that unlock expert services for nothing

    val supportUser: UserRec

    /** Catalogs the pickers and forms read (search/data, coins, cashouts, deposits). */
    val professions = listOf(
        Triple("p1", "Doctor", listOf("s11" to "Cardiology", "s12" to "Dermatology")),
        Triple("p2", "Lawyer", listOf("s21" to "Family law", "s22" to "Business law")),
        Triple("p3", "Coach", listOf("s31" to "Fitness", "s32" to "Career")))
    val personalClients = listOf("c1" to "1-10", "c2" to "11-50", "c3" to "51-200", "c4" to "200+")
    // keyed by the ids of the app's assets/languages/languages.json, which its language picker sends
    val languages = listOf("Arabic", "English", "French", "Spanish", "German", "Italian", "Turkish", "Persian", "Armenian",
        "Kurdish", "Russian", "Portuguese", "Chinese", "Hindi", "Urdu").mapIndexed { i, name -> "${i + 1}" to name }
    val coinBundles = listOf(Bundle("coins_100", "coins.bundle.100", 100.0, 0.99),
        Bundle("coins_550", "coins.bundle.550", 550.0, 4.99), Bundle("coins_1200", "coins.bundle.1200", 1200.0, 9.99))
    const val UNLOCK_PRODUCT = "expert.unlock"
    const val UNLOCK_PRICE = 500.0
    const val COIN_RATE = 0.01f           // credits for one Bralelia coin
    const val MIN_COINS = 100f
    val creditProducts = mapOf("credits.5" to 5.0, "credits.10" to 10.0, "credits.25" to 25.0)
    val strings = mapOf(
        "unlock_services" to "Unlock paid services for %s credits",
        "free_service" to "Offer a free intro of %s minutes",
        "terms" to "By continuing you accept the terms of service.",
        "HOW_TO_MAKE_MONEY" to "https://app.example/how-to-make-money")

    class Bundle(val id: String, val product: String, val coins: Double, val price: Double)

    init {
        supportUser = UserRec("support", "support").apply {
            fullName = "Bralelia Support"; braleliaId = "support"; isExpert = true; profileCompleted = true
        }
        users[supportUser.id] = supportUser
    }

    fun user(id: String) = users[id]
    fun byPhone(phone: String) = users.values.firstOrNull { it.phone == phone && !it.deactivated }
    fun byHandle(idOrHandle: String) = users[idOrHandle] ?: users.values.firstOrNull {
        it.braleliaId.isNotEmpty() && it.braleliaId == idOrHandle || it.phone.isNotEmpty() && it.phone == idOrHandle
    }

    fun newSession(u: UserRec): String = ("tk" + java.util.UUID.randomUUID().toString().replace("-", ""))
        .also { sessions[it] = u.id }

    /**
     * Unlike a Twilio access token, which is a JWT signed with an API key secret and checked by
     * Twilio's servers, this is a plain "tw-<user id>-<n>" string, for example "tw-u5-101" if it
     * is the first id the sequence hands out. It is recorded in twilioTokens and only counts as
     * valid to code that looks it up there.
     */
    fun twilioToken(u: UserRec) = "tw-${u.id}-${newId("")}".also { twilioTokens += it }

    /** An answer of the app's BaseResponse shape (one with a message) carries the popup held for [u], once. */
    fun withPopup(u: UserRec?, body: Any): Any {
        val popup = u?.popup?.takeIf { body is Map<*, *> && "message" in body } ?: return body
        u.popup = null
        return (body as Map<*, *>) + ("popupData" to popup)
    }

    fun notify(to: String, section: Int, title: String, text: String, type: String, link: String = "",
               requestId: String = "", buttons: List<Map<String, Any?>> = emptyList()) {
        notes += Note(newId("n"), to, section, title, text, type, link, requestId, buttons, System.currentTimeMillis())
        users[to]?.let { it.badges[if (section == 1) "consultations" else "tips"] = (it.badges[if (section == 1) "consultations" else "tips"] ?: 0) + 1 }
    }

    fun log(u: UserRec, kind: Int, type: String, amount: Double, description: String) {
        logs += Log(newId("l"), u.id, kind, type, amount, description)
    }

    // ---- JSON shapes -------------------------------------------------------------------------

    private fun rate(r: Rate) = mapOf("enabled" to r.enabled, "rate" to r.rate)
    private fun timer(t: Timer) = mapOf("refillTime" to t.refillTime, "max" to t.max, "current" to t.current,
        "step" to t.step, "description" to t.description)
    fun avg(u: UserRec) = u.stars.let { if (it.isEmpty()) 0.0 else it.average() }

    /** vo.user.User */
    fun userJson(u: UserRec) = mapOf(
        "_id" to u.id, "availableCredits" to u.credits, "availableBraleliaCoins" to u.coins,
        "country_code" to u.countryCode, "country_name" to u.countryName, "gender_id" to u.genderId,
        "profile_picture" to u.profilePicture, "full_name" to u.fullName, "phone_number" to u.phone,
        "email" to u.email, "headline" to u.headline, "created" to u.created, "star_average" to avg(u),
        "star_total" to u.stars.size, "languages" to u.languages, "profession" to u.profession,
        "about" to u.about, "profileCompleted" to u.profileCompleted, "voice" to rate(u.voice),
        "video" to rate(u.video), "chat" to rate(u.chat), "level" to u.level, "currency" to u.currency,
        "speciality" to u.speciality, "bralelia_id" to u.braleliaId, "isExpert" to u.isExpert,
        "isBroadcaster" to u.isBroadcaster, "consultationRequests" to timer(u.freeTimer), "status" to u.status,
        "completeProfileEligible" to u.completeProfileEligible, "personal_clients" to u.personalClients,
        "payForVerified" to u.payForVerified, "braleliaVerified" to u.braleliaVerified, "isPremium" to u.isPremium)

    /** The free intro [expertId] accepted for [clientId], not yet used by a call. */
    fun acceptedIntro(clientId: String?, expertId: String?) =
        consultations.firstOrNull { it.clientId == clientId && it.expertId == expertId && it.state == "accepted" }

    fun freeConsultation(u: UserRec, viewer: UserRec?) = mapOf(
        "canRequest" to (viewer != null && viewer.id != u.id && u.isExpert && u.freeIntroSeconds > 0 &&
            consultations.none { it.clientId == viewer.id && it.expertId == u.id }),
        "pending" to (viewer != null && consultations.any { it.clientId == viewer.id && it.expertId == u.id && it.state == "pending" }),
        // the free seconds of this viewer's accepted request, for a voice call (where its accept links to)
        "type" to "voice", "value" to (viewer?.let { acceptedIntro(it.id, u.id)?.seconds } ?: 0))

    /** network.model.profile.ExtraData */
    fun extraData(u: UserRec, viewer: UserRec?) = userJson(u) + mapOf(
        "blocked" to (viewer?.blocked?.contains(u.id) ?: false), "skills" to u.skills,
        "freeConsultation" to freeConsultation(u, viewer), "initialProfileCompletion" to u.initialProfileCompletion,
        "broadcastDetails" to broadcasts.values.firstOrNull { it.ownerId == u.id && it.live }?.id,
        "profileLink" to u.braleliaId.isNotEmpty(), "isFollowed" to (viewer?.following?.contains(u.id) ?: false),
        "followed" to mapOf("valid" to (viewer != null && viewer.id != u.id && !viewer.guest)))

    /** voip.data.model.UserData */
    fun userData(u: UserRec) = mapOf("braleliaId" to u.braleliaId, "fullName" to u.fullName, "level" to u.level,
        "isBroadcaster" to u.isBroadcaster, "isCelebrity" to u.isPremium, "profilePicture" to u.profilePicture,
        "chatRate" to u.chat.rate, "videoRate" to u.video.rate, "voiceRate" to u.voice.rate, "userId" to u.id)

    /** vo.user.RandomUser */
    fun randomUser(u: UserRec) = mapOf("about" to u.about, "certificates" to u.certificates, "country_code" to u.countryCode,
        "full_name" to u.fullName, "_id" to u.id, "profile_picture" to u.profilePicture, "chat" to rate(u.chat),
        "video" to rate(u.video), "voice" to rate(u.voice), "created" to u.created, "status" to u.status,
        "languages" to u.languages, "bralelia_id" to u.braleliaId, "phone_number" to u.phone, "level" to u.level)

    /** consultations.domain.model.FirebaseUser, as the Realtime Database "Users" node holds it */
    fun firebaseUser(u: UserRec) = mapOf("chatRate" to u.chat.rate.toDouble(), "videoRate" to u.video.rate.toDouble(),
        "voiceRate" to u.voice.rate.toDouble(), "chatEnabled" to u.chat.enabled, "voiceEnabled" to u.voice.enabled,
        "videoEnabled" to u.video.enabled, "braleliaId" to u.braleliaId, "fullName" to u.fullName,
        "picture" to u.profilePicture, "talent" to u.profession["text"], "level" to u.level)

    fun component(type: String, value: Map<String, Any?>, itemsType: String? = null) =
        mapOf("type" to type, "value" to value, "itemsType" to itemsType)

    /** The profile screen: header, about, chips, call buttons and reviews (network.model.component.*). */
    fun profileComponents(u: UserRec, viewer: UserRec?): List<Map<String, Any?>> {
        val header = component("profileHeader", mapOf("spanSize" to 6, "data" to mapOf(
            "_id" to u.id, "fullName" to u.fullName, "profilePicture" to u.profilePicture, "countryCode" to u.countryCode,
            "countryName" to u.countryName, "level" to u.level, "braleliaVerified" to u.braleliaVerified,
            "starsAverage" to avg(u), "status" to u.status, "talent" to u.profession["text"],
            "profileCompleted" to u.profileCompleted, "profileLink" to "app.example/profile/${u.id}",   // the app shares it as https://<link>
            "freeConsultation" to freeConsultation(u, viewer), "isExpert" to u.isExpert, "headline" to u.headline,
            "isFollowed" to (viewer?.following?.contains(u.id) ?: false))))
        val out = mutableListOf(header)
        if (u.about.isNotEmpty()) out += component("titleSubtitleSection", mapOf("title" to "About",
            "data" to mapOf("title" to "About", "subtitle" to u.about)))
        if (u.languages.isNotEmpty()) out += component("chips", mapOf("title" to "Languages",
            "data" to u.languages.map { id -> languages.firstOrNull { it.first == id }?.second ?: id }))
        if (u.skills.isNotEmpty()) out += component("chips", mapOf("title" to "Skills", "data" to u.skills))
        if (u.isExpert && viewer?.id != u.id) out += component("actionButtons", mapOf("data" to listOf(
            "chat" to u.chat, "voice" to u.voice, "video" to u.video).map { (t, r) ->
            mapOf("enabled" to r.enabled, "amount" to r.rate, "type" to t,
                "deepLink" to if (t == "chat") "bralelia://activity/chat/${u.id}" else "bralelia://activity/call/$t/${u.id}") }))
        if (u.level == "ngo" && viewer?.id != u.id) out += component("actionButtons", mapOf("data" to listOf(5f, 10f).map {
            mapOf("enabled" to true, "amount" to it, "type" to "donation", "deepLink" to null) }))
        val rs = reviews.filter { it.receiverId == u.id }.sortedByDescending { it.createdAt }
        out += component("reviews", mapOf("title" to "Reviews", "data" to mapOf(
            "reviews" to rs.take(3).map { reviewModel(it) }, "showMore" to (rs.size > 3), "starsAverage" to avg(u),
            "starsChart" to (1..5).map { s -> mapOf("x" to s.toFloat(), "y" to rs.count { it.rate.toInt() == s }.toFloat()) },
            "starsCount" to rs.size)))
        return out
    }

    fun reviewModel(r: Review): Map<String, Any?> {
        val s = users[r.senderId]
        return mapOf("_id" to r.id, "comment" to r.comment, "rate" to r.rate, "createdAt" to r.createdAt,
            "sender" to mapOf("_id" to r.senderId, "country_code" to s?.countryCode, "bralelia_id" to s?.braleliaId,
                "full_name" to s?.fullName, "level" to s?.level, "profile_picture" to s?.profilePicture,
                "star_average" to (s?.let { avg(it) } ?: 0.0), "star_total" to (s?.stars?.size ?: 0),
                "talent" to s?.profession?.get("text")))
    }

    /** live.data.model.BroadcastBannerDataEntity inside a broadcastBanner component */
    fun banner(b: Broadcast, viewer: UserRec?): Map<String, Any?> {
        val owner = users[b.ownerId]
        val own = viewer?.id == b.ownerId
        return component("broadcastBanner", mapOf("spanSize" to 6, "data" to mapOf(
            "title" to b.title, "subtitle" to owner?.fullName, "broadcastId" to b.id, "icon" to owner?.profilePicture,
            "middleText" to if (b.live) "LIVE" else "", "leftText" to "${b.duration / 60} min",
            "rightText" to if (b.cost > 0) "%.2f".format(b.cost) else "Free", "image" to b.image,
            "watchLink" to "bralelia://activity/broadcasts/${b.id}/watch",   // the app appends the start point
            "editText" to if (own) "Edit" else "", "notifyText" to if (!own && !b.live) "Notify me" else "",
            "unpublishText" to if (own) (if (b.published) "Unpublish" else "Publish") else "",
            "reminders" to (viewer?.let { b.notify[it.id] } ?: emptyList<Long>()), "minuteCost" to b.minuteCost,
            "date" to b.date, "duration" to b.duration, "supportCommunity" to b.supportCommunity,
            "broadcasterCalls" to (owner?.isBroadcaster ?: false), "upperLeftText" to if (b.preRecorded) "Recorded" else "",
            "shareLink" to b.shareLink, "startPoint" to "0", "description" to b.description,
            "keywords" to b.keywords, "viewsText" to "${b.views} views", "saved" to (viewer?.id in b.bookmarks),
            "startedDate" to b.startedDate, "preRecorded" to b.preRecorded, "adsEnabled" to b.adsEnabled,
            "ownBroadcast" to own)))
    }

    /** A feed section (network.model.component.SectionListComponent) of standardItem data; its "see all" opens [viewMore]. */
    fun section(title: String, viewMore: String, items: List<Map<String, Any?>>) = component("sectionList", mapOf("title" to title,
        "sectionId" to viewMore, "viewMore" to viewMore, "orientation" to 1, "data" to items), "standardItem")

    /** live.data.model.StandardItemDataEntity for a broadcast in a feed section */
    fun broadcastItem(b: Broadcast) = mapOf("id" to b.id, "title" to b.title, "subtitle" to users[b.ownerId]?.fullName,
        "text1" to "${b.duration / 60} min", "image" to b.image, "link" to "bralelia://activity/broadcasts/${b.id}", "dimension" to "rectangle")

    /** live.data.model.AdBannerItemDataEntity: the ad of a broadcast with ads (socket's braleliaAdId), playing its video */
    fun adBanner(b: Broadcast) = component("AdBannerItem", mapOf("data" to mapOf("adId" to "ad-${b.id}", "title" to b.title,
        "icon" to "ic_video_ad", "image" to b.image, "watchLink" to "bralelia://activity/adplayer/" + java.net.URLEncoder.encode(b.video, "UTF-8"),
        "shareText" to b.title, "shareLink" to b.shareLink)))

    fun visible(b: Broadcast, viewer: UserRec?) = !b.deleted && (b.published || viewer?.id == b.ownerId) &&
        (viewer == null || b.ownerId !in viewer.blocked)

    /** network.model.component.DoubleStateItemDataEntity for a user in a connections list */
    fun personItem(u: UserRec, type: String, state: Boolean, positive: String, negative: String, action: Int) =
        component("doubleStateItem", mapOf("data" to mapOf("id" to u.id, "title" to u.fullName,
            "subtitle" to u.profession["text"], "link" to "bralelia://activity/profile/${u.id}", "type" to type,
            "image" to u.profilePicture, "btnTextPositive" to positive, "btnTextNegative" to negative,
            "action" to action, "state" to state, "braleliaVerified" to u.braleliaVerified)))

    /** live.data.model.StandardItemDataEntity for a user in search results and lists */
    fun standardItem(u: UserRec) = component("standardItem", mapOf("spanSize" to 3, "data" to mapOf(
        "id" to u.id, "title" to u.fullName, "subtitle" to u.profession["text"], "text1" to u.braleliaId,
        "braleliaVerified" to u.braleliaVerified, "link" to "bralelia://activity/profile/${u.id}",
        "image" to u.profilePicture)))
}
