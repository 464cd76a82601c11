package download.util;

/**
 * Tells when an interval has passed: hasElapsed() is true once per interval.
 */
public class ElapsedTimer {
    private final long interval;
    private long last = System.currentTimeMillis();

    /**
     * @param interval milliseconds
     */
    public ElapsedTimer(long interval) {
        this.interval = interval;
    }

    /**
     * True when the interval has passed since the last true (or since creation); then it starts
     * over.
     */
    public synchronized boolean hasElapsed() {
        long now = System.currentTimeMillis();
        if (now - last < interval) {
            return false;
        }
        last = now;
        return true;
    }
}
