/*
 * Abstract source of three startup timestamps: epoch, elapsed-realtime and uptime milliseconds.
 */
package app.startup;

public abstract class StartupTimeSource {
    public abstract long elapsedRealtime();

    public abstract long epochMillis();

    public abstract long uptimeMillis();
}
