/*
 * Holds one linked-member entry, built either directly with defaults or from a JSON object whose
 * nested "referencedUser" object supplies the referenced user's id, name and initials.
 */
package com.albelix.v2.sessions.model

import org.json.JSONException
import org.json.JSONObject

data class MFLinkedMemberItem(
    val id                   : Int = 0,
    val role                 : String? = null,
    val label                : String? = null,
    /** Whether the linked account is active. */
    val accountActive        : Boolean = true,
    /** Whether this linked member is the logged-in user. */
    val isLoggedInUser       : Boolean = false,
    val referencedUserId     : String? = null,
    val referencedUserName   : String? = null,
    val referencedUserInitials: String? = null,
) {
    /**
     * A blank role or the literal text "null" becomes null, but label is not filtered, so a
     * missing label gives optString's empty string. The user id is read as any JSON type, so a
     * numeric 42 becomes "42", and an absent or JSON-null id gives null. Without a referencedUser
     * object all three referenced fields are null, while an object lacking "name" gives ""
     * instead.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        id                    = json.optInt("id"),
        role                  = json.optString("role").takeIf { it.isNotBlank() && it != "null" },
        label                 = json.optString("label"),
        accountActive         = json.optBoolean("accountActive", true),
        isLoggedInUser        = json.optBoolean("isLoggedInUser", false),
        referencedUserId      = json.optJSONObject("referencedUser")?.let { user ->
            (if (user.has("id") && !user.isNull("id")) user.get("id").toString() else null)
                ?.takeIf { it.isNotBlank() && it != "null" }
        },
        referencedUserName    = json.optJSONObject("referencedUser")?.optString("name"),
        referencedUserInitials= json.optJSONObject("referencedUser")?.optString("initials"),
    )
}
