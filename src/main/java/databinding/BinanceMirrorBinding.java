/*
 * Holds typed references to the views of its layout so page code can reach each one directly.
 * inflate builds the layout using an R imported from a different package than the other bindings
 * here, so every id below must come from that package's resources. bind looks up the eighteen
 * required children by id in declaration order and binds the included no-network view through
 * SimpleTextBinding. The first id that cannot be found stops the bind, and it is reported in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SimpleTextBinding;
import com.binance.android.uikit.button.BNCButton;
import com.binance.android.uikit.search.BNCSearchBar;
import com.binance.custody.launcher.R;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Views of the mirror page: the bound account card, the mirrored coin list with search and hide-zero, the guide, error and no-network states.
 */
public final class BinanceMirrorBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BNCRefreshLayout bncRefreshConnected;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvWalletName;

  @NonNull
  public final TextView tvBindStatus;

  /**
   * Declared as ImageView despite its btn prefix; only ImageView methods can be used on it without
   * a cast.
   */
  @NonNull
  public final ImageView btnSwitchAccount;

  @NonNull
  public final BNCButton btnMirror;

  @NonNull
  public final BNCButton btnSettle;

  @NonNull
  public final CheckBox checkHideZero;

  @NonNull
  public final TextView tvHideZero;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final BNCSearchBar sbSearch;

  @NonNull
  public final ImageView ivSearchClear;

  /**
   * Declared as TextView despite its iv prefix, matching the type bind reads it as.
   */
  @NonNull
  public final TextView ivSearchCancel;

  @NonNull
  public final RecyclerView rvCoinList;

  @NonNull
  public final ConstraintLayout clUserGuide;

  @NonNull
  public final BNCButton btnAddUid;

  @NonNull
  public final ConstraintLayout clError;

  /**
   * A nested binding over the included layout_no_network view; SimpleTextBinding.bind resolves
   * that view's children, not this class.
   */
  @NonNull
  public final SimpleTextBinding layoutNoNetwork;

  /**
   * Stores the views unchecked; bind calls it only once every lookup has returned a view.
   */
  public BinanceMirrorBinding(@NonNull LinearLayout rootView, @NonNull BNCRefreshLayout bncRefreshConnected, @NonNull TextView tvUid, @NonNull TextView tvWalletName, @NonNull TextView tvBindStatus, @NonNull ImageView btnSwitchAccount, @NonNull BNCButton btnMirror, @NonNull BNCButton btnSettle, @NonNull CheckBox checkHideZero, @NonNull TextView tvHideZero, @NonNull ImageView ivSearch, @NonNull BNCSearchBar sbSearch, @NonNull ImageView ivSearchClear, @NonNull TextView ivSearchCancel, @NonNull RecyclerView rvCoinList, @NonNull ConstraintLayout clUserGuide, @NonNull BNCButton btnAddUid, @NonNull ConstraintLayout clError, @NonNull SimpleTextBinding layoutNoNetwork) {
    this.rootView = rootView;
    this.bncRefreshConnected = bncRefreshConnected;
    this.tvUid = tvUid;
    this.tvWalletName = tvWalletName;
    this.tvBindStatus = tvBindStatus;
    this.btnSwitchAccount = btnSwitchAccount;
    this.btnMirror = btnMirror;
    this.btnSettle = btnSettle;
    this.checkHideZero = checkHideZero;
    this.tvHideZero = tvHideZero;
    this.ivSearch = ivSearch;
    this.sbSearch = sbSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchCancel = ivSearchCancel;
    this.rvCoinList = rvCoinList;
    this.clUserGuide = clUserGuide;
    this.btnAddUid = btnAddUid;
    this.clError = clError;
    this.layoutNoNetwork = layoutNoNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinanceMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinanceMirrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; parent only provides layout params at this
    // point.
    View root = inflater.inflate(R.layout.binance_mirror, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinanceMirrorBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Any null lookup breaks out of this labeled block, bypassing the return and reaching the
    // throw with id holding the failed lookup.
    missingId: {
      // The lookup order fixes which id is reported when several are missing; for example, if both
      // tv_uid and cl_error are absent, only tv_uid is named.
      id = R.id.bnc_refresh_connected;
      BNCRefreshLayout bncRefreshConnected = ViewBindings.findChildViewById(rootView, id);
      if (bncRefreshConnected == null) {
        break missingId;
      }
      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }
      id = R.id.tv_wallet_name;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }
      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }
      id = R.id.btn_switch_account;
      ImageView btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }
      id = R.id.btn_mirror;
      BNCButton btnMirror = ViewBindings.findChildViewById(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }
      id = R.id.btn_settle;
      BNCButton btnSettle = ViewBindings.findChildViewById(rootView, id);
      if (btnSettle == null) {
        break missingId;
      }
      id = R.id.check_hide_zero;
      CheckBox checkHideZero = ViewBindings.findChildViewById(rootView, id);
      if (checkHideZero == null) {
        break missingId;
      }
      id = R.id.tv_hide_zero;
      TextView tvHideZero = ViewBindings.findChildViewById(rootView, id);
      if (tvHideZero == null) {
        break missingId;
      }
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }
      id = R.id.sb_search;
      BNCSearchBar sbSearch = ViewBindings.findChildViewById(rootView, id);
      if (sbSearch == null) {
        break missingId;
      }
      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }
      id = R.id.iv_search_cancel;
      TextView ivSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCancel == null) {
        break missingId;
      }
      id = R.id.rv_coin_list;
      RecyclerView rvCoinList = ViewBindings.findChildViewById(rootView, id);
      if (rvCoinList == null) {
        break missingId;
      }
      id = R.id.cl_user_guide;
      ConstraintLayout clUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (clUserGuide == null) {
        break missingId;
      }
      id = R.id.btn_add_uid;
      BNCButton btnAddUid = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUid == null) {
        break missingId;
      }
      id = R.id.cl_error;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }
      id = R.id.layout_no_network;
      // The null check must come before SimpleTextBinding.bind, because that call is only given a
      // view that was actually found.
      View layoutNoNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetworkView == null) {
        break missingId;
      }
      // A missing child inside the included layout makes this nested bind throw, so the error may
      // name an id from that layout.
      SimpleTextBinding layoutNoNetwork = SimpleTextBinding.bind(layoutNoNetworkView);
      // Reached only after all eighteen lookups, including the nested bind, have succeeded.
      return new BinanceMirrorBinding((LinearLayout) rootView, bncRefreshConnected, tvUid, tvWalletName, tvBindStatus, btnSwitchAccount, btnMirror, btnSettle, checkHideZero, tvHideZero, ivSearch, sbSearch, ivSearchClear, ivSearchCancel, rvCoinList, clUserGuide, btnAddUid, clError, layoutNoNetwork);
    }
    // getResourceName returns the package:type/entry form, so a missing rv_coin_list produces a
    // message ending in :id/rv_coin_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
