/*
 * Maps the about_us layout's views to the fields the about screen reads. inflate creates the tree
 * and calls bind. bind looks up five children by id, wraps the follow-us row in its own
 * ThreeTextRowBinding, and either returns the result or throws, naming the first missing id. The
 * constructor is private, so bind is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.ui.binding.ThreeTextRowBinding;

/**
 * Views of about_us, under the short field names its fragment reads: b the follow-us row (an
 * included three_text_row), c the back button, d the privacy link, e the terms link, f the version.
 */
public final class AboutUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ThreeTextRowBinding b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    @NonNull
    public final TextView f;

    private AboutUsBinding(@NonNull LinearLayout rootView, @NonNull ThreeTextRowBinding b, @NonNull View c,
            @NonNull View d, @NonNull View e, @NonNull TextView f) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root here. Attaching happens on the next
        // lines, and only when asked.
        View root = inflater.inflate(R.layout.about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.about_follow_us;
            // The follow-us row is found here as a plain View. It becomes a ThreeTextRowBinding
            // only at the end, once all five lookups have succeeded.
            View b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.about_back;
            // c, d and e are held as plain View, so the layout can use any view type for them.
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.about_privacy;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.about_terms;
            View e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.about_version;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new AboutUsBinding((LinearLayout) rootView, ThreeTextRowBinding.bind(b), c, d, e, f);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
