/*
 * Binds a trade row whose root is a DetailTradeItemRootLayout holding three text views. inflate
 * builds the layout and calls bind, which checks the three children in order and throws naming the
 * first one missing. The constructor stores each view under two field names, so both sets of names
 * always refer to the same three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.custody.market.view.DetailTradeItemRootLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TradeItemBinding implements ViewBinding {
  /**
   * The root must be a DetailTradeItemRootLayout. bind casts to that type and rejects any other
   * root.
   */
  @NonNull
  public final DetailTradeItemRootLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  /** The order detail's fill rows name the same three views by what they show: time, price and amount. */
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  /**
   * The aliases pair as date with subtitleText, price with titleText and quantity with valueText.
   * Both names hold the same object, so text set through one shows through the other.
   */
  public TradeItemBinding(@NonNull DetailTradeItemRootLayout rootView,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.date = subtitleText;
    this.price = titleText;
    this.quantity = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static TradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trade_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Order is title_text, value_text, subtitle_text. Only the first missing one is named.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // A root of another class fails this cast with ClassCastException, even with all three
            // children present.
            return new TradeItemBinding((DetailTradeItemRootLayout) rootView, titleText, valueText, subtitleText);
        }
        // The message uses the child's resource entry, for example value_text when only that view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
