/*
 * Converts dp to pixels and reads the screen size in pixels from a Context.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class ScreenUtils {
    /**
     * dp转px
     */
    public static int dpToPx(@NonNull Context context, float dp) {
        // Rounds density times dp; for example, density 2.75 and 16 dp gives 44.
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * 获取屏幕宽（单位：px）
     */
    public static int getScreenWidth(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高（单位：px）
     */
    public static int getScreenHeight(@NonNull Context context) {
        // Unlike the width, the height comes from the default display's real size, which includes
        // system bars; it is -1 when no WindowManager is available.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
