package VideoHandle;

/**
 * Stand-in for EpMedia's OnEditorListener (not served): what an {@link EpEditor} edit reports,
 * from the thread that runs it.
 */
public interface OnEditorListener {

    /** The output file is written. */
    void onSuccess();

    /** The edit failed; the output may be missing or partial. */
    void onFailure();

    /** Share of the output written so far, 0..1. */
    void onProgress(float progress);
}
