// Stand-in for the R8-renamed kotlinx-serialization structure serializer's descriptor builder
// (the library keeps its element table private): hands on to the real descriptor API.
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** A structure's element serializers in declaration order, with the class annotations. */
class StructureDescriptorSerializer(
    @JvmField val elements: List<Pair<String, KSerializer<*>>> = emptyList(),
    @JvmField val annotations: List<Annotation> = emptyList(),
) {
    companion object {
        /** Fills a structure descriptor: one element per serializer, then the class annotations. */
        @JvmStatic
        fun buildDescriptor(serializer: StructureDescriptorSerializer, builder: ClassSerialDescriptorBuilder) {
            for ((name, element) in serializer.elements) {
                builder.element(name, element.descriptor)
            }
            builder.annotations = serializer.annotations
        }
    }
}
