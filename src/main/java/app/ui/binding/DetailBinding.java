package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Keeps only thirteen of the thirty-five views passed in; the rest are accepted so the constructor
 * matches the full layout.
 */
public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCButton primaryButton;

    @NonNull
    public final BNCButton secondaryButton;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final LinearLayout infoGroup;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    /**
     * Argument order must match the caller exactly: many parameters share a type, so a swap still
     * compiles but binds the wrong view to a field.
     */
    public DetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull BNCButton primaryButton, @NonNull BNCButton secondaryButton, @NonNull ConstraintLayout header, @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageFive, @NonNull ImageView imageSix, @NonNull LinearLayout panelGroup, @NonNull ConstraintLayout panelContent, @NonNull LinearLayout summaryGroup, @NonNull LinearLayout footerGroup, @NonNull LinearLayout detailGroup, @NonNull LinearLayout infoGroup, @NonNull RelativeLayout footerLayout, @NonNull TextView textOne, @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView textNine, @NonNull TextView textTen, @NonNull TextView textEleven, @NonNull TextView textTwo, @NonNull TextView textTwelve, @NonNull TextView textThree, @NonNull TextView textThirteen, @NonNull TextView textFour, @NonNull TextView textFourteen, @NonNull TextView textFifteen, @NonNull TextView textSixteen, @NonNull TextView textSeventeen, @NonNull TextView textFive, @NonNull TextView textEighteen, @NonNull TextView textSix) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.infoGroup = infoGroup;
        this.footerLayout = footerLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
