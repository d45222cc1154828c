/*
 * Holds the views of the confirm_payment layout as typed fields, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind finds each
 * of the ten required children by id and builds the instance only when all are present; otherwise
 * it throws, naming the first id it could not find. The fields are final, so an instance always
 * points at the views of the one tree it was bound to, and getRoot returns the LinearLayout it was
 * built with.
 */
package databinding;

import com.binance.custody.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.binance.android.uikit.button.BNCButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The payment check: amount and coin, network, the paying wallet and the fee, with a warning when the wallet can't cover the fee.
 */
public final class ConfirmPaymentBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts whatever root it is given to this type, so a layout whose
     * root is not a LinearLayout fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvSymbol;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final TextView tvNetworkSubtitle;

    @NonNull
    public final TextView tvNetworkContent;

    @NonNull
    public final TextView tvWalletName;

    @NonNull
    public final TextView tvFee;

    /**
     * Required like every other field. Nothing in this class changes its visibility, so showing or
     * hiding it is left to the caller.
     */
    @NonNull
    public final TextView tvNotEnoughTips;

    @NonNull
    public final BNCButton btnConfirm;

    /**
     * Public, so a caller can also assemble an instance from views it already holds. It stores the
     * references as given, without checking them.
     */
    public ConfirmPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvAmount, @NonNull TextView tvSymbol, @NonNull TextView tvNetwork, @NonNull TextView tvNetworkSubtitle, @NonNull TextView tvNetworkContent, @NonNull TextView tvWalletName, @NonNull TextView tvFee, @NonNull TextView tvNotEnoughTips, @NonNull BNCButton btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvAmount = tvAmount;
        this.tvSymbol = tvSymbol;
        this.tvNetwork = tvNetwork;
        this.tvNetworkSubtitle = tvNetworkSubtitle;
        this.tvNetworkContent = tvNetworkContent;
        this.tvWalletName = tvWalletName;
        this.tvFee = tvFee;
        this.tvNotEnoughTips = tvNotEnoughTips;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the inflater returns the layout's own root
        // rather than the parent, which is what bind needs. A non-null parent still supplies
        // layout params for the root.
        View root = inflater.inflate(R.layout.confirm_payment, parent, false);
        if (attachToParent) {
            // The root is attached here instead, so parent must be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmPaymentBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each step sets id before its search, and the first null breaks out at once. Later views
        // are then never searched, and the throw below reports that first gap.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_network;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }
            id = R.id.tv_network_subtitle;
            TextView tvNetworkSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_network_content;
            TextView tvNetworkContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkContent == null) {
                break missingId;
            }
            id = R.id.tv_wallet_name;
            TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletName == null) {
                break missingId;
            }
            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tv_not_enough_tips;
            TextView tvNotEnoughTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNotEnoughTips == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            BNCButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded, so every field passed in is non-null.
            return new ConfirmPaymentBinding((LinearLayout) rootView, ivClose, tvAmount, tvSymbol, tvNetwork, tvNetworkSubtitle, tvNetworkContent, tvWalletName, tvFee, tvNotEnoughTips, btnConfirm);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // message shows a readable view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
