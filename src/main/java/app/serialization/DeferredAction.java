/*
 * Function0 whose invoke computes one of the owner's values by kind: 0 gives element names, 1
 * gives element descriptors, and any other kind gives a hash code.
 */
package app.serialization;

import kotlin.jvm.functions.Function0;

// Lazy values of a GeneratedDescriptor, selected by kind.
public final class DeferredAction implements Function0 {
    public final int kind;
    public final GeneratedDescriptor owner;

    public DeferredAction( GeneratedDescriptor owner, int kind ) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GeneratedDescriptor.elementNames(this.owner);
            case 1:
                return GeneratedDescriptor.elementDescriptors(this.owner);
            // The hash combines the owner with its type parameter descriptors; nothing is cached
            // in this object.
            default: {
                GeneratedDescriptor owner = this.owner;

                return DescriptorHashing.hashCodeImpl( owner, owner.getTypeParameterDescriptors$kotlinx_serialization_core() );
            }
        }
    }
}
