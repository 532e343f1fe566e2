package app.tasks;

/**
 * The owner of a dispatcher task (GsResponseTask branch 13). Nothing in the app builds such a
 * task, so no owner type is known and the holder carries no members.
 */
public interface TaskHolder {
}
