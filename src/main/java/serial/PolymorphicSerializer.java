package serial;

/**
 * The deserializer a module registers for a serialized class name under a polymorphic base class.
 */
public interface PolymorphicSerializer {
}
