// Stand-in for the R8-renamed kotlinx-serialization class ContextualSerializer: hands on to the real library.
package serialization

typealias ContextualSerializer = kotlinx.serialization.ContextualSerializer<*>
