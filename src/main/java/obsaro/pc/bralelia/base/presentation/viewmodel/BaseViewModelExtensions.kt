/*
 * Extension helpers that rewrite a view model's component list and run follow, unfollow, block and
 * unblock requests. The toggles look at the item's current state and pick one of four actions, and
 * follow and unfollow first fire an analytics event. Each action sends a numeric code through
 * ConnectionActionApiUseCase on viewModelScope. When the call returns, the item's state in the
 * list is changed and UpdateConnectionStateUseCase stores it: on success the state is flipped, and
 * on failure the original state is written back.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.connections.data.Connections
import obsaro.pc.bralelia.connections.domain.UpdateConnectionStateUseCase
import obsaro.pc.bralelia.live.domain.usecase.ConnectionActionApiUseCase
import obsaro.pc.bralelia.live.presentation.model.DoubleStateItemUiEntity
import obsaro.pc.bralelia.network.Result

/**
 * Every entity of the given class whose identifier equals the given one is replaced by func's
 * result, not only the first, and all other entities stay unchanged. A null identifier matches
 * only entities whose identifier is null. The new list is then pushed through
 * copyComponentsListIntoResultState.
 */
@Suppress("UNCHECKED_CAST")
suspend inline fun <T : BaseUiEntity> BaseViewModel.changeModelInList(
    kClass: Class<T>,
    identifier: String?,
    func: (T) -> T
) {
    val list = componentsList().mapTo(ArrayList()) { uiEntity ->
        if (kClass.isInstance(uiEntity) && uiEntity.identifier == identifier)
            // This unchecked cast holds because isInstance was checked just before it.
            func(uiEntity as T)
        else uiEntity
    }
    copyComponentsListIntoResultState(Result.Success(list))
}

fun BaseViewModel.unblock(doubleStateUiItem: DoubleStateItemUiEntity, screenTag: String) =
    connectionAction(
        -3,
        doubleStateUiItem.state,
        doubleStateUiItem.identifier,
        doubleStateUiItem.type,
        screenTag
    )

fun BaseViewModel.block(doubleStateUiItem: DoubleStateItemUiEntity, screenTag: String) =
    connectionAction(
        3,
        doubleStateUiItem.state,
        doubleStateUiItem.identifier,
        doubleStateUiItem.type,
        screenTag
    )

/**
 * A true state leads to unblock and a false state to block, so each call toggles the current
 * state.
 */
fun BaseViewModel.blockUnblock(doubleStateUiItem: DoubleStateItemUiEntity, screenTag: String) {
    if (doubleStateUiItem.state) unblock(
        doubleStateUiItem,
        screenTag
    ) else block(doubleStateUiItem, screenTag)
}

/**
 * The event is fired before the request starts, so it is recorded even when the request later
 * fails.
 */
fun BaseViewModel.unFollow(
    doubleStateUiItem: DoubleStateItemUiEntity,
    screenTag: String,
    analyticsSource: String
) {
    val identifier = doubleStateUiItem.identifier
    fireServerEvent(
        Analytics.Event.Unfollow.UnfollowPressed(analyticsSource),
        identifier
    )
    connectionAction(
        -4,
        doubleStateUiItem.state,
        identifier,
        doubleStateUiItem.type,
        screenTag
    )
}

fun BaseViewModel.follow(
    doubleStateUiItem: DoubleStateItemUiEntity,
    screenTag: String,
    analyticsSource: String
) {
    val identifier = doubleStateUiItem.identifier
    fireServerEvent(
        Analytics.Event.Follow.FollowPressed(analyticsSource),
        identifier
    )
    connectionAction(
        4,
        doubleStateUiItem.state,
        doubleStateUiItem.identifier,
        doubleStateUiItem.type,
        screenTag
    )
}

/**
 * Chooses unFollow when state is true and follow otherwise, in the same way as blockUnblock.
 */
fun BaseViewModel.followUnfollow(
    doubleStateUiItem: DoubleStateItemUiEntity,
    screenTag: String,
    analyticsSource: String
) {
    if (doubleStateUiItem.state) unFollow(
        doubleStateUiItem,
        screenTag,
        analyticsSource
    ) else follow(doubleStateUiItem, screenTag, analyticsSource)
}

/**
 * initialState is the item's state before the action. Both use cases are fetched from Koin on
 * every call.
 */
private fun BaseViewModel.connectionAction(
    action: Int,
    initialState: Boolean,
    identifier: String,
    type: String,
    screenTag: String
) {
    val ucsuc: UpdateConnectionStateUseCase = getKoin().get()
    val caauc: ConnectionActionApiUseCase = getKoin().get()
    val params = ConnectionActionApiUseCase.Params(action, listOf(identifier))
    // For example, with initialState true, success writes false to the list and to the connection
    // store, while failure writes true back to both.
    caauc(params,
        onSuccess = {
            connectionActionReverseStateInCurrentList(screenTag, this, identifier, !initialState)
            connectionActionUpdate(identifier, type, ucsuc, this, !initialState)
        },
        onFailure = {
            connectionActionReverseStateInCurrentList(screenTag, this, identifier, initialState)
            connectionActionUpdate(identifier, type, ucsuc, this, initialState)
        },
        scope = viewModelScope
    )
}

private fun connectionActionUpdate(
    identifier: String,
    type: String,
    ucsuc: UpdateConnectionStateUseCase,
    model: BaseViewModel,
    state: Boolean
) {
    val updatenConParams = UpdateConnectionStateUseCase.Params(identifier, type, state)
    ucsuc(updatenConParams, model.viewModelScope)
}

private suspend fun connectionActionReverseStateInCurrentList(
    screenTag: String,
    model: BaseViewModel,
    identifier: String,
    state: Boolean
) {
    // For screens whose tag is in Connections.connectionTypes, the list is left alone, but
    // connectionActionUpdate still runs for them.
    if (screenTag in Connections.connectionTypes) return
    // Only DoubleStateItemUiEntity items with a matching identifier are copied with the new state.
    // Unlike changeModelInList, this builds the new list with map.
    val list = model.componentsList().map {
        if (it is DoubleStateItemUiEntity && it.identifier == identifier)
            it.copy(state = state) else it
    }
    model.copyComponentsListIntoResultState(Result.Success(list))
}
