/*
 * ObjectBox entity holding each settings type once; @Unique rejects duplicates.
 */
package obsaro.pc.bralelia.settings.domain.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

@Entity
data class SettingsDomainEntity(
    @Unique val type: String,
    @Id var id: Long = 0
)
