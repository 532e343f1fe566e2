/*
 * Holds a Room primary-key id with optional token and identity strings.
 */
package app.credentials

import androidx.room.PrimaryKey

data class AWSCredentialsEntity(
    @PrimaryKey var id:String,
    var token:String?,
    var identity:String?,
)
