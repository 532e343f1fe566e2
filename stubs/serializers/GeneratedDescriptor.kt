// Stand-in for the R8-renamed kotlinx-serialization class GeneratedDescriptor (a plugin-generated descriptor): hands on to the real library.
package serializers

import kotlinx.serialization.descriptors.SerialDescriptor

typealias GeneratedDescriptor = SerialDescriptor
