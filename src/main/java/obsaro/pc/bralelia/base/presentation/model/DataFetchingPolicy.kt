/*
 * A sealed pair of fetch timings, OnInit and OnResume, which lets a when expression be exhaustive.
 */
package obsaro.pc.bralelia.base.presentation.model

sealed class DataFetchingPolicy{
    object OnInit : DataFetchingPolicy()
    object OnResume : DataFetchingPolicy()

}
