/*
 * Koin definition lambda that builds a ChatFragmentViewModel for one chat. It takes the chat id
 * and group flag from the caller's parameters and five use cases from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.consultations.domain.usecase.ShowChatsNotificationsUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ChatItemsLoaderUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ChatPreInitUseCase
import obsaro.pc.bralelia.messaging.domain.usecase.ClearChatNotificationUseCase
import obsaro.pc.bralelia.messaging.presentation.ChatFragmentViewModel
import obsaro.pc.bralelia.messaging.presentation.usecase.GetCallUserChatUseCase

/**
 * Parameters are read by position: first the chat id String, then the isGroupChat Boolean. A
 * swapped or missing value is not caught at compile time and only fails when this lambda runs.
 */
val ChatFragmentViewModelFactory = { scope: Scope, (chatId: String, isGroupChat: Boolean): DefinitionParameters ->
    ChatFragmentViewModel(
            chatId, isGroupChat,
            scope.get<ChatPreInitUseCase>(),
            scope.get<ClearChatNotificationUseCase>(),
            scope.get<ShowChatsNotificationsUseCase>(),
            scope.get<ChatItemsLoaderUseCase>(),
            scope.get<GetCallUserChatUseCase>()
    )
}
