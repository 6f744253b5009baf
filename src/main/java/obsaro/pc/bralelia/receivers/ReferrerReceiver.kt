/*
 * Reads the "referrer" extra from an install broadcast, builds an InstallReferrer from it, looks
 * in ObjectBox for a stored referrer whose utmContent contains its identifier, and saves it.
 * Broadcasts without that extra are ignored.
 */
package obsaro.pc.bralelia.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer_

/**
 * Stores the install referrer from the broadcast, replacing a stored entry with the same identifier.
 */
class ReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.extras?.getString("referrer")?.let {
            val referrer = InstallReferrer(it)
            val utmContent = InstallReferrer_.utmContent
            val build = boxStore.boxFor<InstallReferrer>().query {
                // The match is a case-sensitive substring test, so a stored utmContent that merely
                // includes the identifier also counts as existing.
                contains(
                    utmContent,
                    referrer.identifier,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
            }
            val existingReferrer = build.findFirst()
            if (existingReferrer == null) boxStore.boxFor<InstallReferrer>().put(referrer)
            else {
                // Reusing the found id makes put overwrite that record instead of inserting a
                // second one. Only the first match is replaced.
                referrer.id = existingReferrer.id
                boxStore.boxFor<InstallReferrer>().put(referrer)
            }
            Log.d("ReferrerReceiver", referrer.toString())
        }
    }
}
