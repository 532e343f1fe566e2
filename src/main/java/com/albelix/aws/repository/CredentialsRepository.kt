/*
 * Wraps the AWS credentials DAO in two forms that run the same queries: CompletableFuture methods
 * for Java callers, run on the IO dispatcher, and suspend functions that run in the caller's
 * coroutine. Both read paths turn a row without a token into null. A process-wide instance can be
 * parked in the companion and read back.
 */
package com.albelix.aws.repository

import app.auth2.CredentialsResult
import app.credentials.AWSCredentialsEntity as AwsCredentialsEntity
import aws.credentials.AwsCredentialsDao
import com.albelix.database.MFADatabase
import com.albelix.myfitapplib.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import java.util.concurrent.CompletableFuture

/**
 * Keeps the app's single row of AWS developer-identity credentials (token and identity id) in the
 * database. Each *Async method runs its database work on the IO dispatcher and completes the
 * returned future.
 */
class CredentialsRepository {

    /**
     * Opened on first use, so building a repository does not touch the database.
     */
    private val dao: AwsCredentialsDao by lazy { MFADatabase.getDatabase(App.instance).awsCredentialsDao() }

    companion object {
        // The row is always stored under this one id, so a save replaces the earlier credentials.
        private const val CREDENTIALS_ID = "aws_credentials"

        @Volatile
        private var cachedInstance: CredentialsRepository? = null

        @JvmStatic
        fun getCachedInstance(): CredentialsRepository? = cachedInstance

        @JvmStatic
        fun setCachedInstance(repository: CredentialsRepository?) {
            cachedInstance = repository
        }

        @JvmStatic
        fun getInstance(): CredentialsRepository = AwsCredentialsRepositoryHolder().getInstance()
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> runAsync(block: suspend () -> T): CompletableFuture<T> =
        GlobalScope.future(Dispatchers.IO) { block() }

    /**
     * Completes with null when no credentials are stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFirstAsync(): CompletableFuture<AwsCredentialsEntity> =
        runAsync { dao.getFirst() } as CompletableFuture<AwsCredentialsEntity>

    fun saveCredentialsAsync(token: String, identity: String): CompletableFuture<Unit> = runAsync {
        dao.insert(AwsCredentialsEntity(CREDENTIALS_ID, token, identity))
    }

    fun removeCredentialsAsync(): CompletableFuture<Unit> = runAsync { dao.deleteAll() }

    /** Suspending form of saveCredentialsAsync (resumed through SaveCredentialsContinuation). */
    suspend fun saveCredentials(token: String?, identity: String?) {
        // Unlike saveCredentialsAsync, this accepts a null token or identity and stores them as
        // given.
        dao.insert(AwsCredentialsEntity(CREDENTIALS_ID, token, identity))
    }

    /** Suspending form of getStoredCredentialsAsync (resumed through GetStoredCredentialsContinuation). */
    suspend fun getStoredCredentials(): CredentialsResult? {
        val entity = dao.getFirst() as AwsCredentialsEntity?
        return if (entity?.token == null) null else CredentialsResult(entity.token, entity.identity)
    }

    /**
     * Null when nothing is stored or the stored row has no token.
     */
    fun getStoredCredentialsAsync(): CompletableFuture<CredentialsResult?> = runAsync {
        val entity = dao.getFirst() as AwsCredentialsEntity?
        if (entity?.token == null) null else CredentialsResult(entity.token, entity.identity)
    }
}
