/*
 * Abstract base that gives every subclass a visible_date string.
 */
package obsaro.pc.bralelia.consultations.domain.model

abstract class RecentFireBase(
    val visible_date: String
)
