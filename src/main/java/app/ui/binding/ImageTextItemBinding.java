/*
 * Inflates a fixed layout resource into a LinearLayout root and returns a binding to its icon
 * image and label text. It has no bind method: inflate does the lookups inline, checking the icon
 * id and then the label id, and throws a NullPointerException naming the first one not found.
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

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    public ImageTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies LayoutParams; the inflated root must be a
        // LinearLayout for the cast in the return.
        View root = inflater.inflate(2131558762, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Set before each lookup so the throw below can name the view that failed.
        int id;
        // Breaks out with the id of the first view that is missing.
        missingId: {
            id = 2131362359;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363053;
            TextView label = ViewBindings.findChildViewById(root, id);
            if (label == null) {
                break missingId;
            }

            return new ImageTextItemBinding((LinearLayout) root, icon, label);
        }
        // Lookups and the error message both use the inflated root, not parent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
