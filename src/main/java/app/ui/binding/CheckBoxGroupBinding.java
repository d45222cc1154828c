/*
 * Inflates a ConstraintLayout-rooted layout into an optional parent and binds a check box, a
 * constraint Group and text views from it. The single inflate method does both inflation and
 * lookup. Each of six children is found by a literal id in a fixed order. The first one missing
 * stops the lookup and raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.android.uikit.selection.BNCCheckBox;

public final class CheckBoxGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCCheckBox checkBox;

    @NonNull
    public final Group group;

    @NonNull
    public final TextView description;

    /**
     * Takes all six looked-up views in lookup order; description is filled from desc, the fifth
     * view found.
     */
    public CheckBoxGroupBinding(@NonNull ConstraintLayout rootView, @NonNull BNCCheckBox checkBox,
            @NonNull Group group, @NonNull TextView descTitle, @NonNull TextView title,
            @NonNull TextView desc, @NonNull View spaceSmall) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.group = group;
        this.description = desc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so root stays the layout's own view for
        // the later cast. parent, when given, still supplies LayoutParams.
        View root = inflater.inflate(2131558803, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent here.
            parent.addView(root);
        }
        // id holds the view that was looked up last, so a missing one can be reported
        int id;
        missingId: {
            id = 2131362006;
            BNCCheckBox cbCheckBox = ViewBindings.findChildViewById(root, 2131362006);
            if (cbCheckBox == null) {
                break missingId;
            }

            // The Group is found like any other child. ViewBindings.findChildViewById searches
            // only below root, so an id placed on root itself would not match.
            id = 2131362269;
            Group group = ViewBindings.findChildViewById(root, 2131362269);
            if (group == null) {
                break missingId;
            }

            id = 2131363135;
            TextView tvDescTitle = ViewBindings.findChildViewById(root, 2131363135);
            if (tvDescTitle == null) {
                break missingId;
            }

            // Lookup order decides which id is reported: check box, group, then three text views,
            // then the spacer view.
            id = 2131363222;
            TextView tvTitle = ViewBindings.findChildViewById(root, 2131363222);
            if (tvTitle == null) {
                break missingId;
            }

            id = 2131363451;
            TextView tvDescription = ViewBindings.findChildViewById(root, 2131363451);
            if (tvDescription == null) {
                break missingId;
            }

            id = 2131363632;
            View viewSpaceSmall = ViewBindings.findChildViewById(root, 2131363632);
            if (viewSpaceSmall == null) {
                break missingId;
            }

            // The argument order follows both the lookup order and the constructor's parameters.
            // Three TextViews in a row mean a swap would still compile.
            return new CheckBoxGroupBinding((ConstraintLayout) root, cbCheckBox, group, tvDescTitle, tvTitle, tvDescription, viewSpaceSmall);
        }
        // Reached only through a break, so id names the lookup that returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
