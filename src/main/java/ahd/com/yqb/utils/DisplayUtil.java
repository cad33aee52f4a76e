/*
 * Converts dp to whole pixels; adding 0.5 before truncating rounds the result, so 10.3 dp at
 * density 2 gives 21.
 */
package ahd.com.yqb.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
