// A stand-in for the app's REST API (not the real service): the endpoint table of StandinServer. Paths are those of
// the app's Retrofit interfaces (*Api.kt, ApiServiceInterface.java); answers use the app's response class shapes.
package standin.server

import com.google.gson.JsonObject
import kotlin.math.ceil
import java.net.URLEncoder
import standin.server.Store.banner
import standin.server.Store.component
import standin.server.Store.users

object Routes {
    private const val PAGE = 20
    private fun ok(message: String = "") = mapOf("message" to message)
    private fun phone(s: String) = s.replace("+", "").replace(" ", "")
    private fun <T> List<T>.page(skip: Int) = drop(skip).take(PAGE)
    private fun Req.skip() = (q("skip") ?: fOr("skip", "0")).toIntOrNull() ?: 0
    private fun Req.target(id: String) = Store.byHandle(id)?.takeIf { !it.deactivated } ?: throw Fail(404, "User not found")
    private fun Req.broadcast() = Store.broadcasts[p("id")]?.takeIf { !it.deleted } ?: throw Fail(404, "Broadcast not found")
    private fun Req.owned() = broadcast().also { if (it.ownerId != me.id) throw Fail(403, "Not your broadcast") }
    private fun Req.fileUrl(name: String) = raw.requestUrl!!.resolve("/files/$name").toString()
    private fun Req.token() = raw.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
    private fun check(ok: Boolean, message: String, code: Int = 400) { if (!ok) throw Fail(code, message) }

    // ---- users and sessions ------------------------------------------------------------------

    private fun Req.login(): Any {
        val guestId = fOr("guestID")
        val number = phone(fOr("phoneNumber"))
        val existing: UserRec?
        val u: UserRec
        if (fOr("skipCode") == "true" && number.isEmpty()) {
            existing = Store.user(guestId)?.takeIf { it.guest && !it.deactivated }
            u = existing ?: UserRec(Store.newId("u"), "guest").apply { fullName = "Guest" }
        } else {
            check(Store.phoneTokens[f("authToken")] == number, "Phone number not verified", 403)
            existing = Store.byPhone(number)
            u = existing ?: (Store.user(guestId)?.takeIf { it.guest } ?: UserRec(Store.newId("u"), "normal"))
                .apply { level = "normal"; phone = number; fullName = fOr("fullName").ifEmpty { fullName.takeIf { it != "Guest" } ?: "" } }
        }
        // an email on file not yet confirmed: the login waits for the code sent there (skipping it goes on without)
        val email = u.email.takeIf { it.isNotEmpty() && !u.emailConfirmed && fOr("skipCode") != "true" }
        val emailCode = fOr("emailCode")
        // The code is not emailed to the address: it goes only to Store.outbox.
        if (email != null && emailCode.isEmpty()) Store.emailCodes[email] = newCode().also { Store.outbox += email to it }
        if (email != null && Store.emailCodes[email] != emailCode) return mapOf("firebaseToken" to "", "sinchToken" to "", "token" to "",
            "emailHint" to email.replace(Regex("(?<=^.)[^@]*"), "***"), "user" to Store.userJson(u), "returningUser" to true,
            "emailVerificationRequired" to emailCode.isEmpty(), "emailVerificationRetry" to emailCode.isNotEmpty(), "twilioToken" to "") + ok()
        if (email != null) { Store.emailCodes.remove(email); u.emailConfirmed = true }
        u.deviceId = fOr("deviceId", u.deviceId)
        listOf("campaignSource", "campaignMedium", "campaignName", "campaignTerm", "campaignContent", "referredBy")
            .associateWith { fOr(it) }.filterValues { it.isNotEmpty() }.takeIf { it.isNotEmpty() }?.let { u.attribution = it }
        if (u.countryCode.isEmpty()) u.countryCode = fOr("countryCode")
        users[u.id] = u
        ChatTree.user(u)
        // The firebaseToken here is the user's id itself, where Firebase Auth's
        // signInWithCustomToken takes a custom token, which is a JWT signed with a service account
        // key.
        return mapOf("firebaseToken" to u.id, "sinchToken" to "", "token" to Store.newSession(u), "emailHint" to null,
            "user" to Store.userJson(u), "returningUser" to (existing != null), "emailVerificationRequired" to false,
            "emailVerificationRetry" to false, "twilioToken" to Store.twilioToken(u)) + ok()
    }

    private fun newCode() = (1000 + java.util.Random().nextInt(9000)).toString()

    private fun Req.sendCode(): Map<String, Any?> {
        val number = phone(f("phoneNumber"))
        check(number.length >= 6 && number.all { it.isDigit() }, "Invalid phone number")
        val code = newCode()
        Store.phoneCodes[number] = code
        // The code is not sent to the phone by SMS: it goes only to Store.outbox.
        Store.outbox += number to code
        return ok()
    }

    private fun Req.updateUser(body: JsonObject): Any {
        val u = member
        fun s(k: String) = body.get(k)?.takeIf { it.isJsonPrimitive }?.asString
        fun idText(k: String) = body.get(k)?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            mapOf("_id" to (it.get("_id")?.asString ?: ""), "text" to (it.get("text")?.asString ?: ""))
        }
        fun rate(k: String, r: Rate) = body.get(k)?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            Rate(it.get("enabled")?.asBoolean ?: r.enabled, it.get("rate")?.asFloat ?: r.rate).also { n -> check(n.rate >= 0, "Invalid rate") }
        } ?: r
        s("bralelia_id")?.takeIf { it.isNotEmpty() && it != u.braleliaId }?.let {
            check(validHandle(it) && Store.byHandle(it) == null, "Bralelia ID not available")
            u.braleliaId = it
        }
        s("full_name")?.let { u.fullName = it.trim() }
        s("email")?.let { check(it.isEmpty() || '@' in it, "Invalid email"); if (it != u.email) u.emailConfirmed = false; u.email = it }
        s("about")?.let { u.about = it }; s("headline")?.let { u.headline = it }
        s("profile_picture")?.let { u.profilePicture = it }; s("gender_id")?.let { u.genderId = it }
        s("country_code")?.let { u.countryCode = it }; s("country_name")?.let { u.countryName = it }
        s("currency")?.takeIf { it.isNotEmpty() }?.let { u.currency = it }
        body.get("languages")?.takeIf { it.isJsonArray }?.let { a -> u.languages = a.asJsonArray.map { it.asString }.toMutableList() }
        idText("profession")?.let { u.profession = it }; idText("speciality")?.let { u.speciality = it }
        idText("personal_clients")?.let { u.personalClients = it }
        u.voice = rate("voice", u.voice); u.video = rate("video", u.video); u.chat = rate("chat", u.chat)
        body.get("isExpert")?.takeIf { it.isJsonPrimitive }?.asBoolean?.let { u.isExpert = it }
        val complete = u.fullName.isNotEmpty() && u.braleliaId.isNotEmpty() && (!u.isExpert || u.profession["_id"] != "")
        u.initialProfileCompletion = complete && !u.profileCompleted
        u.profileCompleted = complete
        ChatTree.user(u)
        return profile(u, u) + mapOf("token" to token())
    }

    private fun validHandle(s: String) = Regex("[a-z0-9._]{3,20}").matches(s)

    private fun profile(u: UserRec, viewer: UserRec?) =
        mapOf("components" to Store.profileComponents(u, viewer), "extraData" to Store.extraData(u, viewer)) + ok()

    private fun Req.connections(): Any {
        val u = member
        val ids = fl("connections[]")
        ids.forEach { target(it) }
        when (f("action").toIntOrNull()) {
            4 -> ids.filter { it != u.id }.forEach { u.following += it }
            -4 -> u.following.removeAll(ids.toSet())
            3 -> ids.filter { it != u.id }.forEach { u.blocked += it; u.following -= it; users[it]?.following?.remove(u.id) }
            -3 -> u.blocked.removeAll(ids.toSet())
            else -> throw Fail(400, "Unknown action")
        }
        return ok()
    }

    private fun Req.seeAll(): Any {
        val u = user
        val type = q("type").orEmpty()
        val items: List<Map<String, Any?>> = when (type) {
            "FOLLOWED_USERS" -> me.following.mapNotNull { users[it] }.map { Store.personItem(it, type, true, "Follow", "Unfollow", 1002) }
            "BLOCKED_USERS" -> me.blocked.mapNotNull { users[it] }.map { Store.personItem(it, type, true, "Block", "Unblock", 1007) }
            "BROADCASTERS_USERS" -> users.values.filter { it.isBroadcaster && it.id != u?.id && !it.deactivated }
                .map { Store.personItem(it, type, u?.following?.contains(it.id) == true, "Follow", "Unfollow", 1002) }
            "experts" -> users.values.filter { it.isExpert && !it.guest && it.id != u?.id && !it.deactivated }.map { Store.standardItem(it) }
            "live", "upcoming", "recorded" -> listed(type, u).map { banner(it, u) }
            "saved" -> listed(type, me).map { banner(it, u) }
            else -> throw Fail(404, "Unknown list $type")
        }
        return mapOf("components" to items.page(skip())) + ok()
    }

    private fun feed(u: UserRec?) = Store.broadcasts.values.filter { Store.visible(it, u) }.sortedBy { it.date }

    /** The broadcasts of a see-all list (live, upcoming, recorded, saved) that [u] sees. */
    private fun listed(type: String, u: UserRec?) = feed(u).filter {
        when (type) { "live" -> it.live; "upcoming" -> !it.live && it.startedDate < 0 && !it.preRecorded
            "saved" -> u != null && u.id in it.bookmarks; else -> it.preRecorded || it.endedDate > 0 }
    }

    /** The feed: the ads of broadcasts with a video, then a section per list that has something, each opening its see-all list. */
    private fun feedSections(u: UserRec?): List<Map<String, Any?>> {
        val lists = listOf("live" to "Live now", "upcoming" to "Upcoming", "recorded" to "Recorded", "saved" to "Saved")
            .map { (type, title) -> Triple(type, title, listed(type, u).map { Store.broadcastItem(it) }) } +
            Triple("FOLLOWED_USERS", "Following", u?.following.orEmpty().mapNotNull { users[it] }.map {
                mapOf("id" to it.id, "title" to it.fullName, "subtitle" to it.profession["text"], "image" to it.profilePicture,
                    "link" to "bralelia://activity/profile/${it.id}", "dimension" to "circle") })
        return feed(u).filter { it.adsEnabled && it.video.isNotEmpty() }.map { Store.adBanner(it) } +
            lists.filter { it.third.isNotEmpty() }.map { (type, title, items) -> Store.section(title, type, items.page(0)) }
    }

    /** The details screen: banner, the owner's go-live (1003) and delete (1008) timed buttons or a buyer's buy button (1001), about. */
    private fun details(b: Broadcast, u: UserRec?): List<Any?> {
        fun timed(a: Int, t: String, date: Long, link: String) =
            component("timedButton", mapOf("data" to mapOf("id" to "$a-${b.id}", "title" to t, "date" to date, "action" to a, "deepLink" to link)))
        val buttons = when {
            u?.id == b.ownerId -> listOfNotNull(if (!b.preRecorded && b.endedDate < 0)
                timed(1003, "Go live", b.date, "bralelia://activity/broadcasts/${b.id}/live") else null, timed(1008, "Delete", 0, ""))
            b.cost > 0 && u?.id !in b.buyers -> listOf(component("bannerButton", mapOf("data" to mapOf("id" to "buy-${b.id}",
                "title" to "Buy access", "subtitle" to "%.2f".format(b.cost), "action" to 1001))))
            else -> emptyList()
        }
        return listOf(banner(b, u)) + buttons + (if (b.description.isNotEmpty())
            listOf(component("text", mapOf("title" to "About", "data" to b.description))) else emptyList())
    }

    private fun Req.freeConsultation(): Any {
        val u = member
        val expert = target(p("id"))
        check(expert.isExpert && expert.id != u.id && expert.freeIntroSeconds > 0, "No free consultation offered")
        check(Store.consultations.none { it.clientId == u.id && it.expertId == expert.id }, "Already requested", 409)
        check(u.freeTimer.current > 0, "No free consultation requests left")
        u.freeTimer.current -= 1
        if (u.freeTimer.refillTime == 0L) u.freeTimer.refillTime = System.currentTimeMillis() + 24 * 3600_000L
        val c = Consultation(Store.newId("fc"), u.id, expert.id, expert.freeIntroSeconds).also { Store.consultations += it }
        Store.notify(expert.id, 1, u.fullName, "asks for a free intro consultation", "freeConsultation",
            "bralelia://activity/profile/${u.id}", c.id, listOf(
                mapOf("_id" to "accept", "action" to 0, "value" to c.id, "text" to "Accept"),
                mapOf("_id" to "decline", "action" to 2, "value" to c.id, "text" to "Decline")))
        return mapOf("consultationRequests" to mapOf("refillTime" to u.freeTimer.refillTime, "max" to u.freeTimer.max,
            "current" to u.freeTimer.current, "step" to u.freeTimer.step, "description" to u.freeTimer.description)) + ok()
    }

    private fun Req.notificationAction(): Any {
        val u = member
        val c = Store.consultations.firstOrNull { it.id == q("param") } ?: throw Fail(404, "Request not found")
        check(c.expertId == u.id, "Not your request", 403)
        check(c.state == "pending", "Request already answered", 409)
        c.state = when (p("type")) { "0", "1" -> "accepted"; "2" -> "declined"; else -> throw Fail(400, "Unknown action") }
        Store.notify(c.clientId, 0, u.fullName, "${c.state} your free intro request", "freeConsultation/${c.state}",
            if (c.state == "accepted") "bralelia://activity/call/voice/${u.id}" else "bralelia://activity/profile/${u.id}")
        return ok()
    }

    private fun notes(u: UserRec, requests: Boolean, req: Req): Any {
        val max = req.q("maxDate")?.toLongOrNull() ?: 0L
        val list = Store.notes.filter { it.userId == u.id && (it.section == 1) == requests && (max <= 0 || it.date <= max) }
            .sortedByDescending { it.date }.page(req.skip())
        if (req.skip() == 0) u.badges[if (requests) "consultations" else "tips"] = 0
        return mapOf("forceRefresh" to false, "notifications" to list.map {
            mapOf("_id" to it.id, "title" to it.title, "buttons" to it.buttons, "icon" to (users[it.requestId.let { r ->
                Store.consultations.firstOrNull { c -> c.id == r }?.clientId ?: "" }]?.profilePicture ?: ""), "image" to "",
                "section" to it.section, "subtitle" to it.type, "text" to it.text, "link" to it.link, "type" to it.type,
                "requestId" to it.requestId, "date" to it.date, "read" to it.read, "spanSize" to 6,
                "fullWidth" to true, "fullHeight" to false)
        }) + ok()
    }

    // ---- chat and calls ------------------------------------------------------------------------

    private fun Req.sendMessage(): Any {
        val u = member
        check((j("senderId") ?: j("sender_id"))?.asString == u.id, "Sender mismatch", 403)
        val other = target((j("receiverId") ?: j("recipient_id"))?.asString.orEmpty())
        check(u.id !in other.blocked, "You can't message this user", 403)
        val type = js("type", "plain/text")
        check(type in listOf("plain/text", "image", "voice/message") && js("message").isNotEmpty(), "Empty message")
        val key = ChatTree.key(u.id, other.id)
        val now = System.currentTimeMillis()
        val localTime = (j("localTimeMs") ?: j("time_stamp_ms"))?.asLong
        if (Store.openChats[key] == null) {
            check(other.chat.enabled, "Chat is disabled")
            val price = (j("expectedPrice") ?: j("expected_price"))?.asFloat ?: 0f
            check(price == other.chat.rate || !other.isExpert, "The chat price has changed", 409)
            val cost = if (other.isExpert) other.chat.rate.toDouble() else 0.0
            check(u.credits >= cost, "Not enough credits", 402)
            Store.openChats[key] = u.id to cost
            ChatTree.item(key, u, other, "info/init", "", now - 1, localTime ?: now, cost.toInt())
        }
        ChatTree.item(key, u, other, type, js("message"), now, localTime ?: now, -1)
        other.badges["chats"] = (other.badges["chats"] ?: 0) + 1
        return ok()
    }

    private fun Req.endMessage(): Any {
        val u = member
        val key = js("convId")
        val ids = key.split("_")
        check(u.id in ids && ids.size == 2, "Not your conversation", 403)
        val (opener, cost) = Store.openChats[key] ?: throw Fail(409, "No open question")
        val status = js("status")
        check(status == "answer" || status == "cancel", "Unknown status")
        val other = users[ids.first { it != u.id }] ?: throw Fail(404, "User not found")
        if (status == "answer" && cost > 0) {
            val client = users[opener]!!; val expert = users[ids.first { it != opener }]!!
            client.credits -= cost; expert.credits += cost; expert.cashable += cost
            Store.log(client, 0, "chat", -cost, "Chat with ${expert.fullName}")
            Store.log(expert, 1, "chat", cost, "Chat with ${client.fullName}")
        }
        Store.openChats.remove(key)
        val now = System.currentTimeMillis()
        ChatTree.item(key, u, other, if (status == "answer") "info/close" else "info/cancel", "", now,
            j("localTimeMs")?.asLong ?: now, cost.toInt())
        return ok()
    }

    private fun Req.keepAlive(): Any {
        val u = member
        // the app sends its own id as "user": the other side is then whom its last call token was for
        val other = target(f("user").takeIf { it != u.id } ?: callTargets[u.id] ?: f("user"))
        val id = f("callid")
        val type = if (fOr("type", "voice").startsWith("video")) "video/call" else "voice/call"   // the app sends "voice" / "video"
        val call = Store.calls[id] ?: run {
            check(fOr("callinit") == "true", "Unknown call", 404)
            val rate = (if (type == "video/call") other.video else other.voice).rate.takeIf { other.isExpert } ?: 0f
            Call(id, u.id, other.id, type, rate).also { c ->
                c.freeSeconds = Store.acceptedIntro(u.id, other.id)?.seconds ?: 0
                Store.calls[id] = c
            }
        }
        check(u.id == call.callerId || u.id == call.targetId, "Not your call", 403)
        val caller = users[call.callerId]!!; val callee = users[call.targetId]!!
        if (!call.done) {
            call.duration = maxOf(call.duration, fOr("duration", "0").toIntOrNull() ?: 0)
            call.cost = maxOf(0, call.duration - call.freeSeconds) / 60.0 * call.rate
        }
        if (fOr("calldone") == "true" && !call.done) {
            call.done = true
            Store.acceptedIntro(caller.id, callee.id)
                ?.let { if (call.duration > 0) it.state = "used" }
            if (call.cost > 0) {
                caller.credits -= call.cost; callee.credits += call.cost; callee.cashable += call.cost
                Store.log(caller, 0, type, -call.cost, "Call with ${callee.fullName}")
                Store.log(callee, 1, type, call.cost, "Call with ${caller.fullName}")
            }
            val missed = call.duration == 0 && fOr("sendMissedCall") == "true"
            if (missed) callee.badges[if (type == "video/call") "video" else "voice"] = (callee.badges[if (type == "video/call") "video" else "voice"] ?: 0) + 1
            ChatTree.recentCall(call, missed, fOr("callFailure") == "true")
        }
        val maxDuration = if (call.done) 0 else if (call.rate > 0) call.freeSeconds + (caller.credits / call.rate * 60).toInt() else 3600
        return mapOf("maxDuration" to maxDuration, "duration" to call.duration, "canRate" to (call.done && call.duration > 0),
            "totalCost" to call.cost, "credits" to caller.credits, "freeSeconds" to call.freeSeconds) + ok()
    }

    private val callTargets = mutableMapOf<String, String>()

    private fun Req.callToken(video: Boolean): Any {
        val u = member
        val other = target(f("target"))
        val price = f("expectedPrice").toFloatOrNull() ?: 0f
        val r = if (video) other.video else other.voice
        val status = when {
            price < 0 -> 200                                 // the callee answering an incoming call
            !r.enabled || u.id in other.blocked -> 403
            other.isExpert && price > 0 && price != r.rate -> 409  // the rate changed since the app read it (0: not read yet)
            other.isExpert && r.rate > 0 && u.credits < r.rate && Store.acceptedIntro(u.id, other.id) == null -> 402
            else -> 200
        }
        val room = ChatTree.key(u.id, other.id)
        if (price >= 0) callTargets[u.id] = other.id
        return mapOf("twilioToken" to if (status == 200) Store.twilioToken(u) else "", "status" to status,
            "roomid" to if (status == 200) room else "", "roomname" to if (status == 200) "room-$room" else "") + ok()
    }

    // ---- broadcasts ----------------------------------------------------------------------------

    private fun Req.saveBroadcast(b: Broadcast): Broadcast {
        b.title = f("title").trim(); b.description = fOr("description"); b.keywords = fOr("keywords")
        b.image = fOr("image"); b.video = fOr("video"); b.preRecorded = fOr("preRecorded") == "true"
        b.date = f("date").toLongOrNull() ?: throw Fail(400, "Invalid date")
        b.minuteCost = f("minuteCost").toFloatOrNull() ?: throw Fail(400, "Invalid cost")
        b.duration = f("duration").toLongOrNull() ?: throw Fail(400, "Invalid duration")
        b.adsEnabled = fOr("adsEnabled") == "true"
        b.reminders = fl("reminders[]").mapNotNull { it.toLongOrNull() }
        form["supportCommunity"]?.let { b.supportCommunity = it.first() == "true" }
        check(b.title.isNotEmpty(), "Title is required")
        check(b.duration > 0 && b.minuteCost >= 0, "Invalid duration or cost")
        check(!b.preRecorded || b.video.isNotEmpty(), "A recorded broadcast needs a video")
        return b
    }

    private fun Req.buy(inApp: List<JsonObject>?): Any {
        val u = member
        val b = broadcast()
        val product = "broadcast.tier.${ceil(b.cost).toInt()}"
        val has = u.id == b.ownerId || u.id in b.buyers || b.cost <= 0
        var eligible = has || u.credits >= b.cost
        if (!has) when {
            inApp != null -> {
                check(inApp.any { it.get("productId")?.asString == product && PlayPurchases.redeem(product, it.get("purchaseToken")?.asString.orEmpty()) },
                    "Purchase could not be verified", 402)
                b.buyers += u.id; eligible = true
            }
            fOr("checkEligibility") != "true" -> {
                check(u.credits >= b.cost, "Not enough credits", 402)
                u.credits -= b.cost; b.buyers += u.id
                users[b.ownerId]?.let { it.credits += b.cost; it.cashable += b.cost; b.earned += b.cost; Store.log(it, 1, "broadcast", b.cost, b.title) }
                Store.log(u, 0, "broadcast", -b.cost, b.title)
            }
        }
        return mapOf("components" to details(b, u), "eligible" to eligible, "buyCost" to if (has) 0.0 else b.cost.toDouble(),
            "purchaseProduct" to if (eligible) "" else product) + ok()
    }

    private fun Req.search(): Any {
        val input = f("input").trim().lowercase()
        if (form.containsKey("save")) { Store.searches += (user?.id ?: "") to input; return ok() }
        val u = user
        val people = users.values.filter { !it.guest && !it.deactivated && it.id != u?.id && it.id !in (u?.blocked ?: emptySet<String>()) }
        val found: List<Map<String, Any?>> = when (f("type")) {
            "fullname" -> people.filter { input in it.fullName.lowercase() }.map { Store.standardItem(it) }
            "fiblerid" -> people.filter { it.braleliaId.startsWith(input) }.map { Store.standardItem(it) }
            "topic" -> feed(u).filter { b -> listOf(b.title, b.keywords, b.description).any { input in it.lowercase() } }.map { banner(it, u) }
            else -> throw Fail(400, "Unknown search type")
        }
        return mapOf("components" to found.page(skip())) + ok()
    }

    private fun Req.pickerData(): Any {
        val key = q("key").orEmpty()
        val input = q("input").orEmpty().lowercase()
        val all: List<Pair<String, String>> = when (q("type")) {
            "professions" -> Store.professions.map { it.first to it.second }
            "specialities" -> Store.professions.firstOrNull { it.first == key }?.third ?: throw Fail(404, "Unknown profession")
            "personal_clients" -> Store.personalClients
            "languages" -> Store.languages
            else -> throw Fail(400, "Unknown picker")
        }
        return mapOf("results" to all.filter { input in it.second.lowercase() }.map { mapOf("_id" to it.first, "text" to it.second) }) + ok()
    }

    // ---- finances ------------------------------------------------------------------------------

    private fun coinsEntity(u: UserRec, popup: String) = mapOf("minCoinsRequiredMessage" to "You need at least ${Store.MIN_COINS.toInt()} coins",
        "availableBraleliaCoins" to u.coins, "minCoinsRequired" to Store.MIN_COINS, "braleliaCoinRate" to Store.COIN_RATE, "popupMessage" to popup)

    private fun Req.deposit(amount: Double, method: String): Any {
        val u = member
        check(amount > 0, "Invalid amount")
        val provider = paymentProviders().firstOrNull { it["_id"] == method } ?: throw Fail(400, "Unknown payment method")
        val order = Store.newId("order")
        Store.deposits[order] = u.id to amount
        val binance = provider["handler"] == "function"
        // The prepayId here is this server's own order id and the merchantId a fixed name, where
        // in Binance Pay the prepayId is the one Binance returns when it creates the order.
        return mapOf("isLink" to !binance, "isFunction" to binance,
            "extraParams" to StandinServer.gson.toJson(mapOf("prepayId" to order, "merchantId" to "standin", "timestamp" to System.currentTimeMillis())),
            "disclaimer" to "You will be charged %.2f %s".format(amount, u.currency),
            "message" to if (binance) "binance" else fileUrl("").removeSuffix("/files/").let { base ->
                // the checkout page, carrying the addresses it returns to as a gateway's page does
                "$base/v2/deposits/checkout/$order?successUrl=" + URLEncoder.encode("$base/v2/deposits/success", "UTF-8") +
                    "&cancelUrl=" + URLEncoder.encode("$base/v2/deposits/cancel", "UTF-8") })
    }

    private fun paymentProviders() = listOf(
        mapOf("_id" to "gpay", "title" to "Google Play", "providerName" to "in-app-android", "handler" to "inapp",
            "products" to Store.creditProducts.keys.toList(), "amounts" to Store.creditProducts.values.map { it.toInt() }, "currencies" to listOf("USD")),
        mapOf("_id" to "binance", "title" to "Binance Pay", "providerName" to "binance", "handler" to "function",
            "amounts" to listOf(10, 25, 50), "currencies" to listOf("USDT")),
        mapOf("_id" to "card", "title" to "Card", "providerName" to "zbooni", "handler" to "link",
            "amounts" to listOf(10, 25, 50), "currencies" to listOf("USD")))

    /** Credits deposits whose order the payment provider settled (none, unless a test's own call says so). */
    private fun settle(u: UserRec): Double = Store.deposits.filter { it.value.first == u.id && PaidOrders.isPaid(it.key) }.entries
        .sumOf { (order, v) -> Store.deposits.remove(order); u.credits += v.second; Store.log(u, 0, "deposit", v.second, "Deposit"); v.second }

    private fun Req.buyItem(product: String, checkOnly: Boolean, inApp: List<JsonObject>?, price: Double, grant: () -> Unit): Boolean {
        val u = member
        return when {
            inApp != null -> {
                check(inApp.any { it.get("productId")?.asString == product && PlayPurchases.redeem(product, it.get("purchaseToken")?.asString.orEmpty()) },
                    "Purchase could not be verified", 402)
                grant(); true
            }
            checkOnly -> u.credits >= price
            else -> {
                check(u.credits >= price, "Not enough credits", 402)
                u.credits -= price; Store.log(u, 0, product, -price, product); grant(); true
            }
        }
    }

    /** Option 1 (a bank transfer) needs every bank field and a birthdate; any other option a 9-character Binance ID. */
    private fun payoutAccountComplete(bank: Map<String, Any?>) =
        if ((bank["cashoutOptions"] as? Int ?: 1) == 1) bankFields.all { bank[it]?.toString().orEmpty().isNotBlank() } &&
            ((bank["birthdate"] as? Number)?.toLong() ?: 0L) > 0
        else bank["binanceID"]?.toString()?.length == 9

    private fun Req.inAppList(name: String) = j(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }

    // ---- the table -----------------------------------------------------------------------------

    val table: List<Route> = listOf(
        // AuthenticationApi
        // the code token reaches the device by the codeToken push (Store.codeTokens holds it for whoever plays it)
        Route("POST", "auth/requestToken") { sendCode().also { Store.codeTokens[Store.newId("ct")] = phone(f("phoneNumber")) } },
        Route("POST", "verify/number") {
            check(Store.codeTokens[f("token")] == phone(f("phoneNumber")), "Unknown code token", 403)
            sendCode(); mapOf("result" to true) + ok()
        },
        Route("POST", "verify/code") {
            val number = phone(f("phoneNumber"))
            check(Store.phoneCodes[number] == f("code"), "Wrong code")
            Store.phoneCodes.remove(number)
            mapOf("token" to Store.newId("pt").also { Store.phoneTokens[it] = number }) + ok()
        },
        Route("POST", "auth/number-filled") {
            mapOf("status" to if (Store.byPhone(phone(f("phoneNumber"))) != null) 1 else 0) + ok()
        },
        Route("POST", "auth/login") { login() },
        // a new Firebase custom token for the session's user (the splash signs in to Firebase with it)
        Route("POST", "refreshToken") { mapOf("status" to 1, "token" to me.id) + ok() },
        Route("POST", "auth/refreshTwToken") { mapOf("status" to 1, "twilioToken" to Store.twilioToken(me)) + ok() },
        Route("POST", "firebaseToken") { me.regToken = f("regToken"); ok() },
        Route("POST", "suggest/braleliaId") {
            val wanted = f("braleliaId").lowercase()
            val base = fOr("fullName").lowercase().split(' ').filter { it.isNotEmpty() }.joinToString(".").filter { it.isLetterOrDigit() || it == '.' }
                .ifEmpty { "user" }
            val free = { s: String -> validHandle(s) && (Store.byHandle(s)?.let { it.id == user?.id } ?: true) }
            mapOf("valid" to free(wanted), "suggestions" to (listOf(base) + (1..20).map { "$base$it" }).filter(free).take(3)) + ok()
        },
        Route("PUT", "auth/number") {
            val u = member
            val number = phone(f("phoneNumber"))
            check(Store.phoneTokens[f("authToken")] == number, "Phone number not verified", 403)
            val taken = Store.byPhone(number)?.let { it.id != u.id } ?: false
            val warn = taken && fOr("checkEligibility") != "false"
            if (!warn) { u.phone = number; Store.phoneTokens.remove(f("authToken")) }
            mapOf("firebaseToken" to u.id, "message" to if (warn) "This number belongs to another account" else "")
        },
        Route("POST", "me/deactivate") {
            val u = me
            u.deactivated = true
            Store.sessions.values.removeAll { it == u.id }
            ok()
        },

        // CommonApi, UserApi (and the legacy PUT users / reviews)
        Route("GET", "apiString") {
            val key = q("key")
            // how to make money is for verified experts: anyone else gets a blank text, and the screen keeps its own choices
            val text = Store.strings[key] ?: throw Fail(404, "No string")
            mapOf("text" to if (key == "HOW_TO_MAKE_MONEY" && user?.level != "verified") "" else text) + ok()
        },
        Route("GET", "support") { mapOf("supportUser" to Store.randomUser(Store.supportUser)) + ok() },
        Route("GET", "viewMore/") { seeAll() },
        Route("PUT", "users") { updateUser(j("user")?.asJsonObject ?: throw Fail(400, "Missing user")) },
        Route("POST", "reviews/rate") {
            val u = member
            check(f("senderId") == u.id, "Sender mismatch", 403)
            val receiver = target(f("receiverId"))
            val rate = f("rate").toFloatOrNull() ?: 0f
            check(rate in 1f..5f, "Rate from 1 to 5")
            val callId = f("callid")
            val known = Store.calls[callId]?.let { setOf(it.callerId, it.targetId) == setOf(u.id, receiver.id) && it.done }
                ?: (callId == ChatTree.key(u.id, receiver.id))
            check(known, "Nothing to rate")
            check(Store.reviews.none { it.callId == callId && it.senderId == u.id }, "Already rated", 409)
            Store.reviews += Review(Store.newId("r"), callId, u.id, receiver.id, fOr("comment"), fOr("type"), rate, System.currentTimeMillis())
            Store.notify(receiver.id, 0, u.fullName, "rated you ${rate.toInt()} stars", "review", "bralelia://activity/reviews/${receiver.id}")
            ok()
        },
        Route("POST", "poke") {
            val u = member
            val to = target(f("userId"))
            check(u.id !in to.blocked, "You can't poke this user", 403)
            Store.notify(to.id, 0, u.fullName, "poked you", "poke", "bralelia://activity/profile/${u.id}")
            mapOf("voice" to "RecentVoice", "video" to "RecentVideo")[fOr("recentType")]?.let { ChatTree.poked(it, u.id, fOr("callId")) }
            ok()
        },
        Route("GET", "me/profile/badges") { mapOf("badges" to me.badges) },
        Route("POST", "me/reset/badges") {
            val u = me
            val type = f("type")
            check(type in u.badges, "Unknown badge")
            u.badges[type] = f("badgeValue").toIntOrNull() ?: 0
            mapOf("badges" to u.badges)
        },
        Route("GET", "experts/schedule") {
            val expert = target(q("expertid").orEmpty())
            mapOf("schedule" to expert.schedule.map { it + ("viewOnly" to (user?.id != expert.id)) }) + ok()
        },
        Route("POST", "experts/schedule") {
            val u = member
            val days = j("schedule")?.asJsonArray?.map { it.asJsonObject } ?: throw Fail(400, "Missing schedule")
            u.schedule = days.map { d ->
                val from = d.get("fromTime")?.asLong ?: 0L; val to = d.get("toTime")?.asLong ?: 0L
                val on = d.get("enabled")?.asBoolean ?: false
                check(!on || to == 0L || from < to, "Invalid time range") // an end not set yet (0) takes any start
                mapOf("title" to (d.get("title")?.asString ?: ""), "day" to (d.get("day")?.asInt ?: 0), "enabled" to on,
                    "fromTime" to from, "toTime" to to, "viewOnly" to false)
            }
            ok()
        },
        Route("POST", "connections") { connections() },
        Route("PUT", "status/{status}") { me.status = p("status").toIntOrNull() ?: throw Fail(400, "Invalid status"); ok() },
        Route("POST", "users/{id}/freeConsultation") { freeConsultation() },
        Route("POST", "communities/{id}/donate") {
            val u = member
            val ngo = target(p("id")).takeIf { it.level == "ngo" } ?: throw Fail(404, "Community not found")
            val amount = f("amount").toDoubleOrNull() ?: 0.0
            check(amount > 0, "Invalid amount")
            check(u.credits >= amount, "Not enough credits", 402)
            u.credits -= amount; ngo.credits += amount
            Store.log(u, 0, "donation", -amount, "Donation to ${ngo.fullName}")
            ok()
        },
        Route("GET", "reviews/{id}/{type}/{skip}") {
            val u = target(p("id"))
            val type = p("type") // the app's tabs: received, made, or all for both
            val list = Store.reviews.filter { (type != "made" && it.receiverId == u.id) || (type != "received" && it.senderId == u.id) }
                .sortedByDescending { it.createdAt }
            val skip = p("skip").toIntOrNull() ?: 0
            // "all" is both tabs' first page; each tab keeps skip as the offset into its own list
            val mine = list.partition { it.receiverId == u.id }.toList().map { it.page(skip) }
            val page = if (type == "all") mine.flatten() else list.page(skip)
            mapOf("reviews" to page.map { r ->
                val to = Store.users[r.receiverId]
                Store.reviewModel(r) + mapOf("receiver" to mapOf("full_name" to to?.fullName, "_id" to r.receiverId, "level" to to?.level,
                    "profile_picture" to to?.profilePicture))
            }, "skip" to skip + if (type == "all") mine.maxOf { it.size } else page.size)
        },

        // UploadApi (and the legacy upload), gallery (ApiServiceInterface)
        Route("POST", "upload") {
            me
            check(parts.isNotEmpty(), "No file")
            val urls = parts.map { (name, type, bytes) ->
                val stored = Store.newId("f") + "-" + name.replace(Regex("[^A-Za-z0-9._-]"), "_")
                Store.files[stored] = type to bytes
                fileUrl(stored)
            }
            mapOf("status" to 1, "downloadUrl" to urls.first(), "downloadUrls" to urls)
        },
        Route("POST", "gallery") {
            val u = member
            val item = j("item")?.asJsonObject ?: throw Fail(400, "Missing item")
            val url = item.get("url")?.asString.orEmpty()
            check(url.substringAfterLast("/files/", "") in Store.files, "Upload the photo first")
            val g = GalleryItem(Store.newId("g"), u.id, url, item.get("description")?.asString.orEmpty(), System.currentTimeMillis())
            Store.gallery += g
            mapOf("message" to "", "item" to mapOf("_id" to g.id, "url" to g.url, "description" to g.description, "date" to g.date))
        },
        Route("GET", "gallery") {
            val owner = target(q("userId").orEmpty())
            mapOf("gallery" to Store.gallery.filter { it.userId == owner.id }.sortedByDescending { it.date }.page(skip())
                .map { mapOf("_id" to it.id, "url" to it.url, "description" to it.description, "date" to it.date) })
        },
        Route("PUT", "gallery/delete") {
            val g = Store.gallery.firstOrNull { it.id == f("id") } ?: throw Fail(404, "Photo not found")
            check(g.userId == me.id, "Not your photo", 403)
            Store.gallery.remove(g)
            mapOf("message" to "Deleted")
        },

        // SettingsApi
        Route("GET", "me/settings") {
            val u = me
            val type = q("type").orEmpty()
            val names = settingsCatalog[type] ?: throw Fail(404, "Unknown settings")
            mapOf("settingsVersion" to 1, "sections" to listOf(mapOf("key" to type, "name" to type.replaceFirstChar { it.uppercase() },
                "settings" to names.map { (n, label) -> mapOf("displayName" to label, "link" to "", "name" to n,
                    "settingType" to "switch", "summary" to "", "value" to (u.settings[n] ?: true)) }))) + ok()
        },
        Route("POST", "me/settings") {
            val u = me
            val name = js("name")
            check(settingsCatalog.values.flatten().any { it.first == name }, "Unknown setting")
            u.settings[name] = js("value").toBooleanStrictOrNull() ?: throw Fail(400, "Invalid value")
            ok()
        },

        // ChatApi (both), VoipApi
        Route("GET", "users/{id}/info/") { mapOf("userData" to Store.userData(target(p("id")))) + ok() },
        Route("POST", "message/send") { sendMessage() },
        Route("POST", "message/end") { endMessage() },
        Route("POST", "twilio/requestCallToken") { callToken(false) },
        Route("POST", "twilio/createroom") { callToken(true) },
        Route("POST", "keepAlive") { keepAlive() },
        Route("POST", "call") {
            val u = member
            val to = target(js("userId"))
            check(u.id !in to.blocked, "You can't call this user", 403)
            Store.notify(to.id, 0, u.fullName, "wants to talk to you", "call", "bralelia://activity/profile/${u.id}")
            ok()
        },
        Route("GET", "users/{id}/freeConsultation") {
            val c = Store.acceptedIntro(q("client"), q("provider"))
            check(user?.id == q("client") || user?.id == q("provider"), "Not your consultation", 403)
            mapOf("freeConsultation" to mapOf("canRequest" to false, "pending" to false, "type" to "seconds", "value" to (c?.seconds ?: 0))) + ok()
        },

        // FinancesApi
        Route("GET", "me/bankAccount") {
            // cashoutOptions (the server's to decide): 1 a bank transfer, any other a Binance ID
            me.bank ?: mapOf("residence" to "", "nationality" to "", "birthdate" to 0, "bankAccountIBAN" to "", "bankAccountBIC" to "",
                "fname" to "", "lname" to "", "addressLine" to "", "city" to "", "postalCode" to "", "binanceID" to "", "cashoutOptions" to 1)
        },
        Route("POST", "me/bankAccount") {
            val u = member
            val option = u.bank?.get("cashoutOptions") as? Int ?: 1   // the option served, not the one sent
            val bank = (bankFields + "binanceID").associateWith { js(it) } + mapOf("birthdate" to (j("birthdate")?.asLong ?: 0L), "cashoutOptions" to option)
            check(payoutAccountComplete(bank), if (option == 1) "Complete all bank fields" else "A Binance ID has 9 characters")
            u.bank = bank
            ok()
        },
        Route("GET", "braleliaCoins") { coinsEntity(me, "") },
        Route("POST", "braleliaCoins") {
            val u = member
            val n = j("coinsToConvert")?.asDouble ?: 0.0
            check(j("expectedRate")?.asFloat == Store.COIN_RATE, "The rate has changed", 409)
            check(n >= Store.MIN_COINS && n <= u.coins, "You need at least ${Store.MIN_COINS.toInt()} coins")
            val credits = n * Store.COIN_RATE
            u.coins -= n; u.credits += credits
            Store.log(u, 3, "coins/convert", credits, "Converted ${n.toInt()} coins")
            coinsEntity(u, "Converted ${n.toInt()} coins into %.2f credits".format(credits))
        },
        Route("GET", "earnings") {
            val u = member
            settle(u)
            // The app sends how far into its current month it is (days = day of month, hours, minutes, seconds).
            fun part(k: String) = q(k)?.toLongOrNull() ?: 0L
            val monthStart = System.currentTimeMillis() - 1000 * (maxOf(0L, part("days") - 1) * 86400 + part("hours") * 3600 +
                part("minutes") * 60 + part("seconds"))
            val earned = Store.logs.filter { it.userId == u.id && it.kind == 1 && it.date >= monthStart }.sumOf { it.amount }
            mapOf("components" to listOf(
                component("financesHeader", mapOf("spanSize" to 6, "data" to mapOf("balance" to u.credits, "creditsCashable" to u.cashable,
                    "creditsNonCashable" to (u.credits - u.cashable), "creditsPending" to u.pending, "availableBraleliaCoins" to u.coins))),
                component("text", mapOf("title" to "Earned this month", "data" to "%.2f".format(earned)))),
                "extraData" to mapOf("minWithdrawal" to MIN_CASHOUT, "maxWithdrawal" to u.cashable)) + ok()
        },
        Route("GET", "cashouts") {
            me
            mapOf("cashoutProviders" to cashoutProviders.map { (id, title) ->
                mapOf("_id" to id, "image" to "", "title" to title, "subtitle" to "Minimum $MIN_CASHOUT", "providerName" to id) }) + ok()
        },
        Route("POST", "cashouts") {
            val u = member
            val provider = js("providerName")
            val amount = j("amount")?.asDouble ?: 0.0
            check(cashoutProviders.any { it.first == provider }, "Unknown provider")
            // paid to the account saved for the served option, whichever provider was picked (or to a PayPal id sent)
            check(payoutAccountComplete(u.bank.orEmpty()) || provider == "paypal" && js("paypalId").isNotBlank(), "Missing payout account")
            check(amount >= MIN_CASHOUT && amount <= u.cashable, "Amount out of range")
            u.cashable -= amount; u.credits -= amount
            Store.logs += Log(Store.newId("l"), u.id, 2, "cashout/$provider", -amount, "Cashout to $provider", "pending")
            ok("Your cashout is being processed")
        },
        Route("POST", "/v2/deposits") { deposit(f("payment").toDoubleOrNull() ?: 0.0, f("depositId")) },
        Route("GET", "users/clear-pending-credits") { me.pending = 0.0; ok() },
        Route("POST", "/v2/deposits/byminutes") {
            val expert = target(f("expertId"))
            val minutes = f("minutes").toIntOrNull() ?: 0
            val rate = when (f("action")) { "chat" -> expert.chat; "video" -> expert.video; else -> expert.voice }.rate
            check(minutes > 0, "Invalid minutes")
            deposit(minutes * rate.toDouble(), f("depositId"))
        },
        Route("POST", "/v2/deposits/minutesoptions") {
            me
            val expert = target(js("expertId"))
            val rate = when (js("action")) { "chat" -> expert.chat; "video" -> expert.video; else -> expert.voice }.rate
            mapOf("components" to listOf(5, 10, 20, 30).map { m -> component("splitButton", mapOf("data" to mapOf(
                "leftText" to "$m min", "rightText" to "%.2f".format(m * rate), "minutes" to m, "topPadding" to 8))) }) + ok()
        },
        Route("POST", "/v2/deposits/in-app") {
            val u = member
            val credited = (inAppList("data") ?: emptyList()).mapNotNull { p ->
                val product = p.get("productId")?.asString.orEmpty()
                val amount = Store.creditProducts[product]
                if (amount != null && PlayPurchases.redeem(product, p.get("purchaseToken")?.asString.orEmpty())) product to amount else null
            }
            credited.forEach { (product, amount) -> u.credits += amount; Store.log(u, 0, "deposit", amount, product) }
            mapOf("success" to credited.isNotEmpty(), "credits" to u.credits, "productIds" to credited.map { it.first })
        },
        Route("POST", "/v2/deposits/zbooni") {
            val got = settle(member)
            ok(if (got > 0) "Deposit received" else "No payment received yet")
        },
        Route("POST", "/v2/deposits/binance-order-status") {
            val order = q("prepayId").orEmpty()
            val (owner, _) = Store.deposits[order] ?: throw Fail(404, "Unknown order")
            users[owner]?.let { settle(it) }
            mapOf("status" to if (PaidOrders.isPaid(order)) "success" else "unpaid")
        },
        Route("GET", "/v2/deposits/checkout/{id}") {
            val (_, amount) = Store.deposits[p("id")] ?: throw Fail(404, "Unknown order")
            mapOf("order" to p("id"), "amount" to amount, "status" to if (PaidOrders.isPaid(p("id"))) "paid" else "unpaid")
        },
        // For a deposit towards an expert's minutes, the methods that can pay by minutes (not in-app) name the expert.
        Route("GET", "/v2/deposits") { me; mapOf("paymentProviders" to paymentProviders().map { m -> if (m["handler"] == "inapp" ||
            q("expertid").isNullOrEmpty()) m else m + mapOf("expertID" to q("expertid"), "actionType" to q("actiontype")) }) + ok() },
        Route("GET", "logs/{id}") {
            val u = me
            val kind = p("id").toIntOrNull() ?: throw Fail(400, "Invalid log type")
            mapOf("logs" to Store.logs.filter { it.userId == u.id && it.kind == kind }.sortedByDescending { it.date }.page(skip()).map {
                mapOf("_id" to it.id, "duration" to it.duration, "amount" to it.amount, "status" to it.status,
                    "description" to it.description, "type" to it.type, "date" to it.date) }) + ok()
        },
        Route("GET", "coins/{type}") {
            me
            mapOf("components" to Store.coinBundles.map { c -> component("actionItem", mapOf("spanSize" to 2, "data" to mapOf(
                "id" to c.id, "action" to 1000, "title" to "${c.coins.toInt()} free intros", "subtitle" to "%.2f".format(c.price),
                "popupMessage" to "Buy ${c.coins.toInt()} free intros for %.2f credits?".format(c.price)))) }) + ok()
        },
        Route("POST", "coins") {
            val u = member
            val bundle = Store.coinBundles.firstOrNull { it.id == js("coinsBundleId") } ?: throw Fail(404, "Unknown bundle")
            val eligible = buyItem(bundle.product, j("checkEligibility")?.asBoolean == true, inAppList("inAppData"), bundle.price) {
                u.freeTimer.current += bundle.coins.toInt(); u.freeTimer.max = maxOf(u.freeTimer.max, u.freeTimer.current)
            }
            mapOf("eligible" to eligible, "purchaseProduct" to bundle.product)
        },
        Route("POST", "coins/unlock") {
            val u = member
            val coupon = js("coupon")   // a coupon the server holds unlocks for nothing
            if (coupon in Store.coupons) { u.unlocked = true; u.isExpert = true }
            val eligible = u.unlocked || coupon.isEmpty() && buyItem(Store.UNLOCK_PRODUCT, j("checkEligibility")?.asBoolean == true,
                inAppList("inAppData"), Store.UNLOCK_PRICE) { u.unlocked = true; u.isExpert = true }
            mapOf("eligible" to eligible, "purchaseProduct" to Store.UNLOCK_PRODUCT, "unlock" to u.unlocked, "popupMessage" to
                if (coupon.isNotEmpty() && !u.unlocked) "This coupon is not valid"
                else Store.strings.getValue("unlock_services").format("%.0f".format(Store.UNLOCK_PRICE)))
        },
        Route("GET", "/v2/deposits/disclaimer") {
            val u = me
            val amount = q("amount")?.toIntOrNull() ?: 0
            val products = q("productIds")?.split(",").orEmpty().mapNotNull { Store.creditProducts[it] }
            val provider = paymentProviders().firstOrNull { it["_id"] == q("depositId") }?.get("title") ?: "the selected provider"
            mapOf("disclaimer" to "You will be charged %.2f %s through %s.".format(if (products.isEmpty()) amount.toDouble() else products.sum(),
                q("currency") ?: u.currency, provider)) + ok()
        },

        // ExpertsApi
        Route("GET", "experts") {
            val u = user
            val wanted = listOfNotNull(q("campaignName"), q("campaignSource")).map { it.lowercase() }.filter { it.isNotEmpty() }
            val experts = users.values.filter { it.isExpert && !it.guest && !it.deactivated && it.id != u?.id && it.level != "support" }
                .sortedWith(compareByDescending<UserRec> { e -> wanted.any { it in e.profession["text"].orEmpty().lowercase() } }
                    .thenByDescending { Store.avg(it) })
            mapOf("experts" to experts.map { mapOf("id" to it.id, "name" to it.fullName, "picture" to it.profilePicture) }) + ok()
        },

        // LiveApi
        Route("GET", "broadcasts") {
            val u = user
            val list = when (q("type")) {
                null -> emptyList()   // the feed is its sections (feedSections)
                "inner" -> Store.broadcasts.values.filter { !it.deleted && it.ownerId == me.id }.sortedByDescending { it.date }
                "suggestions" -> feed(u).filter { it.ownerId != u?.id }.sortedByDescending { it.views }
                else -> throw Fail(400, "Unknown list")
            }
            val next = u?.let { me -> Store.broadcasts.values.filter { it.ownerId == me.id && !it.deleted && it.startedDate < 0 }.minByOrNull { it.date } }
            // my broadcasts start with the create actions (live 1010, recorded 1011) that ItemAction.CreateBroadcast reads
            val create = if (q("type") == "inner") listOf(1010 to "Go live", 1011 to "Upload a recorded broadcast").map { (a, t) ->
                component("actionItem", mapOf("data" to mapOf("id" to "create-$a", "title" to t, "action" to a))) } else emptyList()
            val sections = if (q("type") == null && skip() == 0) feedSections(u) else emptyList()
            mapOf("components" to create + sections + list.page(skip()).map { banner(it, u) }, "extraData" to mapOf("upcomingBroadcastId" to next?.id,
                "isBroadcaster" to (u?.isBroadcaster ?: false), "broadcasterCalls" to (u?.isBroadcaster ?: false),
                "canAddFunds" to (u != null && !u.guest))) + ok()
        },
        Route("GET", "adsreferrer") {
            val u = user
            mapOf("components" to feed(u).filter { it.adsEnabled }.map { banner(it, u) }, "extraData" to mapOf(
                "isBroadcaster" to (u?.isBroadcaster ?: false), "canAddFunds" to (u != null && !u.guest))) + ok()
        },
        Route("POST", "broadcasts") {
            val u = member
            val b = saveBroadcast(Broadcast(Store.newId("b"), u.id))
            check(b.preRecorded || b.date >= System.currentTimeMillis() - 60_000, "The date is in the past")
            Store.broadcasts[b.id] = b
            u.isBroadcaster = true
            users.values.filter { u.id in it.following }.forEach {
                Store.notify(it.id, 0, u.fullName, "scheduled \"${b.title}\"", "broadcast", "bralelia://activity/broadcasts/${b.id}")
            }
            mapOf("broadcastId" to b.id) + ok()
        },
        Route("GET", "broadcasts/{id}") {
            val b = broadcast()
            check(Store.visible(b, user), "Broadcast not found", 404)
            mapOf("components" to details(b, user),
                "extraData" to mapOf("popupMessage" to if (b.cost > 0 && user?.id !in b.buyers && user?.id != b.ownerId)
                    "Watching costs %.2f credits".format(b.cost) else "")) + ok()
        },
        Route("PUT", "broadcasts/{id}") {
            val b = owned()
            check(!b.live, "A live broadcast can't be edited", 409)
            saveBroadcast(b)
            ok()
        },
        Route("PUT", "broadcasts/{id}/delete") {
            val b = owned()
            b.deleted = true
            mapOf("components" to emptyList<Any>(), "extraData" to mapOf("popupMessage" to "\"${b.title}\" was deleted")) + ok()
        },
        Route("PUT", "broadcasts/{id}/status") {
            val b = owned()
            b.published = !b.published
            mapOf("components" to details(b, me), "extraData" to mapOf("popupMessage" to
                if (b.published) "Published" else "Unpublished")) + ok()
        },
        Route("POST", "broadcasts/buy/{id}") { buy(if (json.has("inAppData")) inAppList("inAppData") ?: emptyList() else null) },
        Route("PUT", "broadcasts/bookmark/{id}") {
            val u = member
            val b = broadcast()
            if (!b.bookmarks.remove(u.id)) b.bookmarks += u.id
            mapOf("components" to listOf(banner(b, u)), "extraData" to mapOf("popupMessage" to "")) + ok()
        },
        Route("POST", "broadcasts/{id}/notify") {
            val u = member
            val b = broadcast()
            val times = fl("reminders[]").map { it.toLongOrNull() ?: throw Fail(400, "Invalid reminder") }
            if (times.isEmpty()) b.notify.remove(u.id) else b.notify[u.id] = times
            ok()
        },

        // AnalyticsApi
        Route("POST", "events/{eventName}") { Store.events += p("eventName") to form.mapValues { it.value.first() }; ok() },

        // VerificationApi
        Route("GET", "verify/expert") {
            val u = member
            mapOf("steps" to verificationSteps.mapIndexed { i, t -> mapOf("type" to i, "title" to t) },
                "currentStep" to verificationOrder[u.verificationStep.toInt()], "certificatesMandatory" to u.isExpert) + ok()
        },
        Route("POST", "verify/expert") {
            val u = member
            val step = f("step")
            check(step == verificationOrder[u.verificationStep.toInt()], "Unexpected step", 409)
            val urls = fl("urls[]")
            check(urls.isNotEmpty() || (step == "cert" && !u.isExpert), "Add at least one document")
            check(urls.all { it.substringAfterLast("/files/", "") in Store.files }, "Upload the documents first")
            if (step == "cert") {
                u.certificates += urls
                u.certificatesVisible = fOr("certificatesVisible") == "true"
                if (u.certificatesVisible) urls.forEach { Store.gallery += GalleryItem(Store.newId("g"), u.id, it, "Certificate", System.currentTimeMillis()) }
            }
            u.verificationStep = (u.verificationStep.toInt() + 1).coerceAtMost(verificationOrder.size - 1).toString()
            ok()
        },

        // NotificationApi
        Route("GET", "notifications/main") { notes(me, false, this) },
        Route("GET", "notifications/requests") { notes(me, true, this) },
        Route("POST", "notifications/read") {
            val n = Store.notes.firstOrNull { it.id == f("notificationId") && it.userId == me.id } ?: throw Fail(404, "Not found")
            n.read = true
            ok()
        },
        Route("GET", "notifications/actions/{type}") { notificationAction() },

        // SearchApi
        Route("POST", "search") { search() },
        Route("GET", "search/data") { pickerData() },

        // UserApi: profiles by type ("me", "users", "experts"); last, as it matches any two segments
        Route("GET", "{type}/{id}") {
            check(p("type") in listOf("me", "users", "experts"), "Not found", 404)
            val u = if (p("type") == "me" && p("id") == "profile") me else target(p("id"))
            val viewer = user
            check(viewer == null || viewer.id !in u.blocked, "Not found", 404)
            profile(u, viewer)
        },
    )

    private const val MIN_CASHOUT = 50.0
    private val bankFields = listOf("residence", "nationality", "bankAccountIBAN", "bankAccountBIC", "fname", "lname", "addressLine", "city", "postalCode")
    private val cashoutProviders = listOf("paypal" to "PayPal", "skrill" to "Skrill", "binance" to "Binance")
    private val verificationSteps = listOf("Identity document", "Face video", "Certificates")
    // the app's step types (VerificationBaseFragment.STEPS), in the order it goes through them
    private val verificationOrder = listOf("passport", "face", "cert", "completed")
    private val settingsCatalog = mapOf(
        "notifications" to listOf("notify_chats" to "Chat messages", "notify_calls" to "Missed calls", "notify_broadcasts" to "Broadcasts"),
        "privacy" to listOf("show_online" to "Show when I'm online", "show_country" to "Show my country"))
}
