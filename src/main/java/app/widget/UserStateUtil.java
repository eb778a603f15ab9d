/*
 * Asks the platform UserManager whether the current user's storage is unlocked.
 */
package app.widget;

import android.content.Context;
import android.os.UserManager;

public abstract class UserStateUtil {

    public static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
