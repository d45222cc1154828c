/*
 * Gives typed access to the input, submit button and close icon of the
 * activity_company_withdrawal_limit layout, whose root must be a LinearLayout. inflate builds the
 * layout and passes the root to bind, and bind looks up all three views before checking any of
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.android.uikit.button.BNCButton;
import com.binance.android.uikit.input.BNCInputText;
import com.binance.custody.R;

/**
 * Views of activity_company_withdrawal_limit: the picked limit, the submit button and the close icon.
 */
public final class CompanyWithdrawalLimitActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BNCInputText input;

    @NonNull
    public final BNCButton submitButton;

    @NonNull
    public final ImageView clearId;

    private CompanyWithdrawalLimitActivityBinding(@NonNull LinearLayout rootView, @NonNull BNCInputText input,
            @NonNull BNCButton submitButton, @NonNull ImageView clearId) {
        this.rootView = rootView;
        this.input = input;
        this.submitButton = submitButton;
        this.clearId = clearId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompanyWithdrawalLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanyWithdrawalLimitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params here; attaching is left to the branch below, so the root
        // handed to bind is always the inflated layout.
        View root = inflater.inflate(R.layout.activity_company_withdrawal_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanyWithdrawalLimitActivityBinding bind(@NonNull View rootView) {
        // All three lookups run even if an earlier one failed, unlike the labeled-block bindings,
        // so the checks below can be combined into one.
        BNCInputText input = ViewBindings.findChildViewById(rootView, R.id.input);
        BNCButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
        ImageView clearId = ViewBindings.findChildViewById(rootView, R.id.clear_id);
        if (input == null || submitButton == null || clearId == null) {
            // The message names the layout but not which id was missing, so finding the cause
            // means checking each of input, submit_button and clear_id.
            throw new NullPointerException("Missing required view in activity_company_withdrawal_limit");
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new CompanyWithdrawalLimitActivityBinding((LinearLayout) rootView, input, submitButton, clearId);
    }
}
