package support;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Points the app at the stand-in camera before Robolectric creates each test's application
 * (registered in META-INF/services), so no test's app ever holds the camera's real address.
 */
public class CameraPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            CameraRule.startShared();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
