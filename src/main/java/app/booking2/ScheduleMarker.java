/*
 * Empty marker interface with no members; a type implements it only to carry the tag.
 */
package app.booking2;

public interface ScheduleMarker {



}
