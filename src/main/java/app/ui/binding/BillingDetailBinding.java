/*
 * Binds the billing_detail layout, a LinearLayout root holding a back icon, six text fields for
 * the invoice, a RelativeLayout and text for the paying wallet, and two BNCButton actions. inflate
 * builds the tree and passes it to bind, which searches for each of the eleven children by id in a
 * fixed order. A binding is returned only when every child is present; otherwise a
 * NullPointerException names the first missing id. All fields are public and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.binance.android.uikit.button.BNCButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An invoice: its status, number, dates and amount, the wallet to pay it from, and share and pay buttons.
 */
public final class BillingDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvInvoiceNumber;

    @NonNull
    public final TextView tvIssueDate;

    @NonNull
    public final TextView tvPaymentDueDate;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPaymentWalletTitle;

    /**
     * A RelativeLayout found by id; bind gives it no listener.
     */
    @NonNull
    public final RelativeLayout rlSelectWallet;

    @NonNull
    public final TextView tvPaymentWallet;

    /**
     * Typed as BNCButton, so the view with this id must be that class or the lookup's assignment
     * throws.
     */
    @NonNull
    public final BNCButton btnShare;

    @NonNull
    public final BNCButton btnPay;

    public BillingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvStatus, @NonNull TextView tvInvoiceNumber, @NonNull TextView tvIssueDate, @NonNull TextView tvPaymentDueDate, @NonNull TextView tvAmount, @NonNull TextView tvPaymentWalletTitle, @NonNull RelativeLayout rlSelectWallet, @NonNull TextView tvPaymentWallet, @NonNull BNCButton btnShare, @NonNull BNCButton btnPay) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvStatus = tvStatus;
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.tvIssueDate = tvIssueDate;
        this.tvPaymentDueDate = tvPaymentDueDate;
        this.tvAmount = tvAmount;
        this.tvPaymentWalletTitle = tvPaymentWalletTitle;
        this.rlSelectWallet = rlSelectWallet;
        this.tvPaymentWallet = tvPaymentWallet;
        this.btnShare = btnShare;
        this.btnPay = btnPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout parameters; attachToParent below decides whether the
        // root is added.
        View root = inflater.inflate(R.layout.billing_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillingDetailBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Eleven lookups in declaration order; the return at the end runs only if all succeed. If
        // btn_share is missing, the nine views before it are found and discarded, id ends on
        // R.id.btn_share, and btn_pay is never looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_invoice_number;
            TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNumber == null) {
                break missingId;
            }
            id = R.id.tv_issue_date;
            TextView tvIssueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvIssueDate == null) {
                break missingId;
            }
            id = R.id.tv_payment_due_date;
            TextView tvPaymentDueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDueDate == null) {
                break missingId;
            }
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tv_payment_wallet_title;
            TextView tvPaymentWalletTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentWalletTitle == null) {
                break missingId;
            }
            id = R.id.rl_select_wallet;
            // findChildViewById takes its type from this variable, so a view with this id of
            // another class throws ClassCastException instead of counting as missing.
            RelativeLayout rlSelectWallet = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectWallet == null) {
                break missingId;
            }
            id = R.id.tv_payment_wallet;
            TextView tvPaymentWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentWallet == null) {
                break missingId;
            }
            id = R.id.btn_share;
            BNCButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.btn_pay;
            // Last lookup; once it passes, all eleven required views exist.
            BNCButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new BillingDetailBinding((LinearLayout) rootView, ivBack, tvStatus, tvInvoiceNumber, tvIssueDate, tvPaymentDueDate, tvAmount, tvPaymentWalletTitle, rlSelectWallet, tvPaymentWallet, btnShare, btnPay);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
