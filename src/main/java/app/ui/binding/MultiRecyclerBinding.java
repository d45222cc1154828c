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

/**
 * Binding for a screen with four lists and a header; many passed views are dropped and only the
 * fields below are kept.
 */
public final class MultiRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final RelativeLayout headerLayout;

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
     * Of the twenty-three arguments, twelve are stored; the arrow layout, grouping layouts and the
     * extra text views, including the leverage, buy and divider texts and the two multiplier
     * labels, are accepted but not kept.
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
        // The root must be the top view of the inflated layout, because getRoot returns it.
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
}
