/*
 * Binds a detail screen under a ConstraintLayout root: nested layouts, a
 * KlineVerticalNestedScrollView, a refresh layout, several frames and three text views. Both
 * inflate variants end in bind, which checks twelve children in a fixed order and throws naming
 * the first one missing. The image, the refresh layout and the three text views are kept as
 * fields, and the other children need only be present. Id names do not fix types: chart_container
 * must be an ImageView and recycler_view a FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.KlineVerticalNestedScrollView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class KlineDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * image comes from the image id, separate from the ImageView under chart_container that bind
   * also requires.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final BNCRefreshLayout refreshLayout;

  /**
   * textOne holds the view found under summary_text. No text_one id is involved.
   */
  @NonNull
  public final TextView textOne;

  /**
   * textTwo and textThree keep the names of their ids, text_two and text_three.
   */
  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  public KlineDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout chartLayout,
      @NonNull ImageView chartContainer, @NonNull ImageView image,
      @NonNull KlineVerticalNestedScrollView gridLayout,
      @NonNull BNCRefreshLayout refreshLayout, @NonNull FrameLayout linearContainer,
      @NonNull FrameLayout recyclerView, @NonNull ConstraintLayout mainLayout,
      @NonNull FrameLayout btnLayout, @NonNull TextView summaryText,
      @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.image = image;
    this.refreshLayout = refreshLayout;
    this.textOne = summaryText;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static KlineDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KlineDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // addView, not the inflater, attaches the root, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.kline_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KlineDetailBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Lookup stops at the first miss. A layout missing both grid_layout and btn_layout reports
        // only grid_layout, because it comes earlier in the order.
        missingId: {
            id = R.id.chart_layout;
            ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }
            id = R.id.chart_container;
            // Although named chart_container, this child must be an ImageView. Another class here
            // throws ClassCastException at this assignment, rather than reaching the missing-id
            // path.
            ImageView chartContainer = ViewBindings.findChildViewById(rootView, id);
            if (chartContainer == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.grid_layout;
            // grid_layout must be a KlineVerticalNestedScrollView, or the assignment throws
            // ClassCastException.
            KlineVerticalNestedScrollView gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.linear_container;
            FrameLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // Here recycler_view must be a FrameLayout. Each layout sets the type behind the id,
            // and in other holders the same id is a RecyclerView.
            FrameLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.main_layout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.btn_layout;
            FrameLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }
            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = R.id.text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            // Twelve children are passed in lookup order, and the root must be a ConstraintLayout.
            return new KlineDetailBinding((ConstraintLayout) rootView, chartLayout, chartContainer, image, gridLayout, refreshLayout, linearContainer, recyclerView, mainLayout, btnLayout, summaryText, textTwo, textThree);
        }
        // The message carries the resource name of the one missing child. Children after it were
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
