/*
 * Declares the Room queries for the aws_credentials table; each method takes a coroutine
 * Continuation, so callers run them as suspending calls.
 */
package aws.credentials;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.coroutines.Continuation;
import app.credentials.AWSCredentialsEntity;

public interface AwsCredentialsDao {
    /**
     * With no ORDER BY, SQL does not fix which row LIMIT 1 returns.
     */
    @Query("SELECT * FROM aws_credentials LIMIT 1")
    Object getFirst(Continuation continuation);

    @Insert(onConflict = 1)
    Object insert(AWSCredentialsEntity awsCredentialsEntity,
                  Continuation continuation);

    @Query("DELETE FROM aws_credentials")
    Object deleteAll(Continuation continuation);

    @Update
    Object update(AWSCredentialsEntity awsCredentialsEntity,
                  Continuation continuation);
}
