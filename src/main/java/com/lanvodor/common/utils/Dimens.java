/*
 * Converts density-independent pixels to whole pixels for the context's display metrics; dpToPx
 * only forwards to toPx.
 */
package com.lanvodor.common.utils;

import android.content.Context;
import android.util.TypedValue;

public class Dimens {

    public static int toPx(float dp, Context context) {
        // Rounds to nearest, for example 10dp at density 1.5 gives 15px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(float dp, Context context) {
        return toPx(dp, context);
    }
}
