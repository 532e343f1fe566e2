/*
 * Lazily creates one AppUserRepository through the peekInstance/setInstance slot and returns it.
 * The slot is checked once without a lock and again inside synchronized(this), so racing callers
 * reuse the first instance.
 */
package com.albelix.appUser.repository;

public final class AppUserRepositoryHolder {

    // Double-checked creation of the shared repository.
    public final AppUserRepository getInstance() {
        AppUserRepository instance = AppUserRepository.peekInstance();
        if (instance == null) {
            AppUserRepository created;
            synchronized (this) {
                created = AppUserRepository.peekInstance();
                if (created == null) {
                    created = new AppUserRepository();
                    AppUserRepository.setInstance(created);
                }
            }
            return created;
        }
        return instance;
    }
}
