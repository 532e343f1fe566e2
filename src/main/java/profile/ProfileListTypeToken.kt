/*
 * Captures the List<ProfileDetail> type for Gson at runtime.
 */
package profile

import com.google.gson.reflect.TypeToken

class ProfileListTypeToken : TypeToken<List<ProfileDetail>>()
