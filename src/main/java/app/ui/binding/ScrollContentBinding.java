/*
 * Binds the scroll_content layout, a NestedScrollView root holding a RecyclerView and two texts,
 * and exposes each child under two names. inflate builds the tree and passes it to bind. bind
 * checks the list and both texts in order and throws a NullPointerException naming the first
 * absent one. The constructor then copies each child into its second field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ScrollContentBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /** The spot funds page names the same views by what they show: its wallet, assets and empty text. */
    @NonNull
    public final TextView tvWalletName;

    @NonNull
    public final RecyclerView rvAssets;

    @NonNull
    public final TextView tvEmpty;

    public ScrollContentBinding(@NonNull NestedScrollView scrollView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText) {
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // These alias the fields above rather than holding other views: tvWalletName is titleText,
        // rvAssets is recyclerView and tvEmpty is subtitleText. A change made through one name
        // shows through the other.
        this.tvWalletName = titleText;
        this.rvAssets = recyclerView;
        this.tvEmpty = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
        // This form passes no parent, so the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, which bind casts;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.scroll_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollContentBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The root cast requires a NestedScrollView at the top of the layout; any other type
            // throws ClassCastException.
            return new ScrollContentBinding((NestedScrollView) rootView, recyclerView, titleText, subtitleText);
        }
        // For example, with recycler_view present and title_text absent, the message ends in
        // id/title_text and subtitle_text is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
