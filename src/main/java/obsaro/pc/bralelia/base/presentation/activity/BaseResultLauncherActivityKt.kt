/*
 * Adapts the Activity Result APIs to a request-code style for subclasses. onCreate registers one
 * launcher for starting activities and one for requesting multiple permissions, and routes back
 * presses through backPressed. startLauncherForResult and startRequestPermissions store the
 * caller's code before launching, and the callbacks hand that code back with the result to
 * onLauncherResult or onPermissionsLauncherResult. The launchers are lateinit, so those methods
 * must not run before onCreate.
 */
package obsaro.pc.bralelia.base.presentation.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseFragment
import obsaro.pc.bralelia.common.presentation.extensions.areAllGranted
import obsaro.pc.bralelia.common.presentation.extensions.hideKeyboard

abstract class BaseResultLauncherActivityKt : AppCompatActivity() {
	/**
	 * Only the latest code is kept, so if a second launch starts before the first result arrives,
	 * both results report the second code.
	 */
	var lastRequestCode: Int = 0
	var lastPermissionRequestCode: Int = 0
	private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
	private lateinit var permissionResultLauncher: ActivityResultLauncher<Array<String>>
	var onPermissionsLauncherResult: ((Int, Array<String>, IntArray) -> Unit)? = null

	/**
	 * Returns true when default back handling should continue: it is true when no BaseFragment
	 * sits in R.id.container, and otherwise the fragment's own backPressed decides.
	 */
	open fun backPressed(): Boolean {
		hideKeyboard()
		(supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.also {
			return it.backPressed()
		}
		return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		activityResultLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
				onLauncherResult(
					lastRequestCode,
					it.resultCode,
					it.data
				)
			}

		permissionResultLauncher =
			registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
				onPermissionsLauncherResult?.invoke(
					lastPermissionRequestCode,
					it.keys.toTypedArray(),
					it.values.map { granted -> if (granted) 0 else -1 }.toIntArray()
				)
			}

		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if (backPressed()) {
					// The callback is disabled before re-dispatching so the next handler runs
					// instead of this one again. It is enabled again afterwards.
					isEnabled = false
					onBackPressedDispatcher.onBackPressed()
					isEnabled = true
				}
			}
		})
	}

	open fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {

	}

	fun startLauncherForResult(intent: Intent, requestCode: Int) {
		lastRequestCode = requestCode
		activityResultLauncher.launch(intent)
	}

	fun startRequestPermissions(requestCode: Int, permissions: Array<String>) {
		lastPermissionRequestCode = requestCode
		permissionResultLauncher.launch(permissions)
	}

	fun batchRequestPermissions(
		permissions: Array<String>,
		requestCode: Int,
		onSuccess: () -> Unit,
		onFailure: () -> Unit = {}
	) {
		// Replaces any earlier listener and ignores results whose code differs from this call's
		// requestCode.
		onPermissionsLauncherResult = { resultRequestCode, _, grantResults ->
			if (requestCode == resultRequestCode)
				if (grantResults.areAllGranted()) onSuccess()
				else onFailure()
		}
		startRequestPermissions(requestCode, permissions)
	}
}
