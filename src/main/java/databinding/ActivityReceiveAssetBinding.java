/*
 * Binds the twenty-three views of the activity_receive_asset layout to typed fields. The lookups
 * happen inside inflate itself, not in a separate bind method. It always inflates with no parent
 * and never attaches the root. It looks up every id in order, from cl_content to tv_memo_tips, and
 * returns a binding only when all are present. Otherwise it throws an exception that names the
 * first missing id. Because there is no bind method, a root inflated in some other way cannot be
 * wrapped, except by calling the public constructor directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of activity_receive_asset, the receive screen: the wallet (or, in the saved image, the
 * company), the deposit status, the network choice, the QR code, the address with its copy icon,
 * and the memo with its warnings. clContent is what a saved image captures.
 */
public final class ActivityReceiveAssetBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can read it either way; both give the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * A ConstraintLayout under the root. It is a separate view from rootView, so capturing it
     * leaves out whatever else the root holds.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView tvWalletTitle;

    @NonNull
    public final TextView tvWallet;

    @NonNull
    public final TextView tvCompanyTitle;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvSaveImageTitle;

    /**
     * Typed as a plain View, so any kind of view under v_divider satisfies the lookup.
     */
    @NonNull
    public final View vDivider;

    @NonNull
    public final TextView tvStatusText;

    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
     * Setting it once shows or hides that whole set, instead of each view one by one.
     */
    @NonNull
    public final Group groupSuspended;

    @NonNull
    public final ConstraintLayout clNetworkSelection;

    @NonNull
    public final TextView tvSelectedNetwork;

    @NonNull
    public final TextView tvNetworkTips;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * Looked up as its own required id alongside ivQrCode, so both image views must exist even
     * when only one is shown.
     */
    @NonNull
    public final ImageView ivSharedQrPlaceHolder;

    @NonNull
    public final TextView tvSharedWalletSelectNetworkTitle;

    @NonNull
    public final TextView tvAddressTitle;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final TextView tvAddressTips;

    @NonNull
    public final TextView tvMemoTitle;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final TextView tvMemoTips;

    /**
     * Public and unchecked: any views passed in are stored as they are, so they may not match
     * rootView. inflate is the path that guarantees every field sits under the root.
     */
    public ActivityReceiveAssetBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clContent,
            @NonNull TextView tvWalletTitle,
            @NonNull TextView tvWallet,
            @NonNull TextView tvCompanyTitle,
            @NonNull TextView tvCompany,
            @NonNull TextView tvSaveImageTitle,
            @NonNull View vDivider,
            @NonNull TextView tvStatusText,
            @NonNull Group groupSuspended,
            @NonNull ConstraintLayout clNetworkSelection,
            @NonNull TextView tvSelectedNetwork,
            @NonNull TextView tvNetworkTips,
            @NonNull TextView tvNetwork,
            @NonNull ImageView ivQrCode,
            @NonNull ImageView ivSharedQrPlaceHolder,
            @NonNull TextView tvSharedWalletSelectNetworkTitle,
            @NonNull TextView tvAddressTitle,
            @NonNull TextView tvAddress,
            @NonNull ImageView ivCopy,
            @NonNull TextView tvAddressTips,
            @NonNull TextView tvMemoTitle,
            @NonNull TextView tvMemo,
            @NonNull TextView tvMemoTips) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tvWalletTitle = tvWalletTitle;
        this.tvWallet = tvWallet;
        this.tvCompanyTitle = tvCompanyTitle;
        this.tvCompany = tvCompany;
        this.tvSaveImageTitle = tvSaveImageTitle;
        this.vDivider = vDivider;
        this.tvStatusText = tvStatusText;
        this.groupSuspended = groupSuspended;
        this.clNetworkSelection = clNetworkSelection;
        this.tvSelectedNetwork = tvSelectedNetwork;
        this.tvNetworkTips = tvNetworkTips;
        this.tvNetwork = tvNetwork;
        this.ivQrCode = ivQrCode;
        this.ivSharedQrPlaceHolder = ivSharedQrPlaceHolder;
        this.tvSharedWalletSelectNetworkTitle = tvSharedWalletSelectNetworkTitle;
        this.tvAddressTitle = tvAddressTitle;
        this.tvAddress = tvAddress;
        this.ivCopy = ivCopy;
        this.tvAddressTips = tvAddressTips;
        this.tvMemoTitle = tvMemoTitle;
        this.tvMemo = tvMemo;
        this.tvMemoTips = tvMemoTips;
    }

    /**
     * Returns the same LinearLayout as the public rootView field.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only factory. It takes no parent or attach flag, so a caller that needs
     * container layout params must add the root to a parent itself.
     */
    @NonNull
    public static ActivityReceiveAssetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, attributes that depend on a container are not applied to the root,
        // and the view stays unattached until someone adds it.
        View root = inflater.inflate(R.layout.activity_receive_asset, null, false);
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The first lookup that returns null breaks to the throw below, so the later ids are never
        // looked up. With twenty-three views, the order decides which id is reported: if both
        // tv_network and tv_memo are missing, only tv_network appears in the message.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(root, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.tv_wallet_title;
            TextView tvWalletTitle = ViewBindings.findChildViewById(root, id);
            if (tvWalletTitle == null) {
                break missingId;
            }
            id = R.id.tv_wallet;
            TextView tvWallet = ViewBindings.findChildViewById(root, id);
            if (tvWallet == null) {
                break missingId;
            }
            id = R.id.tv_company_title;
            TextView tvCompanyTitle = ViewBindings.findChildViewById(root, id);
            if (tvCompanyTitle == null) {
                break missingId;
            }
            id = R.id.tv_company;
            TextView tvCompany = ViewBindings.findChildViewById(root, id);
            if (tvCompany == null) {
                break missingId;
            }
            id = R.id.tv_save_image_title;
            TextView tvSaveImageTitle = ViewBindings.findChildViewById(root, id);
            if (tvSaveImageTitle == null) {
                break missingId;
            }
            id = R.id.v_divider;
            // A plain View lookup, so the only thing this step checks is that the id exists.
            View vDivider = ViewBindings.findChildViewById(root, id);
            if (vDivider == null) {
                break missingId;
            }
            id = R.id.tv_status_text;
            TextView tvStatusText = ViewBindings.findChildViewById(root, id);
            if (tvStatusText == null) {
                break missingId;
            }
            id = R.id.group_suspended;
            // findChildViewById finds the Group like any other view, because the Group is itself a
            // view in the hierarchy.
            Group groupSuspended = ViewBindings.findChildViewById(root, id);
            if (groupSuspended == null) {
                break missingId;
            }
            id = R.id.cl_network_selection;
            ConstraintLayout clNetworkSelection = ViewBindings.findChildViewById(root, id);
            if (clNetworkSelection == null) {
                break missingId;
            }
            id = R.id.tv_selected_network;
            TextView tvSelectedNetwork = ViewBindings.findChildViewById(root, id);
            if (tvSelectedNetwork == null) {
                break missingId;
            }
            id = R.id.tv_network_tips;
            TextView tvNetworkTips = ViewBindings.findChildViewById(root, id);
            if (tvNetworkTips == null) {
                break missingId;
            }
            id = R.id.tv_network;
            TextView tvNetwork = ViewBindings.findChildViewById(root, id);
            if (tvNetwork == null) {
                break missingId;
            }
            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(root, id);
            if (ivQrCode == null) {
                break missingId;
            }
            // The placeholder image and the shared-wallet network title are required like every
            // other view here; a layout that lacks either one throws at this point.
            id = R.id.iv_shared_qr_place_holder;
            ImageView ivSharedQrPlaceHolder = ViewBindings.findChildViewById(root, id);
            if (ivSharedQrPlaceHolder == null) {
                break missingId;
            }
            id = R.id.tv_shared_wallet_select_network_title;
            TextView tvSharedWalletSelectNetworkTitle = ViewBindings.findChildViewById(root, id);
            if (tvSharedWalletSelectNetworkTitle == null) {
                break missingId;
            }
            id = R.id.tv_address_title;
            TextView tvAddressTitle = ViewBindings.findChildViewById(root, id);
            if (tvAddressTitle == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(root, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(root, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.tv_address_tips;
            TextView tvAddressTips = ViewBindings.findChildViewById(root, id);
            if (tvAddressTips == null) {
                break missingId;
            }
            // The memo title, memo text and memo tips are all required, so a layout variant
            // without a memo section fails to bind rather than leaving these fields null.
            id = R.id.tv_memo_title;
            TextView tvMemoTitle = ViewBindings.findChildViewById(root, id);
            if (tvMemoTitle == null) {
                break missingId;
            }
            id = R.id.tv_memo;
            TextView tvMemo = ViewBindings.findChildViewById(root, id);
            if (tvMemo == null) {
                break missingId;
            }
            id = R.id.tv_memo_tips;
            TextView tvMemoTips = ViewBindings.findChildViewById(root, id);
            if (tvMemoTips == null) {
                break missingId;
            }
            // Throws a ClassCastException if the root of the layout is not a LinearLayout, even
            // after every lookup has succeeded.
            return new ActivityReceiveAssetBinding((LinearLayout) root, clContent, tvWalletTitle, tvWallet, tvCompanyTitle, tvCompany, tvSaveImageTitle, vDivider, tvStatusText, groupSuspended, clNetworkSelection, tvSelectedNetwork, tvNetworkTips, tvNetwork, ivQrCode, ivSharedQrPlaceHolder, tvSharedWalletSelectNetworkTitle, tvAddressTitle, tvAddress, ivCopy, tvAddressTips, tvMemoTitle, tvMemo, tvMemoTips);
        }
        // id still holds the failed lookup. The message is built with string concatenation rather
        // than concat, but the text is the same form as in the other bindings: the fixed prefix
        // followed by the resource name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
