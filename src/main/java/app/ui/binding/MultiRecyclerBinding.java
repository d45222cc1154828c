/*
 * Binds the multi_recycler layout, whose ConstraintLayout root holds a header with back and share
 * images, four RecyclerViews and a set of text views. inflate creates the tree and passes it to
 * bind. bind checks twenty-two child views in a fixed order, stops at the first absent one and
 * throws a NullPointerException naming it. Only eleven of those views are kept as fields next to
 * the root; the others must exist for bind to succeed but cannot be reached through the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class MultiRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The binding attaches no listeners; any click handling on these images is set by the caller.
     */
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * The four lists are separate fields; nothing here sets adapters or decides what each list
     * shows.
     */
    @NonNull
    public final RecyclerView firstListView;

    @NonNull
    public final RecyclerView secondListView;

    @NonNull
    public final RecyclerView thirdListView;

    @NonNull
    public final RecyclerView fourthListView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView noteText;

    /**
     * Twenty-three views arrive, the root included. arrowLayout, the three group and indicator
     * layouts, _10xText, _100xText, both divider texts, unitText, leverageText and buyText are not
     * stored.
     */
    public MultiRecyclerBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ConstraintLayout arrowLayout,
                                @NonNull ImageView backImage,
                                @NonNull ImageView shareImage,
                                @NonNull LinearLayout rightGroupLayout,
                                @NonNull LinearLayout indicatorsLayout,
                                @NonNull LinearLayout leftGroupLayout,
                                @NonNull RelativeLayout headerLayout,
                                @NonNull RecyclerView firstListView,
                                @NonNull RecyclerView secondListView,
                                @NonNull RecyclerView thirdListView,
                                @NonNull RecyclerView fourthListView,
                                @NonNull TextView _10xText,
                                @NonNull TextView titleText,
                                @NonNull TextView _100xText,
                                @NonNull TextView subtitleText,
                                @NonNull TextView dividerLowerText,
                                @NonNull TextView dividerUpperText,
                                @NonNull TextView unitText,
                                @NonNull TextView valueText,
                                @NonNull TextView leverageText,
                                @NonNull TextView buyText,
                                @NonNull TextView noteText) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.headerLayout = headerLayout;
        this.firstListView = firstListView;
        this.secondListView = secondListView;
        this.thirdListView = thirdListView;
        this.fourthListView = fourthListView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * No parent is passed, so the root keeps no XML layout params until a container adds it.
     */
    @NonNull
    public static MultiRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes LayoutInflater return the inflated root, which bind needs;
        // attaching, if asked for, is done next.
        View root = inflater.inflate(R.layout.multi_recycler, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each failed lookup breaks out of this block with id left at the failing view, so control
        // skips the constructor call and falls to the throw.
        missingId: {
            // arrow_layout is checked first even though it is not stored, so its absence stops
            // binding before any kept view is looked at.
            id = R.id.arrow_layout;
            ConstraintLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrowLayout == null) {
                break missingId;
            }
            id = R.id.back_image;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.share_image;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }
            id = R.id.right_group_layout;
            LinearLayout rightGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightGroupLayout == null) {
                break missingId;
            }
            id = R.id.indicators_layout;
            LinearLayout indicatorsLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorsLayout == null) {
                break missingId;
            }
            id = R.id.left_group_layout;
            LinearLayout leftGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftGroupLayout == null) {
                break missingId;
            }
            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The lists are checked first to fourth. If the second and fourth are both absent, the
            // error names second_list_view.
            id = R.id.first_list_view;
            RecyclerView firstListView = ViewBindings.findChildViewById(rootView, id);
            if (firstListView == null) {
                break missingId;
            }
            id = R.id.second_list_view;
            RecyclerView secondListView = ViewBindings.findChildViewById(rootView, id);
            if (secondListView == null) {
                break missingId;
            }
            id = R.id.third_list_view;
            RecyclerView thirdListView = ViewBindings.findChildViewById(rootView, id);
            if (thirdListView == null) {
                break missingId;
            }
            id = R.id.fourth_list_view;
            RecyclerView fourthListView = ViewBindings.findChildViewById(rootView, id);
            if (fourthListView == null) {
                break missingId;
            }
            // Text lookups interleave kept and unkept views in this order, so a missing _10x_text
            // is reported before title_text is even tried.
            id = R.id._10x_text;
            TextView _10xText = ViewBindings.findChildViewById(rootView, id);
            if (_10xText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id._100x_text;
            TextView _100xText = ViewBindings.findChildViewById(rootView, id);
            if (_100xText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.divider_lower_text;
            TextView dividerLowerText = ViewBindings.findChildViewById(rootView, id);
            if (dividerLowerText == null) {
                break missingId;
            }
            id = R.id.divider_upper_text;
            TextView dividerUpperText = ViewBindings.findChildViewById(rootView, id);
            if (dividerUpperText == null) {
                break missingId;
            }
            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.leverage_text;
            TextView leverageText = ViewBindings.findChildViewById(rootView, id);
            if (leverageText == null) {
                break missingId;
            }
            id = R.id.buy_text;
            TextView buyText = ViewBindings.findChildViewById(rootView, id);
            if (buyText == null) {
                break missingId;
            }
            // note_text is looked up last, so it is reported only when all twenty-one views before
            // it were found.
            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }
            // The root is cast last, after every lookup succeeds, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than a missing-view error.
            // Arguments must follow the constructor's parameter order.
            return new MultiRecyclerBinding((ConstraintLayout) rootView, arrowLayout, backImage, shareImage, rightGroupLayout, indicatorsLayout, leftGroupLayout, headerLayout, firstListView, secondListView, thirdListView, fourthListView, _10xText, titleText, _100xText, subtitleText, dividerLowerText, dividerUpperText, unitText, valueText, leverageText, buyText, noteText);
        }
        // For example, with only leverage_text absent, nineteen lookups pass, id is
        // R.id.leverage_text, and the message ends in id/leverage_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
