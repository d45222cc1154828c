/*
 * Holds a typed reference to each child view of the approval_rule layout. Only the three-argument
 * inflate is offered, so callers pass a parent or null and say whether to attach. inflate then
 * hands the root to bind, which looks up every child by id in the order of the fields and throws
 * on the first one absent. All ten children are required.
 */
package app.ui.binding;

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

/**
 * One transaction approval policy as a card: its place in the order, the conditions it matches
 * (sender, source wallet, coin, most amount, destination) and what it does (stamp and title, with
 * the approval count and approvers when it asks for approval).
 */
public final class ApprovalRuleBinding implements ViewBinding {
    /**
     * The card's root; getRoot returns it, and bind requires it to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textRuleIndex;

    @NonNull
    public final TextView tvSenderValue;

    @NonNull
    public final TextView tvFromValue;

    @NonNull
    public final TextView tvCoinValue;

    @NonNull
    public final TextView tvAmountValue;

    @NonNull
    public final TextView tvToValue;

    @NonNull
    public final ImageView imageStamp;

    @NonNull
    public final TextView textRuleLayout;

    @NonNull
    public final TextView textAnyApprovalValue;

    @NonNull
    public final TextView textAnyApprovalUserEmail;

    /**
     * Stores the views as passed and checks none, so only bind guarantees they come from one
     * approval_rule tree.
     */
    public ApprovalRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView textRuleIndex, @NonNull TextView tvSenderValue, @NonNull TextView tvFromValue, @NonNull TextView tvCoinValue, @NonNull TextView tvAmountValue, @NonNull TextView tvToValue, @NonNull ImageView imageStamp, @NonNull TextView textRuleLayout, @NonNull TextView textAnyApprovalValue, @NonNull TextView textAnyApprovalUserEmail) {
        this.rootView = rootView;
        this.textRuleIndex = textRuleIndex;
        this.tvSenderValue = tvSenderValue;
        this.tvFromValue = tvFromValue;
        this.tvCoinValue = tvCoinValue;
        this.tvAmountValue = tvAmountValue;
        this.tvToValue = tvToValue;
        this.imageStamp = imageStamp;
        this.textRuleLayout = textRuleLayout;
        this.textAnyApprovalValue = textAnyApprovalValue;
        this.textAnyApprovalUserEmail = textAnyApprovalUserEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here whatever attachToParent says; the parent only supplies layout
        // parameters, and adding happens just below.
        View root = inflater.inflate(R.layout.approval_rule, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since parent is used here.
            parent.addView(root);
        }
        // Binding after the attach means a missing child throws with the root already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ApprovalRuleBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each missing view breaks out of this labelled block; only a full set of ten reaches the
        // return.
        missingId: {
            id = R.id.text_rule_index;
            // Searches the root's descendants, so the root's own id can never match.
            TextView textRuleIndex = ViewBindings.findChildViewById(rootView, id);
            if (textRuleIndex == null) {
                break missingId;
            }
            id = R.id.tv_sender_value;
            TextView tvSenderValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderValue == null) {
                break missingId;
            }
            id = R.id.tv_from_value;
            TextView tvFromValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFromValue == null) {
                break missingId;
            }
            id = R.id.tv_coin_value;
            TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinValue == null) {
                break missingId;
            }
            id = R.id.tv_amount_value;
            TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountValue == null) {
                break missingId;
            }
            id = R.id.tv_to_value;
            TextView tvToValue = ViewBindings.findChildViewById(rootView, id);
            if (tvToValue == null) {
                break missingId;
            }
            id = R.id.image_stamp;
            // A view with this id but of another type throws ClassCastException at this
            // assignment.
            ImageView imageStamp = ViewBindings.findChildViewById(rootView, id);
            if (imageStamp == null) {
                break missingId;
            }
            id = R.id.text_rule_layout;
            TextView textRuleLayout = ViewBindings.findChildViewById(rootView, id);
            if (textRuleLayout == null) {
                break missingId;
            }
            id = R.id.text_any_approval_value;
            TextView textAnyApprovalValue = ViewBindings.findChildViewById(rootView, id);
            if (textAnyApprovalValue == null) {
                break missingId;
            }
            id = R.id.text_any_approval_user_email;
            TextView textAnyApprovalUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (textAnyApprovalUserEmail == null) {
                break missingId;
            }
            // The cast needs a LinearLayout root; another root type throws ClassCastException.
            return new ApprovalRuleBinding((LinearLayout) rootView, textRuleIndex, tvSenderValue, tvFromValue, tvCoinValue, tvAmountValue, tvToValue, imageStamp, textRuleLayout, textAnyApprovalValue, textAnyApprovalUserEmail);
        }
        // getResourceName turns the id into its full name, in the form package:id/tv_coin_value,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException, not an inflation error, when the layout and this
        // binding disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
