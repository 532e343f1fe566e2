/*
 * Stores and reads AWS credentials rows through Room: each suspend method hands a callable to
 * performSuspending, where writes get a writable connection inside a transaction and getFirst gets
 * a read-only one. The companion's static bind methods give code holding the DAO access to its
 * private insert and update adapters on a connection it passes in. Both adapters are built once
 * per DAO and cast unchecked to the entity's adapter types, which the class-level suppression
 * allows.
 */
package aws.credentials

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.credentials.AWSCredentialsEntity as AwsCredentialsEntity
import app.database.update.MultiEntityInsertAdapter
import app.database.update.MultiEntityUpdateAdapter
import callables.IndexedCallable
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class AwsCredentialsDaoImpl(private val __db: RoomDatabase) : AwsCredentialsDao {
    /**
     * Built once and reused for every insert; because of erasure the cast checks only the raw
     * adapter type, not the entity type.
     */
    private val __insertAdapterOfAWSCredentialsEntity: EntityInsertAdapter<AwsCredentialsEntity> =
        MultiEntityInsertAdapter(5) as EntityInsertAdapter<AwsCredentialsEntity>
    private val __updateAdapterOfAWSCredentialsEntity: EntityDeleteOrUpdateAdapter<AwsCredentialsEntity> =
        MultiEntityUpdateAdapter(6) as EntityDeleteOrUpdateAdapter<AwsCredentialsEntity>

    /**
     * Insert and update use the same callable class and differ only in its last argument (1 here,
     * 0 for update).
     */
    override suspend fun insert(credentials: AwsCredentialsEntity) {
        performSuspending(
            __db, false, true,
            AwsCredentialsCallable(this, credentials, 1)
        )
    }

    override suspend fun update(credentials: AwsCredentialsEntity) {
        performSuspending(
            __db, false, true,
            AwsCredentialsCallable(this, credentials, 0)
        )
    }

    override suspend fun getFirst(): AwsCredentialsEntity? {
        // Read-only, no transaction; the raw result is cast to a nullable entity, so a null result
        // comes back as null.
        return performSuspending(
            __db, true, false,
            IndexedCallable(24)
        ) as AwsCredentialsEntity?
    }

    override suspend fun deleteAll() {
        performSuspending(
            __db, false, true,
            IndexedCallable(25)
        )
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun bindUpdate(
            dao: AwsCredentialsDaoImpl,
            entity: AwsCredentialsEntity,
            connection: SQLiteConnection
        ) {
            // Runs on whichever connection is passed in; no transaction is opened here.
            dao.__updateAdapterOfAWSCredentialsEntity.handle(connection, entity)
        }

        @JvmStatic
        fun bindInsert(
            dao: AwsCredentialsDaoImpl,
            entity: AwsCredentialsEntity,
            connection: SQLiteConnection
        ) {
            dao.__insertAdapterOfAWSCredentialsEntity.insert(connection, entity)
        }
    }
}
