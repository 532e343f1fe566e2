package app.tasks;

import app.grid.ErrorCallback;

/**
 * Payload of a dispatcher task (GsResponseTask branch 13), which hands the request of the task to
 * its owner on the UI thread.
 */
public final class TaskDispatcher {

    /**
     * Nothing in the app builds a dispatcher task, so no handling of the request is known and
     * the dispatch does nothing.
     */
    public static void dispatch(TaskDispatcher dispatcher, ErrorCallback request, TaskHolder owner) {
    }
}
