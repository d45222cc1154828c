/*
 * Binds a list screen under a ConstraintLayout root: two images, a refresh layout, a
 * ShadowRecyclerView, a title text and an included section bound through RootBinding. inflate
 * creates the layout and passes it to bind. bind checks six children in order and then hands the
 * included view to RootBinding.bind, whose own failures propagate unchanged. title_text is
 * required but not kept as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ImageRefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final BNCRefreshLayout refreshLayout;

  /**
   * recyclerView is typed as ShadowRecyclerView, so a plain RecyclerView under recycler_view does
   * not match this type.
   */
  @NonNull
  public final ShadowRecyclerView recyclerView;

  /**
   * includedSection is a RootBinding over the view found under included_section. Its contents are
   * whatever RootBinding.bind exposes.
   */
  @NonNull
  public final RootBinding includedSection;

  public ImageRefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull BNCRefreshLayout refreshLayout,
      @NonNull ShadowRecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull RootBinding includedSection) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.includedSection = includedSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ImageRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. addView attaches when requested and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.image_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRefreshListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Order is image_one, image_two, refresh_layout, recycler_view, title_text,
        // included_section. The first null ends the search with id naming it.
        missingId: {
            id = R.id.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // findChildViewById is untyped, so a non-ShadowRecyclerView under recycler_view throws
            // ClassCastException here.
            ShadowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.included_section;
            // The included view is fetched as a plain View. Its shape is checked by
            // RootBinding.bind.
            View includedSectionView = ViewBindings.findChildViewById(rootView, id);
            if (includedSectionView == null) {
                break missingId;
            }
            // This is the last step, so any failure inside RootBinding.bind occurs only after all
            // six lookups here succeeded.
            RootBinding includedSection = RootBinding.bind(includedSectionView);
            // The root must be a ConstraintLayout, or this throws ClassCastException.
            return new ImageRefreshListBinding((ConstraintLayout) rootView, imageOne, imageTwo, refreshLayout, recyclerView, titleText, includedSection);
        }
        // Only ids from this method's own lookups reach this point. Failures inside
        // RootBinding.bind leave through that method instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
