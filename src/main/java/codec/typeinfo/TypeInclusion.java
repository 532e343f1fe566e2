package codec.typeinfo;

public enum TypeInclusion {
    WRAPPER_ARRAY,

    WRAPPER_OBJECT,

    METADATA_PROPERTY,

    PAYLOAD_PROPERTY,

    PARENT_PROPERTY
    ;

    /**
     * Accessor used to determine if the inclusion mechanism requires that the
     * data value be written as an object.
     *
     * @return {@code true} for {@link #METADATA_PROPERTY} and {@link #PAYLOAD_PROPERTY},
     * {@code false} otherwise.
     */
    public boolean requiresObjectContext() {
        // Only the two property kinds need an enclosing object; both wrapper kinds and
        // PARENT_PROPERTY return false.
        return (this == METADATA_PROPERTY) || (this == PAYLOAD_PROPERTY);
    }
}
