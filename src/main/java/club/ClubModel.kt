/*
 * Holds a club's identity, address and selection state, and converts it to and from a ClubEntity
 * and a JSONObject. fromEntity and toEntity map the shared fields one to one. fromJson reads each
 * key on its own, so a missing or wrongly typed key only falls back to a default and does not fail
 * the whole parse.
 */
package club

import app.club.ClubEntity
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is overloaded for Java callers, so any trailing parameters that have defaults
 * may be left out; id is exposed to Java as a plain field.
 */
data class ClubModel @JvmOverloads constructor(@JvmField val id : Int,
                val name: String?,
                val zip: String? = null,
                val city: String? = null,
                val street: String? = null,
                val country: String? = null,
                val lastSelected: Long? = null,
                val accountId: String? = null,
                val isDefault : Boolean = false,
                val selectedForDelete : Boolean = false)
{
    /**
     * Both helpers return a changed copy and leave this instance untouched.
     */
    fun withLastSelected(lastSelected : Long?) = copy(lastSelected = lastSelected)
    fun withName(name : String?) = copy(name = name)

    /**
     * isDefault and selectedForDelete are not passed on, so a round trip through toEntity and
     * fromEntity resets both to false.
     */
    fun toEntity(): ClubEntity
            = ClubEntity(id, name, zip, city, street, country, lastSelected, accountId)

    companion object {
        // A null entity gives null; lastSelected and accountId are carried over, while isDefault
        // and selectedForDelete always start as false.
        @JvmStatic
        fun fromEntity(entity : ClubEntity?) : ClubModel? = entity?.run {
            ClubModel(id,
                 name,
                 zip,
                 city,
                 street,
                 country,
                 lastSelected,
                 accountId,
                 isDefault = false
            )
        }

        @JvmStatic
        fun fromJson(json : JSONObject): ClubModel {
            // The name falls back to "name" when "klubName" is missing or empty
            var name: String? =
                try { json.getString("klubName")      } catch (e: JSONException) { null  } catch (e : NullPointerException) { null}
            try { if (name.isNullOrEmpty()) name = json.getString("klubName") } catch (e: JSONException) { } catch (e : NullPointerException) { }
            try { if (name.isNullOrEmpty()) name = json.getString("name") } catch (e: JSONException) { } catch (e : NullPointerException) { }

            // A numeric account id replaces the string form when it can be read
            var accountId: String? =
                try {
                    json.getString("accountId")
                } catch (e: JSONException) {
                    null
                } catch (e: NullPointerException) {
                    null
                }
            // getInt also accepts a numeric string, so "042" ends up as "42"; when it throws, the
            // value read by getString is kept.
            try {
                accountId = json.getInt("accountId").toString()
            } catch(e: JSONException) { } catch(e:NullPointerException) { }

            // Any key that is missing or has the wrong type falls back to a default: id 0,
            // isDefault false and the address fields null. street is also null when its value is
            // JSON null. lastSelected and selectedForDelete are never read from the JSON.
            return ClubModel(
                 id =
                 try { json.getInt("id")      } catch (e: JSONException) { 0       } catch (e : NullPointerException) { 0     },
                 isDefault =
                 try { json.getBoolean("isDefault")      } catch (e: JSONException) { false      } catch (e : NullPointerException) { false      },

                 name = name,
                 zip =
                 try { json.getString("zip")       } catch (e: JSONException) { null      } catch (e : NullPointerException) { null     },
                 city =
                 try { json.getString("city")       } catch (e: JSONException) { null } catch (e : NullPointerException) { null     },
                 street =
                 try {json.takeIf { ! it.isNull("street") }?.getString("street") } catch (e:JSONException) { null} catch(e:NullPointerException) { null},
                 country =
                 try {json.getString("country") } catch (e:JSONException) { null } catch(e:NullPointerException) { null },
                 lastSelected = null,
                 accountId = accountId,
                 selectedForDelete = false
             )
        }
    }
}
