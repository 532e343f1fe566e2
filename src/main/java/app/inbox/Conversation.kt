package app.inbox

/**
 * A conversation's name, description and picture.
 */
data class Conversation(
    var name: String?,
    var description: String?,
    var displayPictureUrl: String?,
    var deleted: Boolean?
)
