package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.custody.market.view.DetailTradeItemRootLayout;

/**
 * The root is a DetailTradeItemRootLayout, so getRoot returns that custom type as a View.
 */
public final class TradeItemBinding implements ViewBinding {
  @NonNull
  public final DetailTradeItemRootLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  /**
   * All three text views are stored as passed.
   */
  public TradeItemBinding(@NonNull DetailTradeItemRootLayout rootView,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
