/*
 * Holds one user record as a mutable data class keyed by providerId; every other field may be
 * null.
 */
package app.user.entity

import androidx.room.PrimaryKey

data class AppUserEntity(
    @PrimaryKey var providerId: String,
    var memberId: String?,
    var userName: String?,
    var firstName: String?,
    var lastName: String?,
    var email: String?,
    var address: String?,
    var token: String?,
    var accountId: String?,
    var providerType: String?,
    var password: String?,
    var accessToken : String?,
    var refreshToken : String?,
    var metaData : String?,
    var mfUserId : String?,
    var cardId : String?,
    var accessId : String?,
    var locationId : String?

)
