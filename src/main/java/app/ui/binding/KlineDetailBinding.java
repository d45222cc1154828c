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

/**
 * Exposes an image, a refresh layout and three texts out of thirteen views passed in.
 */
public final class KlineDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BNCRefreshLayout refreshLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * The chart, scroll, frame and main layouts are accepted but not stored.
   */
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
    // The parameter summaryText fills the field textOne; keep this pairing if the argument order
    // changes.
    this.textOne = summaryText;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
