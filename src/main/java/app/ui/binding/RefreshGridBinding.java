/*
 * Binds a screen built on a ConstraintLayout with a BNCRefreshLayout, a RecyclerView, two
 * ImageViews and two TextViews. The one-argument inflate delegates to the three-argument one with
 * no parent; that inflates R.layout.refresh_grid and calls bind, which checks the six children in
 * order and either builds the instance or throws a NullPointerException naming the first missing
 * id.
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
public final class RefreshGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCRefreshLayout refreshLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public RefreshGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCRefreshLayout refreshLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /**
     * Shorthand for a detached view: there is no parent, nothing is attached, and the root gets no
     * layout params from a container.
     */
    @NonNull
    public static RefreshGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it directly
        // after inflation.
        View root = inflater.inflate(R.layout.refresh_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshGridBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Order only affects which id is reported: if both images are missing, first_image is
        // named because its check runs before the one for second_image.
        missingId: {
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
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
            // third_text is the last check, so a layout lacking only this view still fails, with
            // third_text named in the message.
            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            // Reached only when all six views exist; the root must be a ConstraintLayout or the
            // cast throws.
            return new RefreshGridBinding((ConstraintLayout) rootView, refreshLayout, firstImage, secondImage, recyclerView, titleText, thirdText);
        }
        // getResourceName turns the saved id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
