package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Holds the views of one inflated layout. The constructor takes seven views but keeps six; the
 * last TextView argument is dropped.
 */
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

  /**
   * All arguments are expected non-null. Only the root, refresh layout, two images, list and title
   * are kept as fields.
   */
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

  /**
   * Returns the same root passed to the constructor, so callers attach or detach this view to show
   * the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
