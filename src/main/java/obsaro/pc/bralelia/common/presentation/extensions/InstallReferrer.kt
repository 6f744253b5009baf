/*
 * Suspends until the app's install referrer is known, turning the callback-based
 * InstallReferrerClient into a single coroutine result. It checks ObjectBox first, and any stored
 * InstallReferrer ends the call at once. Otherwise it connects to the service and URL-decodes the
 * referrer string. It then saves that value, updating an existing row with the same utmContent,
 * and resumes with it. A non-OK response code or a service disconnect resumes with null.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer
import obsaro.pc.bralelia.common.presentation.model.InstallReferrer_

/**
 * When any stored entry exists, the first one found is returned, and the client is never connected
 * on this path.
 */
suspend fun getInstallReferrerAsync(client: InstallReferrerClient) : InstallReferrer? = suspendCancellableCoroutine {
    val installReferrer = boxStore.boxFor<InstallReferrer>().query().build().findFirst()
    if (installReferrer != null){
        it.resume(installReferrer)
    } else {
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val references = client.installReferrer.installReferrer
                        // The raw referrer arrives URL-encoded, so it is decoded as UTF-8 before
                        // InstallReferrer is built from it.
                        val decoded = URLDecoder.decode(references, "UTF-8")
                        val installRef = InstallReferrer(decoded)
                        // An entry with the same utm content is overwritten, keeping its id
                        val find = boxStore.boxFor<InstallReferrer>().query {
                            // Matches the stored utmContent against the new entry's identifier by
                            // exact, case-sensitive string comparison.
                            equal(InstallReferrer_.utmContent, installRef.identifier, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        }.findFirst()
                        if (find == null){
                            boxStore.boxFor<InstallReferrer>().put(installRef)
                        } else {
                            installRef.id = find.id
                            boxStore.boxFor<InstallReferrer>().put(installRef)
                        }
                        it.resume(installRef)
                    }
                    else -> it.resume(null)
                }
                // Runs for both the OK and the failure branches, after the continuation has been
                // resumed.
                client.endConnection()
            }
            override fun onInstallReferrerServiceDisconnected() {
                // A dropped connection ends the wait with null instead of leaving the coroutine
                // suspended.
                it.resume(null)
            }
        })
    }
}
