/*
 * Binds an already inflated form row whose root is a ConstraintLayout holding a check box, an edit
 * text, a clear icon and three text views. There is only bind and no inflate. bind looks up
 * children by literal id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The root view fills both rootView and contentLayout, so those two fields always
 * refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.android.uikit.selection.BNCCheckBox;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCCheckBox checkBox;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    /**
     * layoutInputItem receives the root again from bind. ivClear becomes icon, and tv1, tv2 and
     * btn become titleText, subtitleText and actionText.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull BNCCheckBox checkBox,
            @NonNull ConstraintLayout layoutInputItem, @NonNull AppCompatEditText editText,
            @NonNull ImageView ivClear, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView btn) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.contentLayout = layoutInputItem;
        this.editText = editText;
        this.icon = ivClear;
        this.titleText = tv1;
        this.subtitleText = tv2;
        this.actionText = btn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported
        int id;
        missingId: {
            // id and the literal in the lookup must stay equal, or the message will name the wrong
            // view.
            id = 2131362008;
            BNCCheckBox cbSelect = ViewBindings.findChildViewById(rootView, 2131362008);
            if (cbSelect == null) {
                break missingId;
            }

            // The root itself also serves as the content layout
            ConstraintLayout editForm = (ConstraintLayout) rootView;

            // The root cast just above runs only after the check box was found, so a root of the
            // wrong type throws ClassCastException at that point rather than a missing-view error.
            id = 2131362176;
            AppCompatEditText mEtInput = ViewBindings.findChildViewById(rootView, 2131362176);
            if (mEtInput == null) {
                break missingId;
            }

            id = 2131362425;
            ImageView mIvClear = ViewBindings.findChildViewById(rootView, 2131362425);
            if (mIvClear == null) {
                break missingId;
            }

            id = 2131363244;
            // mTvTip lands in titleText and mTvTitle in subtitleText, purely by constructor
            // position.
            TextView mTvTip = ViewBindings.findChildViewById(rootView, 2131363244);
            if (mTvTip == null) {
                break missingId;
            }

            id = 2131363245;
            TextView mTvTitle = ViewBindings.findChildViewById(rootView, 2131363245);
            if (mTvTitle == null) {
                break missingId;
            }

            id = 2131363295;
            TextView mTvTitleBtn = ViewBindings.findChildViewById(rootView, 2131363295);
            if (mTvTitleBtn == null) {
                break missingId;
            }

            // The three TextViews map to fields by position. Reordering them compiles but changes
            // which view each field exposes.
            return new EditFormBinding(editForm, cbSelect, editForm, mEtInput, mIvClear,
                    mTvTip, mTvTitle, mTvTitleBtn);
        }
        // getResourceName resolves the failed id to its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
