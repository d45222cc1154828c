/*
 * Holds typed references to the views of one limit_input field: the no-limit checkbox and label,
 * the amount EditText, the tips icon and text, and the title. The root itself is exposed twice, as
 * rootView and clRoot. There is no inflate method, so callers inflate or include the layout
 * elsewhere and pass its root to bind. bind finds six children in a fixed order and throws with
 * the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One limit field of the member form: its title, the amount, the "no limit" box and the tips.
 */
public final class LimitInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbNoLimit;

    /**
     * Always the same object as rootView when built by bind.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final EditText etLimit;

    @NonNull
    public final ImageView ivLimitTips;

    @NonNull
    public final TextView tvLimitMiniTips;

    @NonNull
    public final TextView tvLimitTitle;

    @NonNull
    public final TextView tvNoLimit;

    /**
     * Public, so callers can build the binding from existing views and skip bind's checks. Nothing
     * then ties clRoot to rootView.
     */
    public LimitInputBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbNoLimit, @NonNull ConstraintLayout clRoot, @NonNull EditText etLimit, @NonNull ImageView ivLimitTips, @NonNull TextView tvLimitMiniTips, @NonNull TextView tvLimitTitle, @NonNull TextView tvNoLimit) {
        this.rootView = rootView;
        this.cbNoLimit = cbNoLimit;
        this.clRoot = clRoot;
        this.etLimit = etLimit;
        this.ivLimitTips = ivLimitTips;
        this.tvLimitMiniTips = tvLimitMiniTips;
        this.tvLimitTitle = tvLimitTitle;
        this.tvNoLimit = tvNoLimit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LimitInputBinding bind(@NonNull View rootView) {
        // Holds the id looked up last, so the exception below can name the view that is missing.
        int id;
        missingId: {
            id = R.id.cb_no_limit;
            CheckBox cbNoLimit = ViewBindings.findChildViewById(rootView, id);
            if (cbNoLimit == null) {
                break missingId;
            }
            // findChildViewById does not match the root itself, so the root is cast directly
            // instead of looked up. This step cannot miss, so id is left unchanged, but a root
            // that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;
            id = R.id.et_limit;
            EditText etLimit = ViewBindings.findChildViewById(rootView, id);
            if (etLimit == null) {
                break missingId;
            }
            id = R.id.iv_limit_tips;
            ImageView ivLimitTips = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitTips == null) {
                break missingId;
            }
            id = R.id.tv_limit_mini_tips;
            TextView tvLimitMiniTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitMiniTips == null) {
                break missingId;
            }
            id = R.id.tv_limit_title;
            TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitTitle == null) {
                break missingId;
            }
            id = R.id.tv_no_limit;
            TextView tvNoLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvNoLimit == null) {
                break missingId;
            }
            // rootView is passed for both the root and clRoot.
            return new LimitInputBinding((ConstraintLayout) rootView, cbNoLimit, clRoot, etLimit, ivLimitTips, tvLimitMiniTips, tvLimitTitle, tvNoLimit);
        }
        // For example, if et_limit is absent, only cb_no_limit has been found, and the message
        // names et_limit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
