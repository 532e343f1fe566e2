package app.messages;

import java.util.ResourceBundle;

 /** Localised messages from the <code>ResourceBundle</code> for this project. */
public class MessageBundle {
    public  static MessageBundle sInstance;
    public final   ResourceBundle bundle;

    public MessageBundle() {
            // The bundle is loaded on construction; a missing bundle throws
            // MissingResourceException here.
            bundle = ResourceBundle.getBundle("org.eclipse.paho.client.mqttv3.internal.nls.messages");
    }
}
