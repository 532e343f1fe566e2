/*
 * Serves as a drawable source, a resource opener and a value provider around one Context. It also
 * builds a component graph and checks for listed packages and binary files. The kind fixed at
 * construction picks the fetcher that createFetcher returns. context1 must be set before
 * buildGraph, hasRootApps or get is called: otherwise buildGraph throws IllegalStateException, and
 * the other two fail on the not-null assertion. buildGraph creates the context callback first,
 * because every later provider is built on it or on callbacks derived from it.
 */
package app.drawable

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.compose.material3.v6_2
import binaries.BinaryPaths
import cache.ImageCache
import callbacks.ProviderCallback
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import app.callback.ComponentContainer
import config.ModuleConfig
import app.booking2.ActionHandler
import imaging.ImageLoader
import injection.ComponentGraph
import injection.ComponentSetup
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.e0_2
import lazies.Lazies
import callbacks.CancelCallback
import loaders.DrawableFetcher
import loaders.DrawableSource
import loaders.ResourceFetcher
import loaders.ResourceOpener
import loaders.ResourceRegistry
import loaders.StreamFetcher
import modules.ModuleFragment
import app.activities.MultiCallback
import app.layout.RegistrationStatusBuilder
import suppliers.ValueProvider

/**
 * The primary constructor is private. The no-argument constructor gives kind 1 with no context,
 * and the two-argument one sets both.
 */
class RootDrawableLoader private constructor(val kind: Int) : ValueProvider, DrawableSource, ResourceOpener {

    var context1: Context? = null

    constructor() : this(1)
    constructor(context1: Context?, kind: Int) : this(kind) {
        this.context1 = context1
    }

    fun buildGraph(): ComponentGraph {
        val context = context1 ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = ComponentGraph()
        graph.setupProvider = Lazies.of(ComponentSetup.INSTANCE)
        val contextCallback = ProviderCallback(context, 29)
        graph.contextCallback = contextCallback
        val multiCallback = MultiCallback(contextCallback, 21)
        graph.moduleProvider = Lazies.of(ModuleFragment(9, contextCallback, multiCallback))
        // graph.cancelCallback must be assigned here, before the fragment provider below reads it.
        graph.cancelCallback = CancelCallback(graph.contextCallback, 11)
        val actionProvider = Lazies.of(ActionHandler(graph.contextCallback, 13))
        val fragmentProvider = Lazies.of(ModuleFragment(19, graph.cancelCallback, actionProvider))
        // The same fragmentProvider instance fills several constructor slots below, so all those
        // consumers share one provider.
        graph.fragmentProvider = fragmentProvider
        val imageLoader = ImageLoader(graph.contextCallback, fragmentProvider, ImageCache(), 21)
        val setupProvider = graph.setupProvider
        val moduleProvider = graph.moduleProvider
        val container = ComponentContainer(setupProvider, moduleProvider, imageLoader, fragmentProvider, fragmentProvider, false)
        val statusBuilder = RegistrationStatusBuilder(graph.contextCallback, moduleProvider, fragmentProvider, imageLoader, setupProvider, fragmentProvider, fragmentProvider)
        val moduleConfig = ModuleConfig(setupProvider, fragmentProvider, imageLoader, fragmentProvider)
        graph.loaderProvider = Lazies.of(ImageLoader(container, statusBuilder, moduleConfig, 17))
        return graph
    }

    override fun getDrawableType(): Class<*> {
        return Drawable::class.java
    }

    override fun loadDrawable(resources: Resources?, resourceId: Int, theme: Resources.Theme?): Any? {
        // The resources argument is ignored, and context1 is used for the lookup instead.
        return DrawableDecoderCompat.getDrawable(context1, resourceId, theme)
    }

    override fun release(drawable: Any?) {
        val drawable = drawable as Drawable?
    }

    fun hasRootApps(list: ArrayList<String?>): Boolean {
        var flag = false
        val pm = context1!!.packageManager
        // Every package in the list is checked, even after a match, so e0_2.p is called once for
        // each installed one. An empty list returns false, and a null entry throws on the not-null
        // assertion.
        for (pkg in list) {
            try {
                pm.getPackageInfo(pkg!!, 0)
                flag = true
                e0_2.p(
                    "$pkg ROOT management app detected!"
                )
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
        }
        return flag
    }

    override fun get(): ConnectivityManager? {
        return context1!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    override fun createFetcher( registry: ResourceRegistry): DrawableFetcher {
        // Kind 2 uses this object as the resource opener. Kind 3 uses a registry-built opener from
        // Int to InputStream. Kind 1 and any other value fall back to StreamFetcher.
        return when (kind) {
            2 -> ResourceFetcher(context1, this)
            3 -> ResourceFetcher(context1, registry.build(Int::class.javaObjectType,
                InputStream::class.java))
            else -> StreamFetcher(context1, 1)
        }
    }

    companion object {
        /**
         * Returns true if a file with binaryName exists under any directory from
         * BinaryPaths.paths(). Every directory is checked, even after a match is found.
         */
        fun isRootBinaryPresent(binaryName: String): Boolean {
            var found = false
            for (path in BinaryPaths.paths()) {
                val pathToRootBinary = v6_2.D(path, binaryName)
                val fileRoot = File(path, binaryName)
                if (fileRoot.exists()) {
                    StringBuilder().append(pathToRootBinary).append(" binary detected!")
                    e0_2.s()
                    found = true
                }
            }
            return found
        }
    }
}
