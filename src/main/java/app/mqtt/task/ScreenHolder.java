package app.mqtt.task;

/**
 * What a surface holds to draw frames: the renderer side of a GL surface.
 */
public interface ScreenHolder {
}
