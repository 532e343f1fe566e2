// Stand-in for the R8-renamed Compose class k (androidx.compose.runtime.snapshots.Snapshot): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.runtime.snapshots

/** Snapshot.Companion in Java form: k.Companion.getCurrentThreadSnapshot() etc. */
object k {
    object Companion {
        fun getCurrentThreadSnapshot(): Snapshot? = Snapshot.currentThreadSnapshot

        fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot = Snapshot.makeCurrentNonObservable(snapshot)

        fun restoreNonObservable(snapshot: Snapshot?, nonObservable: Snapshot, observer: ((Any) -> Unit)?) =
            Snapshot.restoreNonObservable(snapshot, nonObservable, observer)
    }
}

/** readObserver of the snapshot. */
internal fun Snapshot.getReadObserver(): ((Any) -> Unit)? = readObserver
