/*
 * Favourite record; type is immutable and exposed to Java as a plain field.
 */
package app.favourite

data class MFFavouriteEntity(

    var id: String,

    @JvmField
    val type: Int,

    var name: String?,

    var meta1: String?,

    var meta2: String?,

    var meta3: String?,

    var meta4: String?
)
