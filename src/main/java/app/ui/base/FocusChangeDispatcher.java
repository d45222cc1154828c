package app.ui.base;

import android.view.View;

import com.binance.custody.account.activity.ForgotPasswordActivity;
import com.binance.custody.account.activity.MemberSignupActivity;
import com.binance.custody.launcher.activity.CurrencyActivity;
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment;

/**
 * One focus change listener class shared by several screens.
 * The {@code kind} value selects which static handler is called with the target object.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {

    /**
     * target object
     */
    public final Object target;

    /**
     * type of listener
     */
    public final int kind;

    /**
     * Target must match the type selected by kind, or a ClassCastException is thrown on the first
     * focus change.
     */
    public FocusChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kinds 0 to 2 are explicit; any other value is handled as a ZenveFenFragment
        // amount-field focus change. The hasFocus flag is passed through, so handlers see both
        // gaining and losing focus.
        switch (kind) {
            case 0:
                ForgotPasswordActivity.onMailFocusChanged((ForgotPasswordActivity) target, view, hasFocus);
                break;
        case 1:
                MemberSignupActivity.onEmailFocusChanged((MemberSignupActivity) target, view, hasFocus);
                break;
        case 2:
                CurrencyActivity.onFocusChanged((CurrencyActivity) target, view, hasFocus);
                break;
        default:
                ZenveFenFragment.onAmountFocusChange((ZenveFenFragment) target, view, hasFocus);
        }
    }
}
