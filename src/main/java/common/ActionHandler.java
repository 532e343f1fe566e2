/*
 * Holds the four values of one message action as untyped final fields, set once in the constructor
 * and never checked or converted.
 */
package common;

/**
 * State of one message action request in the message list: the message whose action was tapped,
 * the screen that sent it, the action string and its additional params. HandleActionResponseTask
 * reads them when the response arrives.
 */
public final class ActionHandler {
    public final Object message;
    public final Object host;
    public final Object action;
    public final Object params;

    public ActionHandler(Object message, Object host, Object action, Object params) {
        this.message = message;
        this.host = host;
        this.action = action;
        this.params = params;
    }
}
