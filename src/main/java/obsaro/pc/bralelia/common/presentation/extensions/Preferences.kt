/*
 * Builds settings widgets from domain entities inside a PreferenceFragmentCompat and reconciles
 * them with what is already on screen. The builders map an entity's displayName to the title and
 * its name to the key. The link, switch and checkbox builders also mark the widget non-persistent,
 * so no value is written to SharedPreferences. The ifNull helpers look widgets up by key to decide
 * whether to create one, recreate it after a title change or, for categories, update it in place.
 * The lambda's result is discarded, so any adding to the screen must happen inside it.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import androidx.core.net.toUri
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.preference.TwoStatePreference
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity
import obsaro.pc.bralelia.settings.domain.model.SettingDomainEntity

fun PreferenceFragmentCompat.findTwoStatePref(key: String): TwoStatePreference? =
    findPreference<Preference>(key) as TwoStatePreference

fun PreferenceFragmentCompat.preference(preferenceEntity: SettingDomainEntity) =
    Preference(context).apply {
        title = preferenceEntity.displayName
        key = preferenceEntity.name
        isIconSpaceReserved = false
        summary = preferenceEntity.summary
        isPersistent = false
        // Tapping the preference fires this ACTION_VIEW intent for the entity's link.
        intent = Intent(
            ACTION_VIEW,
            preferenceEntity.link.toUri()
        )
    }

fun PreferenceFragmentCompat.switch(
    preferenceEntity: SettingDomainEntity,
    preferenceListener: Preference.OnPreferenceChangeListener? = null,
) = SwitchPreference(context).apply {
    title = preferenceEntity.displayName
    key = preferenceEntity.name
    // The initial state comes from the entity, and because nothing persists, the listener is the
    // only place a toggle can be acted on.
    isChecked = preferenceEntity.value
    summary = preferenceEntity.summary
    isPersistent = false
    isIconSpaceReserved = false
    onPreferenceChangeListener = preferenceListener
}

fun PreferenceFragmentCompat.checkbox(
    preferenceEntity: SettingDomainEntity,
    preferenceListener: Preference.OnPreferenceChangeListener? = null,
) = CheckBoxPreference(context).apply {
    title = preferenceEntity.displayName
    key = preferenceEntity.name
    isChecked = preferenceEntity.value
    summary = preferenceEntity.summary
    isPersistent = false
    isIconSpaceReserved = false
    onPreferenceChangeListener = preferenceListener
}

fun PreferenceFragmentCompat.category(sectionEntity: SectionDomainEntity) =
    PreferenceCategory(context).apply {
        title = sectionEntity.name
        key = sectionEntity.key
        // This custom header layout replaces the default category title view.
        layoutResource = R.layout.app_preferences_header
    }

// Creates the preference when missing, or recreates it when its title has changed.
fun <T> PreferenceFragmentCompat.ifNull(
    entity: SettingDomainEntity,
    defaultValue: () -> T,
) {
    if (findPreference<Preference>(entity.name) == null) {
        defaultValue.invoke()
    } else {
        // A widget with the same key but a different title is treated as stale and removed from
        // the screen before the lambda runs again, so two widgets never share the key.
        if (findPreference<Preference>(entity.name)?.title != entity.displayName) {
            preferenceScreen.removePreference(findPreference(entity.name))
            defaultValue.invoke()
        }
    }
}

// Creates the category when missing, recreates it when its title has changed, otherwise updates it.
fun <T> PreferenceFragmentCompat.ifNullOrUpdate(
    entity: SectionDomainEntity,
    defaultValue: () -> T,
    update: (PreferenceCategory) -> Unit = {},
) {
    if (findPreference<Preference>(entity.key) == null) {
        defaultValue.invoke()
    } else {
        if (findPreference<Preference>(entity.key)?.title != entity.name) {
            preferenceScreen.removePreference(findPreference(entity.key))
            defaultValue.invoke()
        } else if (findPreference<Preference>(entity.key) != null)
            update(findPreference<Preference>(entity.key) as PreferenceCategory)
    }
}
