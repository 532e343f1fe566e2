/*
 * Holds credentials as an id plus an optional token and identity, and converts to and from
 * AWSCredentialsEntity field by field.
 */
package aws.credentials2

import app.credentials.AWSCredentialsEntity as AwsCredentialsEntity
data class AwsCredentialsModel (
    val id: String,
    val token: String?,
    val identity: String?,
) {
    companion object {
        /**
         * Java callers can call this as a static method.
         */
        @JvmStatic
        fun fromEntity(entity: AwsCredentialsEntity): AwsCredentialsModel = AwsCredentialsModel(
            id = entity.id,
            token = entity.token,
            identity = entity.identity
        )
    }

    /**
     * Copies the same three fields back, so this reverses fromEntity.
     */
    fun toEntity() = AwsCredentialsEntity(
        id = id,
        token = token,
        identity = identity
    )

    override fun toString(): String {
        return "AWSCredentialsModel(id=$id, token=$token, identity=$identity)"
    }

}
