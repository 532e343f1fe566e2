package challengemodel

/** One member of a challenge group: the initials shown in the avatar and the full name. */
data class GroupMember(
    val alphabet: String,
    val fullgroupName: String,
)
