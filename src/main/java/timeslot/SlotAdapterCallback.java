/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package timeslot;

public interface SlotAdapterCallback{
}
