/*
 * Gives a row for one verification factor typed access to its code field, send-code link, tips
 * text and title. inflate builds the row and passes it to bind. bind finds the four children by id
 * and fails with a NullPointerException that names the first one the layout lacks.
 */
package com.veldetix.twofa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.twofa.R;

/**
 * Views of item_twofa_verification: one factor's title, hint, code field and send-code link.
 */
public final class ItemTwofaVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public ItemTwofaVerificationBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull TextView tvSendCode, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static ItemTwofaVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout params on the row's root in XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTwofaVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by adding the root after inflating, not by the inflater, and
        // in that case parent must not be null.
        View root = inflater.inflate(R.layout.item_twofa_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTwofaVerificationBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Every lookup stores its id before searching, so on a break the throw names exactly the
        // view that was missing. For example, with et_code present and tv_send_code absent, id is
        // still tv_send_code when the throw runs.
        missingId: {
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires item_twofa_verification to keep a LinearLayout root.
            return new ItemTwofaVerificationBinding((LinearLayout) rootView, etCode, tvSendCode, tvTips,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the id's resource name, as
        // in the other bindings.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
