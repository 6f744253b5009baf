/*
 * Declares a class with no properties, so an instance carries nothing beyond its type.
 */
package obsaro.pc.bralelia.network.model.freeconsultation

class RequestFreeConsultationResult
