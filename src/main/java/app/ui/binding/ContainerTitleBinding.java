/*
 * Inflates a ConstraintLayout-rooted layout into an optional parent and binds an inner container
 * and a title from it, after also requiring an icon child. One inflate method does the inflation
 * and the lookups with literal ids. A missing child raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    public ContainerTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so root is the layout's own view. The manual addView
        // below attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(2131558833, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id holds the view that was looked up last, so a missing one can be reported
        int id;
        missingId: {
            id = 2131362034;
            // The lookup searches below root, so container1 is always a descendant and never the
            // root itself.
            ConstraintLayout container1 = ViewBindings.findChildViewById(root, 2131362034);
            if (container1 == null) {
                break missingId;
            }

            id = 2131362480;
            ImageView icon = ViewBindings.findChildViewById(root, 2131362480);
            if (icon == null) {
                break missingId;
            }

            id = 2131363164;
            TextView title = ViewBindings.findChildViewById(root, 2131363164);
            if (title == null) {
                break missingId;
            }

            // All three lookups succeeded. root is cast and becomes rootView, while container1
            // becomes container.
            return new ContainerTitleBinding((ConstraintLayout) root, container1, icon, title);
        }
        // getResourceName resolves whichever literal id failed last into the name used in the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
