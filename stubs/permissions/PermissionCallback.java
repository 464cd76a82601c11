package permissions;

import java.util.List;

/**
 * Stand-in for a runtime-permission library (XXPermissions-like, not served): the answer to a
 * request.
 */
public interface PermissionCallback {
    /**
     * allGranted is false when some of the asked permissions were denied.
     */
    void onGranted(List<String> grantedList, boolean allGranted);

    /**
     * doNotAskAgain is true when asking again would show nothing.
     */
    void onDenied(List<String> deniedList, boolean doNotAskAgain);
}
