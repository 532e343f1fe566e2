/*
 * Lazily creates the one shared SubscriptionRepository with double-checked locking: an unlocked
 * read first, then a second read under this holder's lock, so two racing callers of the same
 * holder never both construct one.
 */
package com.albelix.IAP.repository;

    public final class RepositoryHolder {

        public final SubscriptionRepository getInstance() {
            SubscriptionRepository instance = SubscriptionRepository.getCachedInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = SubscriptionRepository.getCachedInstance();
                    if (instance == null) {
                        instance = new SubscriptionRepository();
                        SubscriptionRepository.setCachedInstance(instance);
                    }
                }
                return instance;
            }
            return instance;
        }
    }
