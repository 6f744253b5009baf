/*
 * Holds a map of string keys to string values as one data value.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

data class Params(val data: Map<String, String>)
