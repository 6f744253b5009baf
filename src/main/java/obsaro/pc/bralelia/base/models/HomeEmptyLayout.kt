/*
 * Declares an empty class with no members and no constructor parameters.
 */
package obsaro.pc.bralelia.base.models

class HomeEmptyLayout
