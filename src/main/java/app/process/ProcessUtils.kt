/*
 * Works out whether the current process is isolated and what its name is, then caches both. On
 * Android P and later it uses the platform APIs. On older versions it reads /proc or calls the
 * hidden method through reflection. Each getter fills its field on the first call and returns the
 * stored value after that.
 */
package app.process

import android.app.Application
import android.os.Build
import android.os.Process
import android.os.StrictMode
import java.lang.IllegalStateException
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Caches the name and the isolation state of the current process.
 */
internal object ProcessUtils {

    /**
     * Null means not yet computed.
     */
    private var isolated: Boolean? = null
    private var processName: String? = null
    /**
     * Zero means the pid has not been read yet.
     */
    private var pid: Int = 0

    /**
     * Returns the name of the current process; before Android P it is read from /proc.
     */
    fun getProcessName(): String? {
        // If the read failed, the field is still null, so the next call tries again.
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName()
            } else {
                if (pid == 0) {
                    pid = Process.myPid()
                }
                if (pid > 0) {
                    var reader: BufferedReader? = null
                    try {
                        // Disk reads are allowed for the moment so that opening the /proc file
                        // raises no StrictMode violation. The previous policy is put back in the
                        // finally block.
                        val policy = StrictMode.allowThreadDiskReads()
                        reader = try {
                            BufferedReader(
                                FileReader(
                                    "/proc/$pid/cmdline"
                                )
                            )
                        } finally {
                            StrictMode.setThreadPolicy(policy)
                        }
                        // The cmdline file separates arguments with NUL bytes. Trimming every
                        // character at or below a space removes the trailing NULs and whitespace.
                        processName = reader.readLine()!!.trim { it <= ' ' }
                    } catch (e: IOException) {
                    } finally {
                        // Errors on close are ignored, so the name that was already read is kept.
                        try {
                            reader?.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            }
        }
        return processName
    }

    public fun isIsolated(): Boolean {
        if (isolated == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isolated = Process.isIsolated()
            } else {
                try {
                    // Below P, the hidden Process.isIsolated is looked up by reflection. Any
                    // reflective failure caches false.
                    val isIsolated = Process::class.java.getDeclaredMethod("isIsolated")
                    // A null result throws IllegalStateException. That is not a
                    // ReflectiveOperationException, so it is not caught here.
                    isolated = (isIsolated.invoke(null)
                        ?: throw IllegalStateException("expected a non-null reference")) as Boolean
                } catch (e: ReflectiveOperationException) {
                    isolated = false
                }
            }
        }
        // Every path above assigns isolated or throws, so the non-null assertion holds.
        return isolated!!
    }
}
