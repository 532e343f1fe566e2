/*
 * Creates and initialises a Paho logger by reflection, and turns each lookup or construction
 * failure into a MissingResourceException carrying the caller's resource key.
 */
package app.logging;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.paho.client.mqttv3.logging.Logger;

public abstract class LoggerLocator {
    public static final String loggerClassName = org.eclipse.paho.client.mqttv3.logging.JSR47Logger.class.getName();

    /**
     * Loads the Paho message catalog first, so a missing bundle fails before any class lookup. The
     * new logger gets that catalog, the given key and a null third argument.
     */
    public static void initLogger(String resourceKey) {
        String className = LoggerLocator.loggerClassName;
        ResourceBundle messageCatalog = ResourceBundle.getBundle("org.eclipse.paho.client.mqttv3.internal.nls.logcat");

        Class<?> logManager;
        try {
            logManager = Class.forName(className);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            throw new MissingResourceException("Error locating the logging class", "", resourceKey);
        }
        try {
            ((Logger) logManager.newInstance()).initialise(messageCatalog, resourceKey, null);
        } catch (IllegalAccessException | InstantiationException | ExceptionInInitializerError | SecurityException e) {
            throw new MissingResourceException("Error locating the logging class", "", resourceKey);
        }
    }
}
