/*
 * Mutable counterpart of a favourite entity that converts both ways by copying all seven fields in
 * constructor order.
 */
package app.convert

import app.favourite.MFFavouriteEntity as FavouriteEntity
data class MFFavouriteModel(
    var id: String = "",
    var type: Int = 1,
    var name: String? = null,
    var meta1: String? = null,
    var meta2: String? = null,
    var meta3: String? = null,
    var meta4: String? = null
) {
    fun toEntity(): FavouriteEntity {
        // The arguments are positional, so they must match the order of the entity constructor's
        // parameters.
        return FavouriteEntity(id, type, name, meta1, meta2, meta3, meta4)
    }

    companion object {
        @JvmStatic
        fun fromEntity(entity: FavouriteEntity): MFFavouriteModel {
            return MFFavouriteModel(entity.id, entity.type, entity.name, entity.meta1, entity.meta2, entity.meta3, entity.meta4)
        }
    }
}
