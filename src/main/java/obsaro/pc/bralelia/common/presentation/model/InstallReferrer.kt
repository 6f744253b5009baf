/*
 * Keeps install referrer campaign values as an ObjectBox entity, filled from either a referrer
 * query string or a Bundle. Both other constructors start from the all-empty constructor and then
 * overwrite each field.
 */
package obsaro.pc.bralelia.common.presentation.model

import android.os.Bundle
import android.util.Log
import io.objectbox.annotation.Entity
import obsaro.pc.bralelia.base.data.model.BaseDBEntity
import obsaro.pc.bralelia.common.presentation.helpers.QueryParser

/*
    Установочный реферер сохраняем здесь
 */

@Entity
data class InstallReferrer(
    var utmSource: String,
    var utmMedium: String,
    var utmCampaign: String,
    var utmContent: String,
    var utmTerm: String,
    var referredBy: String,
    var broadcastId: String
) : BaseDBEntity(utmContent) {
    /**
     * BaseDBEntity gets utmContent when this runs, before the other constructors assign it, so it
     * receives that value as it is at that moment.
     */
    constructor() : this("", "", "", "", "", "", "")
    constructor(referrer: String) : this() {
        val query = QueryParser(referrer)
        utmSource = query.getValue("utm_source")
        utmMedium = query.getValue("utm_medium")
        utmCampaign = query.getValue("utm_campaign")
        utmContent = query.getValue("utm_content")
        utmTerm = query.getValue("utm_term")
        // The referrer's id key is stored as referredBy.
        referredBy = query.getValue("id")
        broadcastId = query.getValue("broadcastid")
        Log.d("toktok:", "constructor(referrer: String) referredBy $referredBy broadcastId $broadcastId")
    }

    /**
     * A null bundle or a missing key leaves that field as an empty string.
     */
    constructor(bundle: Bundle?) : this() {
        utmSource = bundle?.getString("EXTRA_CAMPAIGN_SOURCE") ?: ""
        utmMedium = bundle?.getString("EXTRA_CAMPAIGN_MEDIUM") ?: ""
        utmCampaign = bundle?.getString("EXTRA_CAMPAIGN_NAME") ?: ""
        utmContent = bundle?.getString("EXTRA_CAMPAIGN_CONTENT") ?: ""
        utmTerm = bundle?.getString("EXTRA_CAMPAIGN_TERM") ?: ""
        referredBy = bundle?.getString("EXTRA_REFERRED_BY") ?: ""
        // Unlike the other keys, broadcastId has no EXTRA_ prefix.
        broadcastId = bundle?.getString("broadcastId") ?: ""
    }
}
