/*
 * Binds an existing LinearLayout tree holding a RecyclerView list and title, subtitle and value
 * texts; it offers bind but no inflate. bind checks the four ids in order and keeps all four views
 * as fields, or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerThreeTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    /**
     * title, subtitle and value are all TextView, so their order here must follow bind's call; the
     * compiler cannot tell them apart.
     */
    public RecyclerThreeTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView value) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerThreeTextBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first view that is missing.
        missingId: {
            id = 2131362788;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = 2131363075;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131363178;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131363219;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new RecyclerThreeTextBinding((LinearLayout) rootView, list, title, subtitle,
                    value);
        }
        // If the list is absent, the first lookup breaks out and the message names the list's id
        // even when the texts are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
