/*
 * ObjectBox entity for a named, typed group of settings, keyed by key and linked to its settings.
 */
package obsaro.pc.bralelia.settings.domain.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

import obsaro.pc.bralelia.base.data.model.BaseDBEntity

@Entity
data class SectionDomainEntity(
    val key: String,
    val name: String,
    val type: String
): BaseDBEntity(key) {

    /**
     * SectionDomainEntity_ is the ObjectBox-generated metadata identifying this relation.
     */
    @JvmField
    var settings: ToMany<SettingDomainEntity> = ToMany(this, SectionDomainEntity_.settings)

    @Transient
    internal lateinit var __boxStore: BoxStore
    constructor(): this("", "", "")
}
