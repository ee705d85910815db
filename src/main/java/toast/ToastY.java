/*
 * Shows an Android Toast with the given message and duration on the given activity.
 */
package toast;

import android.app.Activity;
import android.widget.Toast;

/**
 * Печать Toast-сообщений
 *
 */
public class ToastY {
    public static void fToastShow(final Activity context,
								  final String message, final int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
