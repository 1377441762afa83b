package app.logging;

public interface LogSink {
    void log(String message);
}
