/*
 * Inflates the section2 layout and gathers its title, icon, container, divider and three item
 * views into one binding, each item wrapped by IconTextBinding.bind. All lookups happen inside
 * inflate in one constructor call, and getRoot returns the root ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.binance.custody.R;

public final class SectionBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * itemOne to itemThree are nested bindings, so the views inside each item are reached through
     * them.
     */
    @NonNull
    public final IconTextBinding itemOne;

    @NonNull
    public final IconTextBinding itemTwo;

    @NonNull
    public final IconTextBinding itemThree;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    public SectionBinding2(@NonNull ConstraintLayout rootLayout, @NonNull IconTextBinding itemOne, @NonNull IconTextBinding itemTwo, @NonNull IconTextBinding itemThree, @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull View headerRule, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SectionBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the section root; the parent only lends layout
        // params until addView attaches it, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.section2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups use View.findViewById, which also matches the root itself, and results go
        // straight into the call with no null check, so an absent id arrives as null. Arguments
        // are evaluated left to right, so the three item binds run before the remaining lookups.
        return new SectionBinding2((ConstraintLayout) root,
                IconTextBinding.bind(root.findViewById(R.id.item_one)),
                IconTextBinding.bind(root.findViewById(R.id.item_two)),
                IconTextBinding.bind(root.findViewById(R.id.item_three)),
                root.findViewById(R.id.icon), root.findViewById(R.id.container), root.findViewById(R.id.title_text),
                root.findViewById(R.id.header_rule), root.findViewById(R.id.divider));
    }
}
