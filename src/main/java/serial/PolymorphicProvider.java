package serial;

/**
 * The serializer a module registers for one concrete value of a polymorphic base class.
 */
public interface PolymorphicProvider {
}
