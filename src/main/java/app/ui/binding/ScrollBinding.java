/*
 * Holds typed references for a scrolling screen: a ScrollView root, a content ConstraintLayout,
 * nine row bindings of one type, two icons and several text views. An instance is built by passing
 * the constructor views and row bindings the caller has already resolved. getRoot returns the
 * ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout content;

    /**
     * Each row is itself a binding, so its views are reached through the row rather than through
     * this class.
     */
    @NonNull
    public final ThreeTextRowBinding rowOne;

    @NonNull
    public final ThreeTextRowBinding rowTwo;

    @NonNull
    public final ThreeTextRowBinding rowThree;

    @NonNull
    public final ThreeTextRowBinding rowFour;

    @NonNull
    public final ThreeTextRowBinding rowFive;

    @NonNull
    public final ThreeTextRowBinding rowSix;

    @NonNull
    public final ThreeTextRowBinding rowSeven;

    @NonNull
    public final ThreeTextRowBinding rowEight;

    @NonNull
    public final ThreeTextRowBinding rowNine;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Arguments are positional. After the two icons come contentText, titleText, subtitleText and
     * footerText, then headerRule, and a caller must pass the text views in exactly that order for
     * them to land in the right fields.
     */
    public ScrollBinding(@NonNull ScrollView scrollView, @NonNull ConstraintLayout content, @NonNull ThreeTextRowBinding rowOne, @NonNull ThreeTextRowBinding rowTwo, @NonNull ThreeTextRowBinding rowThree, @NonNull ThreeTextRowBinding rowFour, @NonNull ThreeTextRowBinding rowFive, @NonNull ThreeTextRowBinding rowSix, @NonNull ThreeTextRowBinding rowSeven, @NonNull ThreeTextRowBinding rowEight, @NonNull ThreeTextRowBinding rowNine, @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull TextView contentText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull View headerRule) {
        this.scrollView = scrollView;
        this.content = content;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The ScrollView, not content, is the root, so it is the view to attach to a parent.
        return this.scrollView;
    }
}
