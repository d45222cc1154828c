/*
 * Binds a ConstraintLayout screen with a BNCRefreshLayout, an ImageView, a RecyclerView and a
 * title TextView. The one-argument inflate forwards with no parent; the three-argument one
 * inflates R.layout.refresh_list_header, attaches it only on request and calls bind, which checks
 * the four children in order and throws a NullPointerException naming the first id with no view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class RefreshListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCRefreshLayout refreshLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public RefreshListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCRefreshLayout refreshLayout, @NonNull ImageView iconImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /**
     * Convenience form for a detached root: no parent supplies layout params and nothing is
     * attached.
     */
    @NonNull
    public static RefreshListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params even when attachToParent is false; when it is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.refresh_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListHeaderBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Example: if refresh_layout is found but icon_image is not, id equals R.id.icon_image at
        // the break, recycler_view and title_text are never looked up, and the message names
        // icon_image.
        missingId: {
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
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
            // Reached only when all four views exist; the cast needs a ConstraintLayout root.
            return new RefreshListHeaderBinding((ConstraintLayout) rootView, refreshLayout, iconImage, recyclerView, titleText);
        }
        // getResourceName expands the saved id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
