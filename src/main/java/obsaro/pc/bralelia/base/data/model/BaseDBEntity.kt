/*
 * Base ObjectBox entity whose id the caller may assign, plus a string identifier that defaults to
 * empty.
 */
package obsaro.pc.bralelia.base.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
abstract class BaseDBEntity() {

    @Id(assignable = true)
    var id: Long = 0

    var identifier: String = ""

    constructor(identifier: String) : this() {
        this.identifier = identifier
    }

}
