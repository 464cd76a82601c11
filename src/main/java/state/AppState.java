package state;

import androidx.fragment.app.Fragment;

/**
 * App-wide state of the main screen: the tab fragment last shown, kept while the app runs.
 */
public class AppState {

    private static final AppState instance = new AppState();

    /** The tab MainActivity shows; null until a tab is chosen and again after exit. */
    public Fragment currentFragment;

    public static AppState getInstance() {
        return instance;
    }
}
