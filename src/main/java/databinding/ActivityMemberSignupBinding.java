/*
 * Binds the ten views of the activity_member_signup layout to typed fields. inflate builds the
 * layout and passes its root to bind. bind looks up the views in the order of the form, from the
 * back button down to the sign-up button. It returns a binding only when every view is found, and
 * otherwise throws an exception that names the first missing id. The constructor is private, so
 * every binding comes from bind, and its fields all sit under rootView, which getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.android.uikit.button.BNCButton;
import com.binance.custody.R;
import com.veldetix.base.widget.edittext.RuleEditText;

/**
 * Holds the sign-up form: email and password inputs with their tips, the password visibility
 * toggle, the policy check box with its text, and the sign-up button.
 */
public final class ActivityMemberSignupBinding implements ViewBinding {
    /**
     * Private, unlike the views below it; callers reach it through getRoot, for example to pass to
     * setContentView.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RuleEditText edtAddress;

    @NonNull
    public final TextView tvAddressTips;

    @NonNull
    public final RuleEditText edtPassword;

    @NonNull
    public final ImageView ivPasswordVisibility;

    @NonNull
    public final TextView tvPwdTips;

    @NonNull
    public final LinearLayout layoutCheckPolicy;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView tvSignupTips;

    @NonNull
    public final BNCButton btnSignup;

    /**
     * Private: bind, directly or through inflate, is the only way to make an instance, so all ten
     * fields always hold views found under rootView.
     */
    private ActivityMemberSignupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RuleEditText edtAddress, @NonNull TextView tvAddressTips,
            @NonNull RuleEditText edtPassword, @NonNull ImageView ivPasswordVisibility,
            @NonNull TextView tvPwdTips, @NonNull LinearLayout layoutCheckPolicy,
            @NonNull CheckBox checkbox, @NonNull TextView tvSignupTips, @NonNull BNCButton btnSignup) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.edtAddress = edtAddress;
        this.tvAddressTips = tvAddressTips;
        this.edtPassword = edtPassword;
        this.ivPasswordVisibility = ivPasswordVisibility;
        this.tvPwdTips = tvPwdTips;
        this.layoutCheckPolicy = layoutCheckPolicy;
        this.checkbox = checkbox;
        this.tvSignupTips = tvSignupTips;
        this.btnSignup = btnSignup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMemberSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root has no container layout params until it
        // is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemberSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and calls addView only when asked. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_member_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMemberSignupBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The lookups run in the order below, and the first one that finds nothing breaks to the
        // throw. With ten views, a layout that lacks both tv_pwd_tips and btn_signup reports only
        // tv_pwd_tips, because btn_signup is never looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // The address and password fields are looked up as RuleEditText, so the views under
            // these ids must be of that type or a subtype.
            id = R.id.edt_address;
            RuleEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
            if (edtAddress == null) {
                break missingId;
            }
            id = R.id.tv_address_tips;
            TextView tvAddressTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTips == null) {
                break missingId;
            }
            id = R.id.edt_password;
            RuleEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }
            id = R.id.iv_password_visibility;
            ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordVisibility == null) {
                break missingId;
            }
            id = R.id.tv_pwd_tips;
            TextView tvPwdTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdTips == null) {
                break missingId;
            }
            // The policy row and the check box inside it are looked up separately, so both ids
            // must be present for the binding to succeed.
            id = R.id.layout_check_policy;
            LinearLayout layoutCheckPolicy = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckPolicy == null) {
                break missingId;
            }
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.tv_signup_tips;
            TextView tvSignupTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSignupTips == null) {
                break missingId;
            }
            id = R.id.btn_signup;
            // The sign-up button is looked up last, so it is named only when every other view has
            // been found.
            BNCButton btnSignup = ViewBindings.findChildViewById(rootView, id);
            if (btnSignup == null) {
                break missingId;
            }
            // Throws a ClassCastException if the root of the layout is not a LinearLayout.
            return new ActivityMemberSignupBinding((LinearLayout) rootView, ivBack, edtAddress,
                    tvAddressTips, edtPassword, ivPasswordVisibility, tvPwdTips, layoutCheckPolicy,
                    checkbox, tvSignupTips, btnSignup);
        }
        // id still holds the lookup that failed; getResourceName turns that number into the
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
