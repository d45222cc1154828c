/*
 * Binds the billing_item layout, a LinearLayout root with three text views, through inflate or
 * bind. inflate creates the tree and passes it to bind, which finds the three views by id and
 * returns a binding only when all exist. The fields are public and final, so each binding stays
 * fixed to the one row it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One invoice of the billing list: its number, issue date and payment status.
 */
public final class BillingItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvInvoiceNumber;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvStatus;

    public BillingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInvoiceNumber, @NonNull TextView tvDate, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.tvDate = tvDate;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: no layout parameters from a container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters; attaching happens below and only
        // when asked.
        View root = inflater.inflate(R.layout.billing_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillingItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Three lookups in order; the first missing one breaks out with id on it. If only
        // tv_status is missing, the two views found first are dropped and the exception names
        // tv_status.
        missingId: {
            id = R.id.tv_invoice_number;
            TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNumber == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            // Reached only with all three views; the root must be a LinearLayout or the cast
            // throws.
            return new BillingItemBinding((LinearLayout) rootView, tvInvoiceNumber, tvDate, tvStatus);
        }
        // id still holds the failed lookup, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
