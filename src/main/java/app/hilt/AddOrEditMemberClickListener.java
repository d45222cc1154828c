/*
 * Routes a view click to one of two AddOrEditMemberActivity handlers. The integer action fixed at
 * construction picks the handler, so one listener class can serve several buttons.
 */
package app.hilt;

import android.view.View;

import com.binance.custody.launcher.activity.AddOrEditMemberActivity;

public final class AddOrEditMemberClickListener implements View.OnClickListener {

    public final int clickAction;

    public final AddOrEditMemberActivity activity;

    public AddOrEditMemberClickListener(AddOrEditMemberActivity activity, int action) {
        this.clickAction = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 reaches onNoLimitPerOrderClick; any other value, such as 1 or -3, falls to
        // onLimitPerDayTipsClick.
        switch (this.clickAction) {
            case 0: {
                activity.onNoLimitPerOrderClick(view);
                break;
            }
            default: {
                activity.onLimitPerDayTipsClick(view);
                break;
            }
        }
    }
}
