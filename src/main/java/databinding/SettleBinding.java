/*
 * Binds the activity_settle layout to typed fields, grouping two sub-sections into the nested
 * CoinDropDown and Tips holders. bind searches every id in one ordered pass from the outer root,
 * including the ids inside the sub-sections. Only if all seventeen views are found does it build
 * both holders and then the outer binding; otherwise it throws, naming the first missing id.
 * inflate creates the layout and hands its root to bind.
 */
package databinding;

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
import com.binance.custody.launcher.R;
import com.veldetix.base.widget.input.KitInputAmount;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Views of the settle page: the bound account, the two channel options, the coin row, the amount
 * input, the fee row and the tips.
 */
public final class SettleBinding implements ViewBinding {
  /** The coin row, opened to pick another coin. */
  public static final class CoinDropDown {
    /**
     * root is the row's own LinearLayout, found by the w_coin_drop_down id. The other four views
     * are found separately, each by its own id.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvProtocol;
    @NonNull public final TextView tvNetwork;

    /**
     * Package-private, so only code in this package, such as bind, builds a holder.
     */
    CoinDropDown(@NonNull LinearLayout root, @NonNull ImageView ivIcon, @NonNull TextView tvSymbol,
        @NonNull TextView tvProtocol, @NonNull TextView tvNetwork) {
      this.root = root;
      this.ivIcon = ivIcon;
      this.tvSymbol = tvSymbol;
      this.tvProtocol = tvProtocol;
      this.tvNetwork = tvNetwork;
    }
  }

  /** The tips block under the form. */
  public static final class Tips {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvTips;

    /**
     * Package-private like CoinDropDown's. bind passes it the layout_tips view and the tv_tips
     * view.
     */
    Tips(@NonNull LinearLayout root, @NonNull TextView tvTips) {
      this.root = root;
      this.tvTips = tvTips;
    }
  }

  @NonNull public final LinearLayout rootView;
  @NonNull public final BNCRefreshLayout bncRl;
  /**
   * Typed only as View, so any view class under focus_view is accepted.
   */
  @NonNull public final View focusView;
  @NonNull public final TextView tvThirdUserId;
  @NonNull public final TextView tvWalletName;
  @NonNull public final ImageView ivVendor;
  @NonNull public final ImageView ivCustody;
  @NonNull public final KitInputAmount inputAmount;
  @NonNull public final LinearLayout llFee;
  @NonNull public final ImageView ivTips;
  @NonNull public final TextView tvFee;
  /**
   * Holders, not views: their fields give the sub-section's child views, and their root gives the
   * sub-section itself.
   */
  @NonNull public final CoinDropDown wCoinDropDown;
  @NonNull public final Tips layoutTips;

  /**
   * Takes the holders already built, so a caller constructing one by hand must supply them
   * alongside the flat fields.
   */
  public SettleBinding(@NonNull LinearLayout rootView, @NonNull BNCRefreshLayout bncRl, @NonNull View focusView, @NonNull TextView tvThirdUserId, @NonNull TextView tvWalletName, @NonNull ImageView ivVendor, @NonNull ImageView ivCustody, @NonNull KitInputAmount inputAmount, @NonNull LinearLayout llFee, @NonNull ImageView ivTips, @NonNull TextView tvFee, @NonNull CoinDropDown wCoinDropDown, @NonNull Tips layoutTips) {
    this.rootView = rootView;
    this.bncRl = bncRl;
    this.focusView = focusView;
    this.tvThirdUserId = tvThirdUserId;
    this.tvWalletName = tvWalletName;
    this.ivVendor = ivVendor;
    this.ivCustody = ivCustody;
    this.inputAmount = inputAmount;
    this.llFee = llFee;
    this.ivTips = ivTips;
    this.tvFee = tvFee;
    this.wCoinDropDown = wCoinDropDown;
    this.layoutTips = layoutTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root. A given parent supplies layout
    // params, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_settle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Ids are looked up in field order, with each sub-section's children right after that
    // sub-section's own root id. The first null jumps to the throw.
    missingId: {
      id = R.id.bnc_rl;
      BNCRefreshLayout bncRl = ViewBindings.findChildViewById(rootView, id);
      if (bncRl == null) {
        break missingId;
      }
      id = R.id.focus_view;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }
      id = R.id.tv_third_user_id;
      TextView tvThirdUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdUserId == null) {
        break missingId;
      }
      id = R.id.tv_wallet_name;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }
      id = R.id.iv_vendor;
      ImageView ivVendor = ViewBindings.findChildViewById(rootView, id);
      if (ivVendor == null) {
        break missingId;
      }
      id = R.id.iv_custody;
      ImageView ivCustody = ViewBindings.findChildViewById(rootView, id);
      if (ivCustody == null) {
        break missingId;
      }
      id = R.id.w_coin_drop_down;
      LinearLayout wCoinDropDownRoot = ViewBindings.findChildViewById(rootView, id);
      if (wCoinDropDownRoot == null) {
        break missingId;
      }
      // Searched from the outer root, not from wCoinDropDownRoot, so this takes the first iv_icon
      // found anywhere under rootView. The same holds for tv_symbol, tv_protocol and tv_network,
      // and later for tv_tips.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }
      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }
      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }
      id = R.id.input_amount;
      KitInputAmount inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }
      id = R.id.ll_fee;
      LinearLayout llFee = ViewBindings.findChildViewById(rootView, id);
      if (llFee == null) {
        break missingId;
      }
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }
      // layout_tips is checked before tv_tips, so a layout missing both reports layout_tips.
      id = R.id.layout_tips;
      LinearLayout layoutTipsRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipsRoot == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      // Both holders are built only after every lookup succeeded, so none of their fields is ever
      // null. The root cast needs a LinearLayout.
      return new SettleBinding((LinearLayout) rootView, bncRl, focusView, tvThirdUserId, tvWalletName, ivVendor, ivCustody, inputAmount, llFee, ivTips, tvFee,
          new CoinDropDown(wCoinDropDownRoot, ivIcon, tvSymbol, tvProtocol, tvNetwork),
          new Tips(layoutTipsRoot, tvTips));
    }
    // id names the failing view, whether it belongs to the outer form or to a sub-section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
