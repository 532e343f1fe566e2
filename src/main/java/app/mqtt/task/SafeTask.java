/*
 * run calls execute and prints, rather than propagates, any Exception it throws; Errors still
 * escape.
 */
package app.mqtt.task;

public abstract class SafeTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
}
