/*
 * Gives typed access to the views of the approval_whitelist_address layout under a LinearLayout
 * root: five text views, an icon and two RecyclerViews. inflate builds the tree and passes it to
 * bind, and bind finds every required child by id before it builds anything, so a returned
 * instance never has an empty field. A missing view aborts binding with a NullPointerException
 * naming that view's id. bind only locates the two lists; it attaches no adapter or layout manager
 * to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A whitelist-address approval: the address, its network, coin and label, and the initiator and approver lists.
 */
public final class ApprovalWhitelistAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView approvalCountText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView networkText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Located by bind as is, with no adapter or layout manager attached.
     */
    @NonNull
    public final RecyclerView initiatorList;

    /**
     * Like initiatorList, a bare RecyclerView as found in the layout.
     */
    @NonNull
    public final RecyclerView approverList;

    public ApprovalWhitelistAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView approvalCountText, @NonNull TextView labelText, @NonNull TextView symbolText, @NonNull TextView addressText, @NonNull TextView networkText, @NonNull ImageView iconImage, @NonNull RecyclerView initiatorList, @NonNull RecyclerView approverList) {
        this.rootView = rootView;
        this.approvalCountText = approvalCountText;
        this.labelText = labelText;
        this.symbolText = symbolText;
        this.addressText = addressText;
        this.networkText = networkText;
        this.iconImage = iconImage;
        this.initiatorList = initiatorList;
        this.approverList = approverList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalWhitelistAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApprovalWhitelistAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters; the flag below decides whether the root
        // is added to it.
        View root = inflater.inflate(R.layout.approval_whitelist_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApprovalWhitelistAddressBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Eight lookups run in the order the fields are declared, and the first missing one ends
        // the block, so later ids are never looked up. If only approver_list is missing, the seven
        // views found before it are discarded and the exception names approver_list.
        missingId: {
            id = R.id.approval_count_text;
            TextView approvalCountText = ViewBindings.findChildViewById(rootView, id);
            if (approvalCountText == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.symbol_text;
            TextView symbolText = ViewBindings.findChildViewById(rootView, id);
            if (symbolText == null) {
                break missingId;
            }
            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }
            id = R.id.network_text;
            TextView networkText = ViewBindings.findChildViewById(rootView, id);
            if (networkText == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.initiator_list;
            // findChildViewById is generic, so the type comes from this assignment; a view with
            // this id that is not a RecyclerView throws ClassCastException here instead of
            // returning null.
            RecyclerView initiatorList = ViewBindings.findChildViewById(rootView, id);
            if (initiatorList == null) {
                break missingId;
            }
            id = R.id.approver_list;
            RecyclerView approverList = ViewBindings.findChildViewById(rootView, id);
            if (approverList == null) {
                break missingId;
            }
            // Reached only when all eight views were found; the root must be a LinearLayout or the
            // cast throws.
            return new ApprovalWhitelistAddressBinding((LinearLayout) rootView, approvalCountText, labelText, symbolText, addressText, networkText, iconImage, initiatorList, approverList);
        }
        // id still holds the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
