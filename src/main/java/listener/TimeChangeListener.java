package listener;

/**
 * Told the total length (milliseconds) of the videos picked for a merge whenever it changes.
 */
public interface TimeChangeListener {
    void onTimeChange(long time);
}
