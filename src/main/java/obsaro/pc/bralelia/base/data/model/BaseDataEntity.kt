/*
 * Base for data models with a nullable title and layout flags, which subclasses convert into
 * domain entities.
 */
package obsaro.pc.bralelia.base.data.model

import obsaro.pc.bralelia.base.domain.model.BaseDomainEntity

abstract class BaseDataEntity<T : BaseDomainEntity<*>>(
    val title: String?,
    var spanSize: Int?,
    val fullWidth: Boolean?,
    val fullHeight: Boolean?
) {

    abstract fun toDomainEntity(): T

}
