/*
 * Provides a base for AndroidX preference screens that names the shared preferences file, loads a
 * base XML, styles the list and root view, and routes activity results back with a request code.
 * Preferences load in onCreatePreferences and the view is styled in onCreateView and
 * onCreateRecyclerView. The result launcher exists only after onViewCreated, so
 * startLauncherForResult must come later.
 */
package obsaro.pc.bralelia.settings.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.backgroundColor
import obsaro.pc.bralelia.R

abstract class PreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

    abstract var TAG: Int

    companion object {
        // The click is always reported as handled.
        fun Preference.setOnPreferenceClick(onclick: (Preference) -> Unit) {
            onPreferenceClickListener =
                Preference.OnPreferenceClickListener { preference ->
                    onclick(preference)
                    true
                }
        }
    }

    /**
     * Reads the arguments bundle lazily. A missing bundle, an absent key or a wrong type yields
     * the default, so a String stored under a key read with default 0 gives 0.
     */
    inline fun <reified T : Any> args(key: String, default: T) =
        lazy {
            arguments?.get(key)?.let { it as? T } ?: default
        }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.sharedPreferencesName = "bralelia_preferences"
        setPreferencesFromResource(R.xml.base_preferences, rootKey)
    }

    /**
     * Accepts every change on any preference this listener is attached to.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any) = true

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ): RecyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
        setPadding(0, 0, 0, 0)

        // Zero durations make inserted and removed rows appear or vanish at once.
        itemAnimator?.addDuration = 0L
        itemAnimator?.removeDuration = 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = super.onCreateView(inflater, container, savedInstanceState)?.apply {
        val typedValue = TypedValue()
        // Resolves the theme attribute to a color resource id, which getColor then turns into the
        // background color.
        context.theme.resolveAttribute(R.attr.colorSurface, typedValue, true)

        backgroundColor = ContextCompat.getColor(context, typedValue.resourceId)
        // A clickable root consumes touches, so they do not reach views underneath.
        isClickable = true
    }

    open fun onLauncherResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Only one code is held, so a second launch before the first result overwrites it and that
     * result reports the later code.
     */
    var LastRequestCode = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLauncherResult(LastRequestCode, result.resultCode, result.data)
        }
    }

    fun startLauncherForResult(intent: Intent, requestCode: Int) {
        LastRequestCode = requestCode
        activityResultLauncher.launch(intent)
    }

    open fun backPressed() {}
}
