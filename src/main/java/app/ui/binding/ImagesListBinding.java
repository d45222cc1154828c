/*
 * Binds a ConstraintLayout-rooted layout with two images, a RecyclerView, a text view and a
 * divider view. inflate creates the tree in an optional parent and hands it to bind. bind requires
 * five children by id in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ImagesListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View divider;

    /**
     * coinLabel and networkLabel become leftImage and rightImage, and networkList becomes
     * recyclerView. noDataLabel becomes emptyText and separator becomes divider.
     */
    public ImagesListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinLabel,
            @NonNull ImageView networkLabel, @NonNull RecyclerView networkList,
            @NonNull TextView noDataLabel, @NonNull View separator) {
        this.rootView = rootView;
        this.leftImage = coinLabel;
        this.rightImage = networkLabel;
        this.recyclerView = networkList;
        this.emptyText = noDataLabel;
        this.divider = separator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed through, so the inflater returns the layout root for bind
        // to cast. Attaching happens just below.
        View root = inflater.inflate(R.layout.images_list, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagesListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A break jumps past the return to the throw, with id naming the failed lookup. The lookup
        // order is both images, then the list, the text and finally the separator.
        missingId: {
            id = R.id.coin_label;
            ImageView coinLabel = ViewBindings.findChildViewById(rootView, id);
            if (coinLabel == null) {
                break missingId;
            }
            id = R.id.network_label;
            ImageView networkLabel = ViewBindings.findChildViewById(rootView, id);
            if (networkLabel == null) {
                break missingId;
            }
            id = R.id.network_list;
            RecyclerView networkList = ViewBindings.findChildViewById(rootView, id);
            if (networkList == null) {
                break missingId;
            }
            id = R.id.no_data_label;
            TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
            if (noDataLabel == null) {
                break missingId;
            }
            id = R.id.separator;
            // Looked up as a plain View, so any view type carrying this id satisfies the check.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            // The two ImageViews must keep their order here. Swapping them compiles but swaps
            // leftImage and rightImage.
            return new ImagesListBinding((ConstraintLayout) rootView, coinLabel, networkLabel, networkList, noDataLabel, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
