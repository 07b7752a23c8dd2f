// Stand-in for androidx.core.content.PermissionChecker (androidx.core): checkSelfPermission as the
// real Dexter 6.2.3 calls it, answered by the platform's permission check for this process.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;

    public static int checkSelfPermission(Context context, String permission) {
        // Skips the app-op check the real class makes, so -2 never comes back.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED ? PERMISSION_GRANTED : PERMISSION_DENIED;
    }
}
