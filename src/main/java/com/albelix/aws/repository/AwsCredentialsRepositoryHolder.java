/*
 * Lazily creates one CredentialsRepository through its getCachedInstance/setCachedInstance slot
 * and returns it. The slot is read once without a lock and again inside synchronized(this), so
 * callers that race past the first null check share one instance.
 */
package com.albelix.aws.repository;

public final class AwsCredentialsRepositoryHolder {

    // Double-checked creation of the shared repository.
    public final CredentialsRepository getInstance() {
        CredentialsRepository instance = CredentialsRepository.getCachedInstance();
        if (instance == null) {
            CredentialsRepository created;
            synchronized (this) {
                created = CredentialsRepository.getCachedInstance();
                if (created == null) {
                    created = new CredentialsRepository();
                    CredentialsRepository.setCachedInstance(created);
                }
            }
            return created;
        }
        return instance;
    }
}
