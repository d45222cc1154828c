/*
 * Binds the ten views of the activity_mirrored_coin_info layout to typed fields. inflate builds
 * the layout and passes its root to bind, which looks up each id in order from the back button to
 * the settle button. It returns a binding only when all ten views are found, and otherwise throws
 * an exception that names the first missing id. The root is kept as a plain View and is never
 * cast, so bind accepts any root type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.binance.custody.launcher.R;
import com.veldetix.base.widget.tablayout.XTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The mirrored coin's header (symbol, network, amount, fiat value), its mirror and settle buttons, and the tabs of its history.
 */
public final class ActivityMirroredCoinInfoBinding implements ViewBinding {
  /**
   * Typed as View rather than as a layout class, so the root of the layout can change type without
   * breaking bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFiatAmount;

  @NonNull
  public final XTabLayout tbType;

  @NonNull
  public final ViewPager2 vpHistory;

  @NonNull
  public final TextView btnMirror;

  @NonNull
  public final TextView btnSettle;

  /**
   * Private, so every instance comes from bind, and all its fields are views found under rootView.
   */
  private ActivityMirroredCoinInfoBinding(@NonNull View rootView, @NonNull ImageView ivBack, @NonNull TextView tvSymbol, @NonNull ImageView ivIcon, @NonNull TextView tvNetwork, @NonNull TextView tvAmount, @NonNull TextView tvFiatAmount, @NonNull XTabLayout tbType, @NonNull ViewPager2 vpHistory, @NonNull TextView btnMirror, @NonNull TextView btnSettle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSymbol = tvSymbol;
    this.ivIcon = ivIcon;
    this.tvNetwork = tvNetwork;
    this.tvAmount = tvAmount;
    this.tvFiatAmount = tvFiatAmount;
    this.tbType = tbType;
    this.vpHistory = vpHistory;
    this.btnMirror = btnMirror;
    this.btnSettle = btnSettle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMirroredCoinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is not placed and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirroredCoinInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand only if asked; this step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mirrored_coin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMirroredCoinInfoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // The lookups run top to bottom, and the first one that returns null leaves the block, so the
    // views after it are skipped. If tb_type is missing, the message names tb_type even when
    // vp_history is also missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tv_fiat_amount;
      TextView tvFiatAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatAmount == null) {
        break missingId;
      }
      id = R.id.tb_type;
      XTabLayout tbType = ViewBindings.findChildViewById(rootView, id);
      if (tbType == null) {
        break missingId;
      }
      id = R.id.vp_history;
      // The pager and the tab layout are found independently, and nothing here links them; that
      // wiring is left to whoever uses the binding.
      ViewPager2 vpHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpHistory == null) {
        break missingId;
      }
      id = R.id.btn_mirror;
      // btn_mirror and btn_settle are looked up as TextView, so any TextView or subclass, a Button
      // for example, passes under these ids.
      TextView btnMirror = ViewBindings.findChildViewById(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }
      id = R.id.btn_settle;
      TextView btnSettle = ViewBindings.findChildViewById(rootView, id);
      if (btnSettle == null) {
        break missingId;
      }
      // No cast here, so unlike the other bindings this one cannot fail on the type of the root.
      return new ActivityMirroredCoinInfoBinding(rootView, ivBack, tvSymbol, ivIcon, tvNetwork, tvAmount, tvFiatAmount, tbType, vpHistory, btnMirror, btnSettle);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName gives
    // its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
