package app.logging;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class LoggerLocator {
    public static final String loggerClassName = org.eclipse.paho.client.mqttv3.logging.JSR47Logger.class.getName();

    public static void initLogger(String resourceKey) {
        String className = LoggerLocator.loggerClassName;
        ResourceBundle.getBundle("org.eclipse.paho.client.mqttv3.internal.nls.logcat");

        Class<?> logManager;
        try {
            logManager = Class.forName(className);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            throw new MissingResourceException("Error locating the logging class", "", resourceKey);
        }
        try {
            // any created instance is rejected as not being of the logger type
            if (logManager.newInstance() != null) {
                throw new ClassCastException();
            }
        } catch (IllegalAccessException | InstantiationException | ExceptionInInitializerError | SecurityException e) {
            throw new MissingResourceException("Error locating the logging class", "", resourceKey);
        }
        throw null;
    }
}
