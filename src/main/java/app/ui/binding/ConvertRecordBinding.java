/*
 * Gives typed access to the six child views of one convert_record row. There is only the
 * three-argument inflate. It inflates the row, optionally attaches it, and builds the binding
 * straight from findViewById calls. There is no bind method for a root that was inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.binance.custody.R;

/**
 * One row of the convert history (convert_record): the amounts, who asked, when, the order's
 * status with its icon, and the wallet it trades from.
 */
public final class ConvertRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView initiator;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tradingWalletName;

    private ConvertRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView initiator,
            @NonNull TextView time, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull TextView tradingWalletName) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.initiator = initiator;
        this.time = time;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.tradingWalletName = tradingWalletName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConvertRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the row root, which the
        // findViewById calls below search; parent only supplies layout params.
        View root = inflater.inflate(R.layout.convert_record, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // Arguments are passed in field order; the cast needs the row's root to be a LinearLayout.
        return new ConvertRecordBinding((LinearLayout) root, root.findViewById(R.id.amount_text), root.findViewById(R.id.initiator),
                root.findViewById(R.id.time), root.findViewById(R.id.status_icon), root.findViewById(R.id.status_text),
                root.findViewById(R.id.trading_wallet_name));
    }
}
