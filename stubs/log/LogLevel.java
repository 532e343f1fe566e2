// A stand-in for the log levels of the GL view library behind HeartsView (Rajawali), which no registry serves for this build.
package log;

public enum LogLevel {
    NONE,
    ERROR,
    WARNING,
    INFO,
    DEBUG
}
