/*
 * Serializable base for domain entities with a title, a span size and full-width and full-height
 * flags, each convertible to a UI entity of type T.
 */
package obsaro.pc.bralelia.base.domain.model

import java.io.Serializable
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

abstract class BaseDomainEntity<T : BaseUiEntity>(
    open val title: String,
    open var spanSize: Int,
    open var fullWidth: Boolean = false,
    open var fullHeight: Boolean = false
) : Serializable {

    abstract fun toUiEntity(): T

}
