/*
 * Binds the order_row layout to typed fields for one depth row. The constructor is private, so
 * bind is the only way to get an instance, whether it is called directly or through inflate. bind
 * succeeds only when the guideline, background, caret, price and amount views are all found under
 * the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;

/**
 * One order book row: the depth bar behind the row starts at the guideline, the caret marks the
 * user's own order, then price and amount.
 */
public final class DepthItemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Guideline guideline;
  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View background;
  @NonNull
  public final ImageView ivCaret;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView amountText;

  private DepthItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull View background, @NonNull ImageView ivCaret, @NonNull TextView priceText,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.background = background;
    this.ivCaret = ivCaret;
    this.priceText = priceText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row's own root. A given parent still
    // supplies its layout params. addView below attaches the row when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.order_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepthItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Lookups run in field order and stop at the first null, leaving id on the missing view for
    // the message below.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.iv_caret;
      ImageView ivCaret = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret == null) {
        break missingId;
      }
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      // The cast assumes order_row's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new DepthItemBinding((ConstraintLayout) rootView, guideline, background, ivCaret, priceText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
