/*
 * Checks that PermissionsHelper.hasPermissions is true only when every permission passed is
 * granted. Permissions are granted one at a time through Robolectric, and the check is repeated
 * after each grant. A null context is also checked.
 */
package obsaro.pc.bralelia.utils.helpers

import android.Manifest
import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsHelperTest {

    @Test
    fun grantsOnlyWhenEveryPermissionOfTheSetIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(PermissionsHelper.hasPermissions(app, Manifest.permission.CAMERA))
        // Camera alone does not satisfy the video-camera set.
        assertFalse(PermissionsHelper.hasPermissions(app, *PermissionsHelper.PERMISSIONSVIDEOCAMERA))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With record-audio also granted, the video-camera set now passes.
        assertTrue(PermissionsHelper.hasPermissions(app, *PermissionsHelper.PERMISSIONSVIDEOCAMERA))
        // With a null context the answer is false even though camera is granted.
        assertFalse(PermissionsHelper.hasPermissions(null, Manifest.permission.CAMERA))
    }
}
