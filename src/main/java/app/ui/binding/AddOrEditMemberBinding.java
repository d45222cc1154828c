/*
 * Holds a typed reference to each child view of the add_or_edit_member layout, fixed at
 * construction. Views reach it through inflate, which inflates the layout and hands the root to
 * bind, or through bind alone on a root already inflated. bind finds the children by id in a fixed
 * order and throws on the first one missing. The two limit rows are bound through
 * LimitInputBinding, so their own children are checked as well.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The member form: display name, email, role, shared wallets and the two limits.
 */
public final class AddOrEditMemberBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the passed view to this type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etDisplayName;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etShareWalletSelect;

    @NonNull
    public final ImageView ivEmailError;

    @NonNull
    public final ImageView ivShareWalletVector;

    @NonNull
    public final ConstraintLayout roleRow;

    @NonNull
    public final TextView tvDisplayName;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvSharedWalletTitle;

    /**
     * A nested binding rather than a view: bind finds its row by id and binds that row's children
     * in turn.
     */
    @NonNull
    public final LimitInputBinding wLimitInputParDay;

    @NonNull
    public final LimitInputBinding wLimitInputParOrder;

    /**
     * Stores the views as given and checks none of them, so a caller other than bind must pass the
     * matching children.
     */
    public AddOrEditMemberBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDisplayName, @NonNull EditText etEmail, @NonNull EditText etShareWalletSelect, @NonNull ImageView ivEmailError, @NonNull ImageView ivShareWalletVector, @NonNull ConstraintLayout roleRow, @NonNull TextView tvDisplayName, @NonNull TextView tvRole, @NonNull TextView tvSharedWalletTitle, @NonNull LimitInputBinding wLimitInputParDay, @NonNull LimitInputBinding wLimitInputParOrder) {
        this.rootView = rootView;
        this.etDisplayName = etDisplayName;
        this.etEmail = etEmail;
        this.etShareWalletSelect = etShareWalletSelect;
        this.ivEmailError = ivEmailError;
        this.ivShareWalletVector = ivShareWalletVector;
        this.roleRow = roleRow;
        this.tvDisplayName = tvDisplayName;
        this.tvRole = tvRole;
        this.tvSharedWalletTitle = tvSharedWalletTitle;
        this.wLimitInputParDay = wLimitInputParDay;
        this.wLimitInputParOrder = wLimitInputParOrder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddOrEditMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout attributes of the root in the XML are not applied until the
        // view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddOrEditMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attachToParent is true: the parent only shapes the
        // layout parameters here, and the view is added just below.
        View root = inflater.inflate(R.layout.add_or_edit_member, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddOrEditMemberBinding bind(@NonNull View rootView) {
        // Holds the id looked up last, so the throw after the block can name the view that was not
        // found.
        int id;
        // Any missing view breaks out of this labelled block to the throw below; only a full set
        // reaches the return.
        missingId: {
            id = R.id.et_display_name;
            // The search runs through the root's descendants, so the root's own id never matches.
            EditText etDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (etDisplayName == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_share_wallet_select;
            EditText etShareWalletSelect = ViewBindings.findChildViewById(rootView, id);
            if (etShareWalletSelect == null) {
                break missingId;
            }
            id = R.id.iv_email_error;
            ImageView ivEmailError = ViewBindings.findChildViewById(rootView, id);
            if (ivEmailError == null) {
                break missingId;
            }
            id = R.id.iv_share_wallet_vector;
            ImageView ivShareWalletVector = ViewBindings.findChildViewById(rootView, id);
            if (ivShareWalletVector == null) {
                break missingId;
            }
            id = R.id.role_row;
            ConstraintLayout roleRow = ViewBindings.findChildViewById(rootView, id);
            if (roleRow == null) {
                break missingId;
            }
            id = R.id.tv_display_name;
            TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }
            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }
            id = R.id.tv_shared_wallet_title;
            TextView tvSharedWalletTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSharedWalletTitle == null) {
                break missingId;
            }
            id = R.id.w_limit_input_par_day;
            // Found as a plain View, since LimitInputBinding.bind takes a View.
            View wLimitInputParDayView = ViewBindings.findChildViewById(rootView, id);
            if (wLimitInputParDayView == null) {
                break missingId;
            }
            // A child missing inside the day row throws from this call, before the order row is
            // looked up.
            LimitInputBinding wLimitInputParDay = LimitInputBinding.bind(wLimitInputParDayView);
            id = R.id.w_limit_input_par_order;
            View wLimitInputParOrderView = ViewBindings.findChildViewById(rootView, id);
            if (wLimitInputParOrderView == null) {
                break missingId;
            }
            LimitInputBinding wLimitInputParOrder = LimitInputBinding.bind(wLimitInputParOrderView);
            // The cast needs the layout's root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new AddOrEditMemberBinding((ConstraintLayout) rootView, etDisplayName, etEmail, etShareWalletSelect, ivEmailError, ivShareWalletVector, roleRow, tvDisplayName, tvRole, tvSharedWalletTitle, wLimitInputParDay, wLimitInputParOrder);
        }
        // getResourceName gives package, type and entry together, in the form package:id/et_email.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException, not an inflate error, when the layout and this
        // binding disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
