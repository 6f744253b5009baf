/*
 * Input for TestUseCase: the user id placed into the request path.
 */
package obsaro.pc.bralelia.test.domain

data class TestUseCaseParams(val userId : String)
