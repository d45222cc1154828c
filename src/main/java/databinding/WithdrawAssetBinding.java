/*
 * Binds the views of the activity_asset_send layout to typed final fields, so a screen reaches
 * each one without doing its own lookups. inflate builds the tree from that layout and passes its
 * root to bind. bind looks up every required view by id in a fixed order, wraps the included tip
 * layout in a WithdrawDisabledTipBinding, and hands everything to the constructor, which only
 * stores it. The binding keeps no other state, and bind never returns a partial binding: a missing
 * view ends it with an exception instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.android.uikit.input.BNCInputText;
import com.binance.custody.R;
import databinding.WithdrawDisabledTipBinding;

/**
 * The send screen of a custody wallet: the wallet sent from, the destination picked, the network, the amount with its tips, and the fee.
 */
public final class WithdrawAssetBinding implements ViewBinding {
    /**
     * The root of the inflated tree; bind casts the view it is given to LinearLayout, so the
     * layout's root element has to be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView walletName;

    @NonNull
    public final LinearLayout destinationSelector;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final TextView addressValue;

    @NonNull
    public final TextView memo;

    @NonNull
    public final LinearLayout walletRow;

    @NonNull
    public final ImageView walletIcon;

    @NonNull
    public final TextView selectedWalletName;

    @NonNull
    public final TextView networkName;

    @NonNull
    public final ImageView tooltipIcon;

    @NonNull
    public final BNCInputText inputAmount;

    @NonNull
    public final TextView feeText;

    /**
     * Nested binding over the included tip layout, built by WithdrawDisabledTipBinding.bind from
     * the view found under disabled_tip.
     */
    @NonNull
    public final WithdrawDisabledTipBinding disabledTip;

    /**
     * Stores the views as given and checks none of them; bind is the path that guarantees every
     * one was found.
     */
    public WithdrawAssetBinding(@NonNull LinearLayout rootView, @NonNull TextView walletName, @NonNull LinearLayout destinationSelector, @NonNull TextView addressLabel, @NonNull TextView addressValue, @NonNull TextView memo, @NonNull LinearLayout walletRow, @NonNull ImageView walletIcon, @NonNull TextView selectedWalletName, @NonNull TextView networkName, @NonNull ImageView tooltipIcon, @NonNull BNCInputText inputAmount, @NonNull TextView feeText, @NonNull WithdrawDisabledTipBinding disabledTip) {
        this.rootView = rootView;
        this.walletName = walletName;
        this.destinationSelector = destinationSelector;
        this.addressLabel = addressLabel;
        this.addressValue = addressValue;
        this.memo = memo;
        this.walletRow = walletRow;
        this.walletIcon = walletIcon;
        this.selectedWalletName = selectedWalletName;
        this.networkName = networkName;
        this.tooltipIcon = tooltipIcon;
        this.inputAmount = inputAmount;
        this.feeText = feeText;
        this.disabledTip = disabledTip;
    }

    /**
     * Returns the view the binding was built from, which is the one to set as content or add to a
     * container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from its own layout_ attributes until a
     * container adds it.
     */
    @NonNull
    public static WithdrawAssetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach: parent only supplies layout parameters, and this
        // way the inflated root, not the parent, comes back to be bound.
        View root = inflater.inflate(R.layout.activity_asset_send, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up one by one and stops at the first that is absent, so a binding is either
     * complete or not made at all.
     */
    @NonNull
    public static WithdrawAssetBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Every break leaves this block with id still naming the lookup that failed, and the code
        // after the block turns that id into the error message.
        missingId: {
            // The order below decides which id is reported: if both memo and fee_text are absent,
            // the search stops at memo and the message names memo.
            id = R.id.wallet_name;
            TextView walletName = ViewBindings.findChildViewById(rootView, id);
            if (walletName == null) {
                break missingId;
            }
            id = R.id.destination_selector;
            LinearLayout destinationSelector = ViewBindings.findChildViewById(rootView, id);
            if (destinationSelector == null) {
                break missingId;
            }
            id = R.id.address_label;
            TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
            if (addressLabel == null) {
                break missingId;
            }
            id = R.id.address_value;
            TextView addressValue = ViewBindings.findChildViewById(rootView, id);
            if (addressValue == null) {
                break missingId;
            }
            id = R.id.memo;
            TextView memo = ViewBindings.findChildViewById(rootView, id);
            if (memo == null) {
                break missingId;
            }
            id = R.id.wallet_row;
            LinearLayout walletRow = ViewBindings.findChildViewById(rootView, id);
            if (walletRow == null) {
                break missingId;
            }
            id = R.id.wallet_icon;
            ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletIcon == null) {
                break missingId;
            }
            id = R.id.selected_wallet_name;
            TextView selectedWalletName = ViewBindings.findChildViewById(rootView, id);
            if (selectedWalletName == null) {
                break missingId;
            }
            id = R.id.network_name;
            TextView networkName = ViewBindings.findChildViewById(rootView, id);
            if (networkName == null) {
                break missingId;
            }
            id = R.id.tooltip_icon;
            ImageView tooltipIcon = ViewBindings.findChildViewById(rootView, id);
            if (tooltipIcon == null) {
                break missingId;
            }
            id = R.id.input_amount;
            BNCInputText inputAmount = ViewBindings.findChildViewById(rootView, id);
            if (inputAmount == null) {
                break missingId;
            }
            id = R.id.fee_text;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }
            id = R.id.disabled_tip;
            View disabledTipView = ViewBindings.findChildViewById(rootView, id);
            if (disabledTipView == null) {
                break missingId;
            }
            // A tip layout without its own tv_tip throws from that bind, and the message names
            // tv_tip rather than disabled_tip.
            WithdrawDisabledTipBinding disabledTip = WithdrawDisabledTipBinding.bind(disabledTipView);
            return new WithdrawAssetBinding((LinearLayout) rootView, walletName, destinationSelector, addressLabel, addressValue, memo, walletRow, walletIcon, selectedWalletName, networkName, tooltipIcon, inputAmount, feeText, disabledTip);
        }
        // getResourceName gives the full package:id/name form, such as ...:id/memo, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
