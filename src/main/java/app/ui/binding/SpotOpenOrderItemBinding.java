/*
 * Binds one open spot order row. After the row is inflated or passed in, bind finds nine children
 * under its root, a ProgressBar and eight TextViews, and the private constructor keeps them as
 * fields. Callers then fill pair, side, fill progress, amounts, price and time through this one
 * object rather than with repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One open spot order: pair, side and type, fill progress, executed and total amount, price, time, cancel.
 */
public final class SpotOpenOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView sideText;

  /**
   * The only non-text child. progressBar and percentText are separate views, so setting one does
   * not update the other.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView executedQtyText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed TextView, so any TextView subclass in the layout, a Button included, satisfies the
   * lookup for cancel_button.
   */
  @NonNull
  public final TextView cancelButton;

  private SpotOpenOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView symbolText, @NonNull TextView sideText, @NonNull ProgressBar progressBar, @NonNull TextView percentText, @NonNull TextView executedQtyText, @NonNull TextView totalText, @NonNull TextView priceText, @NonNull TextView timeText, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.symbolText = symbolText;
    this.sideText = sideText;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.executedQtyText = executedQtyText;
    this.totalText = totalText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotOpenOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotOpenOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the row root that bind needs, not the parent. The
    // root is added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_spot_open_order_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotOpenOrderItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Lookups go from symbol_text through cancel_button; the first null breaks out, leaving id at
    // that resource. Example: a missing progress_bar stops after two successful lookups, so the
    // message names progress_bar and the later six ids are not searched.
    missingId: {
      // Ids such as symbol_text, executed_qty_text, price_text and total_text are also used by
      // OrderDetailBinding. This search covers only views under this row's root, so each resolves
      // inside the row.
      id = R.id.symbol_text;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }
      id = R.id.side_text;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }
      id = R.id.executed_qty_text;
      TextView executedQtyText = ViewBindings.findChildViewById(rootView, id);
      if (executedQtyText == null) {
        break missingId;
      }
      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      return new SpotOpenOrderItemBinding((LinearLayout) rootView, symbolText, sideText, progressBar, percentText, executedQtyText, totalText, priceText, timeText, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
