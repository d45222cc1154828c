/*
 * Holds typed references to a set of views under a ConstraintLayout root, so callers can reach
 * them without looking each up by id. Nothing is inflated or looked up here: whoever builds it
 * must supply every view, and getRoot hands back the root for adding to a parent or window.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.divider.BNCDivider;
import com.binance.custody.launcher.view.ApprovalStatusTipsView;

public final class ApprovalStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding for a sub-layout, so that sub-layout's own views are reached through this
     * field rather than as fields here.
     */
    @NonNull
    public final SectionBinding headerBinding;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final ApprovalStatusTipsView statusTipsView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Takes thirteen views but keeps eight; dividerView, buttonLayout, headerText, errorText and
     * footerText are accepted and not stored, so nothing can reach them through this binding.
     */
    public ApprovalStatusBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull BNCDivider dividerView,
                                 @NonNull SectionBinding headerBinding,
                                 @NonNull LinearLayout firstLayout,
                                 @NonNull LinearLayout secondLayout,
                                 @NonNull LinearLayout buttonLayout,
                                 @NonNull ApprovalStatusTipsView statusTipsView,
                                 @NonNull RecyclerView listView,
                                 @NonNull TextView headerText,
                                 @NonNull TextView titleText,
                                 @NonNull TextView errorText,
                                 @NonNull TextView messageText,
                                 @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.statusTipsView = statusTipsView;
        this.listView = listView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Returns the same ConstraintLayout passed in as rootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
