package app.convert;

import app.favourite.MFFavouriteEntity;

/**
 * Maps a stored favourite entity to its model; a null entity maps to null.
 */
public final class EntityConverter {

    /**
     * Fields are copied across in constructor order: id, type, name, then meta1 to meta4.
     */
    public final MFFavouriteModel fromEntity(MFFavouriteEntity entity) {
        if (entity == null) {
            return null;
        }
        return new MFFavouriteModel(
            entity.getId(),
            entity.type,
            entity.getName(),
            entity.getMeta1(),
            entity.getMeta2(),
            entity.getMeta3(),
            entity.getMeta4()
        );
    }

}
