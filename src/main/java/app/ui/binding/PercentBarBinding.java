/*
 * Binds the four percent steps of the order form, each an ImageView with a TextView, so callers
 * reach them as fields instead of by id. inflate builds the bar and passes the root to bind. bind
 * looks up the eight children in pairs, icon then label, step one to four, and creates the binding
 * only when all are present. No percent value appears in this code; the fields are only numbered 1
 * to 4.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Four percent steps of the spot order form (25, 50, 75, 100), each an icon and a label.
 */
public final class PercentBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon and label of the same step share a number: ivPercent1 pairs with tvPercent1, and so on up
   * to 4.
   */
  @NonNull
  public final ImageView ivPercent1;

  @NonNull
  public final TextView tvPercent1;

  @NonNull
  public final ImageView ivPercent2;

  @NonNull
  public final TextView tvPercent2;

  @NonNull
  public final ImageView ivPercent3;

  @NonNull
  public final TextView tvPercent3;

  @NonNull
  public final ImageView ivPercent4;

  @NonNull
  public final TextView tvPercent4;

  /**
   * Private and called only from bind, with the eight views in lookup order. Swapping two icons or
   * two labels would still compile and mix up the steps.
   */
  private PercentBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPercent1, @NonNull TextView tvPercent1, @NonNull ImageView ivPercent2, @NonNull TextView tvPercent2, @NonNull ImageView ivPercent3, @NonNull TextView tvPercent3, @NonNull ImageView ivPercent4, @NonNull TextView tvPercent4) {
    this.rootView = rootView;
    this.ivPercent1 = ivPercent1;
    this.tvPercent1 = tvPercent1;
    this.ivPercent2 = ivPercent2;
    this.tvPercent2 = tvPercent2;
    this.ivPercent3 = ivPercent3;
    this.tvPercent3 = tvPercent3;
    this.ivPercent4 = ivPercent4;
    this.tvPercent4 = tvPercent4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercentBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false because the inflater would otherwise return the parent, not the bar root
    // that bind needs. The bar is added afterwards when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.percent_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercentBarBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Lookups alternate icon and label per step; the first that returns null breaks out with id at
    // that resource. Example: with tv_percent3 missing, five lookups pass and the sixth breaks.
    // The message names tv_percent3, and the step-four views are never searched.
    missingId: {
      id = R.id.iv_percent1;
      ImageView ivPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent1 == null) {
        break missingId;
      }
      id = R.id.tv_percent1;
      TextView tvPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent1 == null) {
        break missingId;
      }
      id = R.id.iv_percent2;
      ImageView ivPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent2 == null) {
        break missingId;
      }
      id = R.id.tv_percent2;
      TextView tvPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent2 == null) {
        break missingId;
      }
      id = R.id.iv_percent3;
      ImageView ivPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent3 == null) {
        break missingId;
      }
      id = R.id.tv_percent3;
      TextView tvPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent3 == null) {
        break missingId;
      }
      id = R.id.iv_percent4;
      ImageView ivPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent4 == null) {
        break missingId;
      }
      id = R.id.tv_percent4;
      TextView tvPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent4 == null) {
        break missingId;
      }
      return new PercentBarBinding((LinearLayout) rootView, ivPercent1, tvPercent1, ivPercent2, tvPercent2, ivPercent3, tvPercent3, ivPercent4, tvPercent4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
