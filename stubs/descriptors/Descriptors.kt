// Stand-ins for R8-renamed kotlinx-serialization descriptor classes: hand on to the real library.
package descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/** The builder a buildSerialDescriptor/buildClassSerialDescriptor block receives. */
typealias DescriptorBuilder = ClassSerialDescriptorBuilder

/** A descriptor whose elements are listed by name and element descriptor. */
typealias ElementListDescriptor = SerialDescriptor
