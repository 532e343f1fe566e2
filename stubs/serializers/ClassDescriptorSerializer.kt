// Stand-in for the R8-renamed kotlinx-serialization sealed-class serializer's descriptor builder
// (SealedClassSerializer keeps its subclass table private): hands on to the real descriptor API.
package serializers

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** A sealed base class with its subclasses' serializers keyed by serial name. */
class ClassDescriptorSerializer(
    @JvmField val baseClass: KClass<*>,
    @JvmField val subclassSerializers: Map<String, KSerializer<*>>,
    @JvmField val annotations: List<Annotation> = emptyList(),
) {
    companion object {
        /**
         * Fills a sealed descriptor: a "type" string element and a contextual "value" element that
         * lists every subclass descriptor under its serial name.
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun buildDescriptor(serializer: ClassDescriptorSerializer, builder: ClassSerialDescriptorBuilder) {
            builder.element("type", String.serializer().descriptor)
            val value = buildSerialDescriptor(
                "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                SerialKind.CONTEXTUAL,
            ) {
                for ((name, subclass) in serializer.subclassSerializers) {
                    element(name, subclass.descriptor)
                }
            }
            builder.element("value", value)
            builder.annotations = serializer.annotations
        }
    }
}
