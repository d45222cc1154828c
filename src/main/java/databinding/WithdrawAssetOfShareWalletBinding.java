/*
 * Binds the views of the withdraw_asset_of_share_wallet layout to typed final fields, one field
 * per required view. inflate creates the tree and passes its root to bind. bind finds twenty views
 * by id in a fixed order, wraps the included no-permission layout in a WithdrawDisabledTipBinding,
 * and gives everything to the constructor to store. Nothing is kept beyond these references. bind
 * never returns a partial binding: the first view it can't find ends it with a
 * NullPointerException naming that id.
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

/**
 * The send screen of a shared wallet: its title bar with history and guide, the wallet sent from, the destination
 * (an address or a wallet), the network, the amount, the fee, Continue, and the view shown when the coin may not be sent.
 */
public final class WithdrawAssetOfShareWalletBinding implements ViewBinding {
    /**
     * The root of the tree; bind casts the view it receives to LinearLayout, so the layout's root
     * element must be one, or binding fails with a ClassCastException after all lookups have
     * succeeded.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final TextView tvFromWallet;

    @NonNull
    public final LinearLayout layoutDestination;

    @NonNull
    public final TextView tvAddressLabel;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final LinearLayout llWallet;

    @NonNull
    public final ImageView ivWallet;

    @NonNull
    public final TextView tvWalletName;

    @NonNull
    public final TextView tvNetworkTitle;

    @NonNull
    public final LinearLayout layoutNetwork;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final BNCInputText inputAmount;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final TextView btnContinue;

    /**
     * Binding over the included tip layout found under layout_no_permission; its tvTip is reached
     * through this field rather than directly.
     */
    @NonNull
    public final WithdrawDisabledTipBinding layoutNoPermission;

    /**
     * Only stores what it is given and checks none of the views, so bind is the way to get a
     * binding whose views were all found.
     */
    public WithdrawAssetOfShareWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivHistory, @NonNull ImageView ivGuide, @NonNull TextView tvFromWallet, @NonNull LinearLayout layoutDestination, @NonNull TextView tvAddressLabel, @NonNull TextView tvAddress, @NonNull TextView tvMemo, @NonNull LinearLayout llWallet, @NonNull ImageView ivWallet, @NonNull TextView tvWalletName, @NonNull TextView tvNetworkTitle, @NonNull LinearLayout layoutNetwork, @NonNull TextView tvNetwork, @NonNull BNCInputText inputAmount, @NonNull TextView tvFee, @NonNull ImageView ivTip, @NonNull TextView btnContinue, @NonNull WithdrawDisabledTipBinding layoutNoPermission) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivHistory = ivHistory;
        this.ivGuide = ivGuide;
        this.tvFromWallet = tvFromWallet;
        this.layoutDestination = layoutDestination;
        this.tvAddressLabel = tvAddressLabel;
        this.tvAddress = tvAddress;
        this.tvMemo = tvMemo;
        this.llWallet = llWallet;
        this.ivWallet = ivWallet;
        this.tvWalletName = tvWalletName;
        this.tvNetworkTitle = tvNetworkTitle;
        this.layoutNetwork = layoutNetwork;
        this.tvNetwork = tvNetwork;
        this.inputAmount = inputAmount;
        this.tvFee = tvFee;
        this.ivTip = ivTip;
        this.btnContinue = btnContinue;
        this.layoutNoPermission = layoutNoPermission;
    }

    /**
     * The root view to hand to setContentView or add to a container; it is the same view that bind
     * was called with.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes give it no layout parameters until
     * a container adds it.
     */
    @NonNull
    public static WithdrawAssetOfShareWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawAssetOfShareWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater: parent is used only to build the root's
        // layout parameters, and the call then returns the inflated root rather than parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.withdraw_asset_of_share_wallet, parent, false);
        // parent is dereferenced here, so a true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for each id in the order written and stops at the first one
     * missing, so callers get either a full binding or an exception.
     */
    @NonNull
    public static WithdrawAssetOfShareWalletBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Leaving this block by break skips the return and falls through to the error, with id
        // still set to the lookup that came back null.
        missingId: {
            // Because it is first, a missing iv_back stops the search before anything else is
            // looked up, and the message names iv_back even if later views are missing too.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }
            id = R.id.iv_guide;
            ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }
            id = R.id.tv_from_wallet;
            TextView tvFromWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvFromWallet == null) {
                break missingId;
            }
            id = R.id.layout_destination;
            LinearLayout layoutDestination = ViewBindings.findChildViewById(rootView, id);
            if (layoutDestination == null) {
                break missingId;
            }
            id = R.id.tv_address_label;
            TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLabel == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_memo;
            TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }
            id = R.id.ll_wallet;
            LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
            if (llWallet == null) {
                break missingId;
            }
            id = R.id.iv_wallet;
            ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
            if (ivWallet == null) {
                break missingId;
            }
            id = R.id.tv_wallet_name;
            TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletName == null) {
                break missingId;
            }
            id = R.id.tv_network_title;
            TextView tvNetworkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkTitle == null) {
                break missingId;
            }
            id = R.id.layout_network;
            LinearLayout layoutNetwork = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetwork == null) {
                break missingId;
            }
            id = R.id.tv_network;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }
            // The id input_amount is also used in the other send layout; the lookup only searches
            // under rootView, so each binding finds the view in its own tree.
            id = R.id.input_amount;
            BNCInputText inputAmount = ViewBindings.findChildViewById(rootView, id);
            if (inputAmount == null) {
                break missingId;
            }
            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.iv_tip;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }
            id = R.id.btn_continue;
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }
            // Fetched as a plain View, because the included layout's root type is checked by that
            // layout's own bind, not here.
            id = R.id.layout_no_permission;
            View layoutNoPermissionView = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoPermissionView == null) {
                break missingId;
            }
            // If the included layout lacks tv_tip, that bind throws and the message names tv_tip,
            // not layout_no_permission.
            WithdrawDisabledTipBinding layoutNoPermission = WithdrawDisabledTipBinding.bind(layoutNoPermissionView);
            return new WithdrawAssetOfShareWalletBinding((LinearLayout) rootView, ivBack, tvTitle, ivHistory, ivGuide, tvFromWallet, layoutDestination, tvAddressLabel, tvAddress, tvMemo, llWallet, ivWallet, tvWalletName, tvNetworkTitle, layoutNetwork, tvNetwork, inputAmount, tvFee, ivTip, btnContinue, layoutNoPermission);
        }
        // getResourceName turns the int id into its package:id/name form, so the message reads
        // ...:id/tv_fee when tv_fee is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
