/*
 * Response model for the me/eddy endpoint, holding only an id.
 */
package obsaro.pc.bralelia.test.model

data class TestAPICallModel(val id : String)
