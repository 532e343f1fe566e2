/*
 * Converts a credentials entity into a model holding its id, token and identity, and returns null
 * for a null entity.
 */
package aws.credentials2;

import app.credentials.AWSCredentialsEntity;

/**
 * Maps credentials entities to credentials models.
 */
public final class UserMapper {

    public final AwsCredentialsModel fromEntity(AWSCredentialsEntity entity) {
        return entity == null ? null : new AwsCredentialsModel(entity.getId(), entity.getToken(), entity.getIdentity());
    }

}
