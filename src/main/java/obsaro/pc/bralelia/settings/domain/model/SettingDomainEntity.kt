/*
 * ObjectBox entity for one on/off setting, keyed by name; only value is mutable.
 */
package obsaro.pc.bralelia.settings.domain.model

import io.objectbox.annotation.Entity

import obsaro.pc.bralelia.base.data.model.BaseDBEntity

@Entity
data class SettingDomainEntity(
    val displayName: String,
    val link: String,
    val name: String,
    val settingType: String,
    val summary: String,
    var value: Boolean
): BaseDBEntity(name) {

    constructor(): this("", "", "", "", "", false)
}
