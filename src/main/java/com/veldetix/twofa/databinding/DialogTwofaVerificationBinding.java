/*
 * Gives the two-factor verification dialog typed access to its submit button, close icon, list,
 * tabs, pager and the group around the pager. inflate builds dialog_twofa_verification and hands
 * the tree to bind. bind checks the six children by id in a fixed order and returns the binding
 * only when all of them exist. Otherwise it throws a NullPointerException that names the first id
 * it could not find.
 */
package com.veldetix.twofa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldetix.twofa.R;

/**
 * Views of dialog_twofa_verification: a list for scenes that all need a code, or tabs over a pager
 * when any one of them will do, and the submit button.
 */
public final class DialogTwofaVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llViewPagerGroup;

  /**
   * The list and the pager are both required here, even though a dialog uses only one of them. A
   * layout lacking either one fails in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public DialogTwofaVerificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivClose, @NonNull LinearLayout llViewPagerGroup,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.llViewPagerGroup = llViewPagerGroup;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static DialogTwofaVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params written on the root in XML are dropped, since the
        // inflater needs a parent to build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTwofaVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When asked, the root is added to parent after inflating, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_twofa_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTwofaVerificationBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Lookups run in this order, and a break skips the rest and falls through to the throw, so
        // only the first missing id is named. For example, with iv_close and tab_layout both
        // absent, btn_submit passes, id becomes iv_close, and the error names iv_close.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_view_pager_group;
            LinearLayout llViewPagerGroup = ViewBindings.findChildViewById(rootView, id);
            if (llViewPagerGroup == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout must keep that root type.
            return new DialogTwofaVerificationBinding((LinearLayout) rootView, btnSubmit, ivClose,
                    llViewPagerGroup, recyclerView, tabLayout, viewPager);
        }
        // getResourceName gives the full package:type/entry name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
