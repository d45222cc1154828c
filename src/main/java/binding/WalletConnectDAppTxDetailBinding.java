/*
 * Gives callers typed references to the thirteen child views of wallet_connect_d_app_tx_detail.
 * inflate creates the layout and hands its root to bind, which looks up every view first and
 * checks them all afterwards. Only bind can construct the holder. When a view is missing, the
 * exception names the layout rather than the view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.android.uikit.button.BNCButton;
import com.binance.custody.R;

/**
 * Views of wallet_connect_d_app_tx_detail: the DApp asking, the wallet, the coin and amount, the addresses, the fee and approve.
 */
public final class WalletConnectDAppTxDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView dappIcon;

    @NonNull
    public final TextView dappTitle;

    @NonNull
    public final TextView dappName;

    @NonNull
    public final TextView walletName;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView coinName;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView fromAddress;

    @NonNull
    public final TextView toAddress;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references at
     * once, not to a view of its own.
     */
    @NonNull
    public final Group gFee;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final BNCButton approveButton;

    /**
     * Private, so every instance comes from bind, after its null check on all thirteen references.
     */
    private WalletConnectDAppTxDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView dappIcon, @NonNull TextView dappTitle, @NonNull TextView dappName, @NonNull TextView walletName, @NonNull ImageView coinIcon, @NonNull TextView coinName, @NonNull TextView amount, @NonNull TextView fromAddress, @NonNull TextView toAddress, @NonNull Group gFee, @NonNull TextView feeText, @NonNull BNCButton approveButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dappIcon = dappIcon;
        this.dappTitle = dappTitle;
        this.dappName = dappName;
        this.walletName = walletName;
        this.coinIcon = coinIcon;
        this.coinName = coinName;
        this.amount = amount;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.gFee = gFee;
        this.feeText = feeText;
        this.approveButton = approveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletConnectDAppTxDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletConnectDAppTxDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so this call returns the layout root rather than the parent; when
        // attaching, the root is added afterwards and keeps the layout params the parent produced.
        View root = inflater.inflate(R.layout.wallet_connect_d_app_tx_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletConnectDAppTxDetailBinding bind(@NonNull View rootView) {
        // All lookups run before any check; each searches only rootView's descendants and yields
        // null for an absent id rather than throwing.
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
        ImageView dappIcon = ViewBindings.findChildViewById(rootView, R.id.dapp_icon);
        TextView dappTitle = ViewBindings.findChildViewById(rootView, R.id.dapp_title);
        TextView dappName = ViewBindings.findChildViewById(rootView, R.id.dapp_name);
        TextView walletName = ViewBindings.findChildViewById(rootView, R.id.wallet_name);
        ImageView coinIcon = ViewBindings.findChildViewById(rootView, R.id.coin_icon);
        TextView coinName = ViewBindings.findChildViewById(rootView, R.id.coin_name);
        TextView amount = ViewBindings.findChildViewById(rootView, R.id.amount);
        TextView fromAddress = ViewBindings.findChildViewById(rootView, R.id.from_address);
        TextView toAddress = ViewBindings.findChildViewById(rootView, R.id.to_address);
        Group gFee = ViewBindings.findChildViewById(rootView, R.id.g_fee);
        TextView feeText = ViewBindings.findChildViewById(rootView, R.id.fee_text);
        BNCButton approveButton = ViewBindings.findChildViewById(rootView, R.id.approve_button);
        // One check covers all thirteen: a single missing view fails the whole binding. Because
        // the message names only the layout, finding which id is absent means checking the layout
        // itself.
        if (backButton == null || dappIcon == null || dappTitle == null || dappName == null || walletName == null || coinIcon == null || coinName == null || amount == null || fromAddress == null || toAddress == null || gFee == null || feeText == null || approveButton == null) {
            throw new NullPointerException("Missing required view in wallet_connect_d_app_tx_detail");
        }
        // The cast requires the layout root to be a ConstraintLayout.
        return new WalletConnectDAppTxDetailBinding((ConstraintLayout) rootView, backButton, dappIcon, dappTitle, dappName, walletName, coinIcon, coinName, amount, fromAddress, toAddress, gFee, feeText, approveButton);
    }
}
