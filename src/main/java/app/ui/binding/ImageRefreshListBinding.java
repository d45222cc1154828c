package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Holds two images, a refresh layout, a shadowed list and a nested RootBinding.
 */
public final class ImageRefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final BNCRefreshLayout refreshLayout;

  @NonNull
  public final ShadowRecyclerView recyclerView;

  @NonNull
  public final RootBinding includedSection;

  /**
   * titleText is required but not stored, so it cannot be reached from this binding.
   */
  public ImageRefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull BNCRefreshLayout refreshLayout,
      @NonNull ShadowRecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull RootBinding includedSection) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    // The included binding exposes its own children separately from this one.
    this.includedSection = includedSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
