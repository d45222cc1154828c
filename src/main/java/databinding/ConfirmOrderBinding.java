/*
 * Holds typed references to the views of the dialog_confirm_order layout. The layout name differs
 * from the class name, so finding this class by searching for the layout name will miss it.
 * inflate creates that layout and hands its root to bind. bind finds nine required children by id
 * in a fixed order and throws, naming the id, at the first one that is missing. The constructor
 * runs only once all nine views are found, so every field of a bound instance refers to a view in
 * the same tree.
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
import com.binance.android.uikit.button.BNCLoadingButton;
import com.binance.custody.R;

/**
 * The sheet that confirms a withdrawal: amount, source wallet, destination label and address, coin, network and fee, with cancel and confirm.
 */
public final class ConfirmOrderBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so a root of any other type fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvReserveAmount;

    @NonNull
    public final TextView tvReceiveCoin;

    @NonNull
    public final TextView tvReceiveValue;

    @NonNull
    public final TextView tvMemoValue;

    @NonNull
    public final TextView tvAddressValue;

    @NonNull
    public final TextView tvNetValue;

    @NonNull
    public final TextView tvFeeValue;

    /**
     * Declared as TextView despite its btn prefix, matching the type bind reads it as.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final BNCLoadingButton confirmButton;

    /**
     * Assigns fields without any checks; bind calls it only after all nine lookups succeeded.
     */
    public ConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReserveAmount, @NonNull TextView tvReceiveCoin, @NonNull TextView tvReceiveValue, @NonNull TextView tvMemoValue, @NonNull TextView tvAddressValue, @NonNull TextView tvNetValue, @NonNull TextView tvFeeValue, @NonNull TextView btnCancel, @NonNull BNCLoadingButton confirmButton) {
        this.rootView = rootView;
        this.tvReserveAmount = tvReserveAmount;
        this.tvReceiveCoin = tvReceiveCoin;
        this.tvReceiveValue = tvReceiveValue;
        this.tvMemoValue = tvMemoValue;
        this.tvAddressValue = tvAddressValue;
        this.tvNetValue = tvNetValue;
        this.tvFeeValue = tvFeeValue;
        this.btnCancel = btnCancel;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and stays detached
        // until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root; parent only supplies layout params,
        // and attaching, when requested, is done below.
        View root = inflater.inflate(R.layout.dialog_confirm_order, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmOrderBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A null lookup breaks out of this labeled block, skipping the return and reaching the
        // throw with id set to that lookup.
        missingId: {
            // Because lookups run in this order, only the earliest missing view is reported; with
            // tv_fee_value and confirm_button both absent, the message names tv_fee_value.
            id = R.id.tv_reserve_amount;
            TextView tvReserveAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvReserveAmount == null) {
                break missingId;
            }
            id = R.id.tv_receive_coin;
            TextView tvReceiveCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveCoin == null) {
                break missingId;
            }
            id = R.id.tv_receive_value;
            TextView tvReceiveValue = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveValue == null) {
                break missingId;
            }
            id = R.id.tv_memo_value;
            TextView tvMemoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMemoValue == null) {
                break missingId;
            }
            id = R.id.tv_address_value;
            TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressValue == null) {
                break missingId;
            }
            id = R.id.tv_net_value;
            TextView tvNetValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNetValue == null) {
                break missingId;
            }
            id = R.id.tv_fee_value;
            TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeValue == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            BNCLoadingButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // Every argument here is non-null, since each failed lookup has already left the
            // block.
            return new ConfirmOrderBinding((LinearLayout) rootView, tvReserveAmount, tvReceiveCoin, tvReceiveValue, tvMemoValue, tvAddressValue, tvNetValue, tvFeeValue, btnCancel, confirmButton);
        }
        // getResourceName gives the package:type/entry form, so a missing confirm_button produces
        // a message ending in :id/confirm_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
