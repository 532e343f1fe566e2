/*
 * Returns the shared FavouriteRepository, creating it on first use with double-checked locking: a
 * lock-free peek, then a second peek under this holder's monitor before one is constructed and
 * stored.
 */
package com.albelix.mfFavourite.repository;

/** Double-checked lazy holder for the {@link FavouriteRepository} singleton. */
public final class FavouriteRepositoryHolder {

    public final FavouriteRepository getInstance() {
        FavouriteRepository instance = FavouriteRepository.peekInstance();
        if (instance == null) {
            synchronized (this) {
                instance = FavouriteRepository.peekInstance();
                if (instance == null) {
                    instance = new FavouriteRepository();
                    FavouriteRepository.setInstance(instance);
                }
            }
        }
        return instance;
    }
}
