package support;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Lets each test's application initialise ARouter anew (registered in META-INF/services): ARouter
 * keeps the application it was first given, and activities it starts from an earlier test's
 * application reach no test.
 */
public class RouterPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException e) {
            // the sandbox's first application: nothing to forget
        }
    }
}
