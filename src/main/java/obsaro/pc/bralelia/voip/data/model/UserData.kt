package obsaro.pc.bralelia.voip.data.model

data class UserData(
    val braleliaId: String,
    val fullName: String,
    val level: String?,
    val isBroadcaster: Boolean,
    val isCelebrity: Boolean,
    val profilePicture: String,
    val chatRate: Float,
    val videoRate: Float,
    val voiceRate: Float,
    val userId: String
)
