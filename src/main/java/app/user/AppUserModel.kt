/*
 * AppUserModel holds one user's identity, contact and credential fields as an immutable data class
 * and converts them between three forms. toEntity and fromEntity map to and from AppUserEntity
 * field for field under the same names. toLegacyAppUser and fromLegacy map to and from
 * RealmConfig, whose property names do not match the fields they carry, so those two tables must
 * be kept in step by hand. The with* methods return altered copies, and getFullName builds a
 * display name using a string resource reached through App.instance.
 */
package app.user

import app.settings.RealmConfig
import app.user.entity.AppUserEntity
import com.albelix.abbeycroftleisure.R
import com.albelix.myfitapplib.App
import unnamed.ComposeUtils

/**
 * providerId is the only non-null field; it defaults to "" and every other field defaults to null.
 * Because this is a data class, equality, hashCode and copy cover all eighteen fields, locationId
 * included.
 */
data class AppUserModel @JvmOverloads constructor(
    val providerId: String = "",
    val memberId: String? = null,
    val userName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val address: String? = null,
    val token: String? = null,
    val accountId: String? = null,
    val providerType: String? = null,
    val password: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val metaData: String? = null,
    val mfUserId: String? = null,
    val cardId: String? = null,
    val accessId: String? = null,
    val locationId: String? = null
) {

    /**
     * The defaulting form that Java callers use: the first seventeen fields and a mask whose bit i
     * marks field i as defaulted ("" for providerId, null for the rest). locationId is not passed
     * and stays null.
     */
    constructor(
        providerId: String?, memberId: String?, userName: String?, firstName: String?, lastName: String?,
        email: String?, address: String?, token: String?, accountId: String?, providerType: String?,
        password: String?, accessToken: String?, refreshToken: String?, metaData: String?, mfUserId: String?,
        cardId: String?, accessId: String?, defaults: Int
    ) : this(
        (if ((defaults and 1) != 0) null else providerId) ?: "",
        given(memberId, defaults, 1), given(userName, defaults, 2), given(firstName, defaults, 3),
        given(lastName, defaults, 4), given(email, defaults, 5), given(address, defaults, 6),
        given(token, defaults, 7), given(accountId, defaults, 8), given(providerType, defaults, 9),
        given(password, defaults, 10), given(accessToken, defaults, 11), given(refreshToken, defaults, 12),
        given(metaData, defaults, 13), given(mfUserId, defaults, 14), given(cardId, defaults, 15),
        given(accessId, defaults, 16), null
    )

    /**
     * Empty strings count as missing. For example, "Ann" and "Lee" give "Ann Lee", "Ann" with a
     * null or empty last name gives "Ann", and two empty names give the R.string.me text.
     */
    fun getFullName(): String {
        val app = App.instance
        val customerFirstName = this.firstName
        val customerLastName = this.lastName
        // The resource is looked up on every call, before the branch, so App.instance must already
        // be set up even when both names are present.
        val meStr = app.resources.getString(R.string.me)
        return if (customerFirstName.isNullOrEmpty()) {
            if (customerLastName.isNullOrEmpty()) {
                meStr
            } else {
                customerLastName ?: ""
            }
        } else {
            if (customerLastName.isNullOrEmpty()) {
                customerFirstName ?: ""
            } else {
                // The names are joined with a single space between them.
                ComposeUtils.concatStrings(customerFirstName, " ", customerLastName)
            }
        }
    }

    /**
     * Every field is copied across, locationId included, which fromEntity reads back under the
     * same names.
     */
    fun toEntity(): AppUserEntity {
        return AppUserEntity(
            providerId = providerId,
            memberId = memberId,
            userName = userName,
            firstName = firstName,
            lastName = lastName,
            email = email,
            address = address,
            token = token,
            accountId = accountId,
            providerType = providerType,
            password = password,
            accessToken = accessToken,
            refreshToken = refreshToken,
            metaData = metaData,
            mfUserId = mfUserId,
            cardId = cardId,
            accessId = accessId,
            locationId = locationId
        )
    }

    /**
     * Each field is stored in a RealmConfig property of unrelated name. The only value changed on
     * the way is providerType: null becomes "mf", so a later fromLegacy reads "mf" rather than
     * null.
     */
    fun toLegacyAppUser(): RealmConfig {
        return RealmConfig().apply {
            // The qualifier is needed inside apply, where an unqualified providerId would resolve
            // to the RealmConfig receiver's own property.
            providerId = this@AppUserModel.providerId
            code = memberId
            title = userName
            description = firstName
            imageUrl = lastName
            photoUrl = email
            thumbnailUrl = address
            // RealmConfig has its own token property, so the model's token has to be named through
            // this@AppUserModel. Here it goes into icon, while RealmConfig.token is set to
            // locationId below.
            icon = this@AppUserModel.token
            category = accountId
            // fall back to "mf" when no provider type is set
            header = providerType ?: "mf"
            sortKey = password
            label = accessToken
            badge = refreshToken
            status = metaData
            note = mfUserId
            extra = cardId
            pattern = accessId
            // Within apply, an unqualified token means the RealmConfig property, so this line
            // stores locationId in it and does not touch the model's token.
            token = locationId
        }
    }

    /**
     * Each with* method returns a new copy with one field replaced and leaves the receiver
     * unchanged.
     */
    fun withAccessId(accessId: String?): AppUserModel = copy(accessId = accessId)

    fun withAccessToken(accessToken: String?): AppUserModel = copy(accessToken = accessToken)

    fun withAccountId(accountId: String?): AppUserModel = copy(accountId = accountId)

    fun withCardId(cardId: String?): AppUserModel = copy(cardId = cardId)

    fun withEmail(email: String?): AppUserModel = copy(email = email)

    fun withFirstName(firstName: String?): AppUserModel = copy(firstName = firstName)

    fun withLastName(lastName: String?): AppUserModel = copy(lastName = lastName)

    fun withLocationId(locationId: String?): AppUserModel = copy(locationId = locationId)

    fun withMemberId(memberId: String?): AppUserModel = copy(memberId = memberId)

    fun withMetaData(metaData: String?): AppUserModel = copy(metaData = metaData)

    fun withMfUserId(mfUserId: String?): AppUserModel = copy(mfUserId = mfUserId)

    fun withPassword(password: String?): AppUserModel = copy(password = password)

    /**
     * A null argument becomes "" so that providerId stays non-null.
     */
    fun withProviderId(providerId: String?): AppUserModel = copy(providerId = providerId ?: "")

    fun withProviderType(providerType: String?): AppUserModel = copy(providerType = providerType)

    fun withToken(token: String?): AppUserModel = copy(token = token)

    fun withUserName(userName: String?): AppUserModel = copy(userName = userName)

    /**
     * Spells out all eighteen fields in declaration order, in the same shape as the generated
     * data-class text.
     */
    override fun toString(): String {
        return "AppUserModel(providerId=$providerId, memberId=$memberId, userName=$userName, firstName=$firstName, lastName=$lastName, email=$email, address=$address, token=$token, accountId=$accountId, providerType=$providerType, password=$password, accessToken=$accessToken, refreshToken=$refreshToken, metaData=$metaData, mfUserId=$mfUserId, cardId=$cardId, accessId=$accessId, locationId=$locationId)"
    }

    /**
     * given tests bit i of the mask for field i. For example, defaults = 6 sets bits 1 and 2, so
     * memberId and userName become null whatever was passed. Bit 0 is tested inline for
     * providerId, which then falls back to "".
     */
    companion object {
        /** The value, or null (the default) when its bit is set in the defaults mask. */
        private fun given(value: String?, defaults: Int, bit: Int): String? =
            if ((defaults and (1 shl bit)) != 0) null else value

        /**
         * This is the inverse of toEntity: every field is read back under its own name.
         */
        @JvmStatic
        fun fromEntity(entity: AppUserEntity): AppUserModel {
            return AppUserModel(
                providerId = entity.providerId,
                memberId = entity.memberId,
                userName = entity.userName,
                firstName = entity.firstName,
                lastName = entity.lastName,
                email = entity.email,
                address = entity.address,
                token = entity.token,
                accountId = entity.accountId,
                providerType = entity.providerType,
                password = entity.password,
                accessToken = entity.accessToken,
                refreshToken = entity.refreshToken,
                metaData = entity.metaData,
                mfUserId = entity.mfUserId,
                cardId = entity.cardId,
                accessId = entity.accessId,
                locationId = entity.locationId
            )
        }

        /**
         * This is the inverse of toLegacyAppUser. A null providerId is read as "", while the "mf"
         * written for a missing providerType is kept as "mf" and not turned back into null.
         */
        @JvmStatic
        fun fromLegacy(legacy: RealmConfig): AppUserModel {
            return AppUserModel(
                providerId = legacy.providerId ?: "",
                memberId = legacy.code,
                userName = legacy.title,
                firstName = legacy.description,
                lastName = legacy.imageUrl,
                email = legacy.photoUrl,
                address = legacy.thumbnailUrl,
                token = legacy.icon,
                accountId = legacy.category,
                providerType = legacy.header,
                password = legacy.sortKey,
                accessToken = legacy.label,
                refreshToken = legacy.badge,
                metaData = legacy.status,
                mfUserId = legacy.note,
                cardId = legacy.extra,
                accessId = legacy.pattern,
                locationId = legacy.token
            )
        }
    }
}
