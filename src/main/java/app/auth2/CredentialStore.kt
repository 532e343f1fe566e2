/*
 * Wraps the credentials repository in static helpers, each fetching the repository singleton on
 * every call. The Async methods return its CompletableFuture directly. The blocking versions wait
 * up to 10 seconds and turn interruption, failure or timeout into a RuntimeException carrying the
 * cause.
 */
package app.auth2

import com.albelix.aws.repository.CredentialsRepository
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import aws.credentials2.AwsCredentialsModel

object CredentialStore {
    
    /**
     * Throws rather than swallowing failures, unlike the 5-second helpers in Callback.
     */
    @JvmStatic
    fun saveCredentials(token: String, identity: String) {
        try {
            saveCredentialsAsync(token, identity).get(10, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        } catch (e: ExecutionException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        } catch (e: TimeoutException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        }
    }
    
    @JvmStatic
    fun saveCredentialsAsync(token: String, identity: String): CompletableFuture<Unit> {
        return CredentialsRepository.getInstance()
            .saveCredentialsAsync(token, identity)
    }
    
    @JvmStatic
    fun getCredentials(): AwsCredentialsModel? {
        try {
            // Blocks for the first stored entity and converts it with fromEntity.
            val entity = CredentialsRepository.getInstance().getFirstAsync().get(10, TimeUnit.SECONDS)
            return AwsCredentialsModel.fromEntity(entity)
        } catch (e: InterruptedException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        } catch (e: ExecutionException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        } catch (e: TimeoutException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        }
    }
    
    @JvmStatic
    fun getCredentialsAsync(): CompletableFuture<AwsCredentialsModel?> {
        // Converts the entity only when the future completes, so the caller is never blocked.
        return CredentialsRepository.getInstance()
            .getFirstAsync()
            .thenApply { entity ->
                AwsCredentialsModel.fromEntity(entity)
            }
    }
    
    @JvmStatic
    fun removeCredentialsAsync(): CompletableFuture<Unit> {
        return CredentialsRepository.getInstance()
            .removeCredentialsAsync()
    }
    
    @JvmStatic
    fun getStoredAWSCredentials(): CredentialsResult? {
        return try {
            // Returns whatever the stored-credentials future yields, which can be null, within 10
            // seconds.
            getStoredCredentialsAsync().get(10, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        } catch (e: ExecutionException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        } catch (e: TimeoutException) {
            throw RuntimeException("AWSCredentialsService operation failed", e)
        }
    }
    
    @JvmStatic
    fun getStoredCredentialsAsync(): CompletableFuture<CredentialsResult?> {
        return CredentialsRepository.getInstance()
            .getStoredCredentialsAsync()
    }
}
