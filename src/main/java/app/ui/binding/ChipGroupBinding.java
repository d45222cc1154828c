/*
 * Binds the chip_group layout. inflate builds the view tree, and bind finds each required child by
 * id and wraps the found views in a binding whose fields give typed access. Lookups run in a fixed
 * order and stop at the first missing view, which is named in a NullPointerException. Eight child
 * views are required, and five of them are kept as fields alongside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ChipGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ChipGroup firstChipGroup;

    @NonNull
    public final ChipGroup secondChipGroup;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView amountText;

    /**
     * leftLayout, percentageText and unitText must exist for bind to succeed, but they are not
     * stored, so they have no field.
     */
    public ChipGroupBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull ChipGroup firstChipGroup,
                            @NonNull ChipGroup secondChipGroup,
                            @NonNull ImageView iconImage,
                            @NonNull LinearLayout leftLayout,
                            @NonNull TextView labelText,
                            @NonNull TextView percentageText,
                            @NonNull TextView amountText,
                            @NonNull TextView unitText) {
        this.rootLayout = rootLayout;
        this.firstChipGroup = firstChipGroup;
        this.secondChipGroup = secondChipGroup;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, LayoutInflater drops the root's XML layout params until the view is added to
     * a container.
     */
    @NonNull
    public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that LayoutInflater returns this layout's root
        // rather than the parent, which bind needs; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.chip_group, parent, false);
        // Attaching is done by hand instead, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipGroupBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor call and
        // falling to the throw below with id left at the view that failed.
        missingId: {
            id = R.id.first_chip_group;
            ChipGroup firstChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstChipGroup == null) {
                break missingId;
            }
            id = R.id.second_chip_group;
            ChipGroup secondChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondChipGroup == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.left_layout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.percentage_text;
            TextView percentageText = ViewBindings.findChildViewById(rootView, id);
            if (percentageText == null) {
                break missingId;
            }
            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }
            // The root cast assumes the layout's top element is a ConstraintLayout; any other type
            // throws ClassCastException after all lookups succeed.
            return new ChipGroupBinding((ConstraintLayout) rootView, firstChipGroup, secondChipGroup, iconImage, leftLayout, labelText, percentageText, amountText, unitText);
        }
        // getResourceName gives the package-qualified name. For example, if icon_image is absent,
        // the message reads Missing required view with ID: <package>:id/icon_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
