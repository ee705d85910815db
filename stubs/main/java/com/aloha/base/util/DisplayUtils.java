// Stand-in for the base SDK's display helper.
package com.aloha.base.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
