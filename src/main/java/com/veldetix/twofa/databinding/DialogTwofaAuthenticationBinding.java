/*
 * Turns the inflated two-factor authentication dialog layout into typed view references. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by id in a fixed
 * order, then either returns the binding or throws, naming the first id it could not find.
 */
package com.veldetix.twofa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.twofa.R;

/**
 * Views of dialog_twofa_authentication: the button to set up an authenticator and the cancel text.
 */
public final class DialogTwofaAuthenticationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvCancel;

  public DialogTwofaAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static DialogTwofaAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTwofaAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to give the root fitting layout params, with attach false.
        // Adding the root to parent happens on the next lines, and only when asked.
        View root = inflater.inflate(R.layout.dialog_twofa_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTwofaAuthenticationBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below. The order of
        // the lookups therefore decides which id is reported when several are missing.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogTwofaAuthenticationBinding((LinearLayout) rootView, btnNext, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
