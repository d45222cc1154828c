/*
 * Dispatches a click to one of two static MainActivity handlers, passing the stored activity along
 * with the view. Action 0 hides the keyboard; any other action goes to the convert tab handler.
 */
package app.hilt;

import android.view.View;

import com.binance.custody.launcher.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final int clickAction;

    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.clickAction = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0: {
                MainActivity.onHideKeyboardClick(activity, view);
                break;
            }
            default: {
                MainActivity.onConvertTabClick(activity, view);
                break;
            }
        }
    }
}
