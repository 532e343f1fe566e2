package commands;

/**
 * A queued command that holds on to resources until it is closed.
 */
public interface BlockingCommand {
    /** Releases what the command holds; a closed command is not run again. */
    void close();
}
