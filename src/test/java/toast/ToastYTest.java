/*
 * Checks that ToastY.fToastShow shows a toast with the given text and duration, read back through
 * Robolectric's ShadowToast, which records the latest toast shown.
 */
package toast;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastYTest {

    @Test
    public void showsTheMessageForTheGivenDuration() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ToastY.fToastShow(activity, "saved", Toast.LENGTH_LONG);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
