/*
 * Binds a ConstraintLayout-rooted row and exposes a check box and one text view. inflate creates
 * the tree in an optional parent and delegates to bind. bind requires four children by id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.selection.BNCCheckBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class CheckBoxTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCCheckBox checkBox;

    @NonNull
    public final TextView text;

    /**
     * checkBoxName becomes checkBox and name becomes text, matching the constructor call at the
     * end of bind.
     */
    public CheckBoxTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull BNCCheckBox checkBoxName, @NonNull LinearLayout iconLayout,
            @NonNull TextView iconName, @NonNull TextView name) {
        this.rootView = rootView;
        this.checkBox = checkBoxName;
        this.text = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the layout's own view, which bind casts to
        // ConstraintLayout. parent, if given, still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.check_box_text, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckBoxTextBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Lookup order is check box, icon layout, icon name, name. When several are absent, only
        // the first is reported, because the block is left at the first break.
        missingId: {
            id = R.id.check_box_name;
            BNCCheckBox checkBoxName = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxName == null) {
                break missingId;
            }
            id = R.id.icon_layout;
            LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }
            id = R.id.icon_name;
            TextView iconName = ViewBindings.findChildViewById(rootView, id);
            if (iconName == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a ConstraintLayout.
            return new CheckBoxTextBinding((ConstraintLayout) rootView, checkBoxName, iconLayout, iconName, name);
        }
        // id is the resource of the failed lookup, and its full resource name goes into the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
