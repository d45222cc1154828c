/*
 * Binds the withdraw_disabled_tip layout, a LinearLayout root holding the tvTip text. It can be
 * inflated on its own or, through bind, laid over a tree already included in a send screen's
 * layout. Both send screen bindings call bind on their included view, so a missing tv_tip surfaces
 * as their error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;

/**
 * The tip shown over a send screen when the coin can't be withdrawn now.
 */
public final class WithdrawDisabledTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTip;

    public WithdrawDisabledTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawDisabledTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters; the inflated root is returned, and it is added by
     * hand when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static WithdrawDisabledTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.withdraw_disabled_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required view there is one lookup; if tv_tip is absent, the exception names it as
     * ...:id/tv_tip.
     */
    @NonNull
    public static WithdrawDisabledTipBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            return new WithdrawDisabledTipBinding((LinearLayout) rootView, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
