/*
 * Gives typed access to the views of the detail layout: two buttons, six images, several layout
 * groups and eighteen text views under a ConstraintLayout root. inflate creates the layout and
 * passes the root to bind, which looks up thirty-four ids one after another. bind stops at the
 * first id that is absent and throws a NullPointerException that names it. When every lookup
 * succeeds, bind hands all the views to the constructor in lookup order, and the fields below hold
 * twelve of them alongside rootLayout.
 */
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * These are the button views found under primary_button and secondary_button; they are the
     * first two ids bind checks, so a layout without them fails before any image or text is looked
     * up.
     */
    @NonNull
    public final BNCButton primaryButton;

    @NonNull
    public final BNCButton secondaryButton;

    /**
     * imageOne and imageTwo come from image_one and image_two, which bind checks after image_three
     * and image_four; a layout missing both image_four and image_one is reported as missing
     * image_four.
     */
    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    /**
     * infoGroup is a LinearLayout and footerLayout a RelativeLayout; a view under either id with
     * another class fails with ClassCastException in bind rather than with the missing-view
     * message.
     */
    @NonNull
    public final LinearLayout infoGroup;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * The six text fields map to text_one through text_six, which bind checks interleaved with
     * text_seven to text_eighteen, so the order of lookups does not follow these numbers.
     */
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
     * Parameters are positional and bind passes them in its lookup order, in which for example
     * textSeven to textEleven come before textTwo. Adding or removing a view means changing this
     * list and the call in bind together; otherwise views end up in the wrong fields with no
     * compile error whenever the types match.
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

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params; the null parent is never used
        // because attachToParent is false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the detail root rather than the parent; a given
        // parent only supplies layout params until addView attaches it. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Each step first records the id, then looks it up, then leaves the labelled block on
            // null, so id holds the failed lookup whenever control reaches the throw.
            id = R.id.primary_button;
            BNCButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            BNCButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // header must be a ConstraintLayout; the generic lookup is cast to the variable's
            // type, so a differently typed view under this id throws ClassCastException here.
            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = R.id.image_four;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }
            id = R.id.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.image_five;
            ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
            if (imageFive == null) {
                break missingId;
            }
            id = R.id.image_six;
            ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
            if (imageSix == null) {
                break missingId;
            }
            id = R.id.panel_group;
            LinearLayout panelGroup = ViewBindings.findChildViewById(rootView, id);
            if (panelGroup == null) {
                break missingId;
            }
            id = R.id.panel_content;
            ConstraintLayout panelContent = ViewBindings.findChildViewById(rootView, id);
            if (panelContent == null) {
                break missingId;
            }
            id = R.id.summary_group;
            LinearLayout summaryGroup = ViewBindings.findChildViewById(rootView, id);
            if (summaryGroup == null) {
                break missingId;
            }
            id = R.id.footer_group;
            LinearLayout footerGroup = ViewBindings.findChildViewById(rootView, id);
            if (footerGroup == null) {
                break missingId;
            }
            id = R.id.detail_group;
            LinearLayout detailGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailGroup == null) {
                break missingId;
            }
            id = R.id.info_group;
            LinearLayout infoGroup = ViewBindings.findChildViewById(rootView, id);
            if (infoGroup == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // The text lookups run text_one, then text_seven to text_eleven, then text_two, and so
            // on; with text_two and text_nine both absent, the exception names text_nine because
            // it is checked first.
            id = R.id.text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = R.id.text_seven;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }
            id = R.id.text_eight;
            TextView textEight = ViewBindings.findChildViewById(rootView, id);
            if (textEight == null) {
                break missingId;
            }
            id = R.id.text_nine;
            TextView textNine = ViewBindings.findChildViewById(rootView, id);
            if (textNine == null) {
                break missingId;
            }
            id = R.id.text_ten;
            TextView textTen = ViewBindings.findChildViewById(rootView, id);
            if (textTen == null) {
                break missingId;
            }
            id = R.id.text_eleven;
            TextView textEleven = ViewBindings.findChildViewById(rootView, id);
            if (textEleven == null) {
                break missingId;
            }
            id = R.id.text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = R.id.text_twelve;
            TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
            if (textTwelve == null) {
                break missingId;
            }
            id = R.id.text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = R.id.text_thirteen;
            TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
            if (textThirteen == null) {
                break missingId;
            }
            id = R.id.text_four;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }
            id = R.id.text_fourteen;
            TextView textFourteen = ViewBindings.findChildViewById(rootView, id);
            if (textFourteen == null) {
                break missingId;
            }
            id = R.id.text_fifteen;
            TextView textFifteen = ViewBindings.findChildViewById(rootView, id);
            if (textFifteen == null) {
                break missingId;
            }
            id = R.id.text_sixteen;
            TextView textSixteen = ViewBindings.findChildViewById(rootView, id);
            if (textSixteen == null) {
                break missingId;
            }
            id = R.id.text_seventeen;
            TextView textSeventeen = ViewBindings.findChildViewById(rootView, id);
            if (textSeventeen == null) {
                break missingId;
            }
            id = R.id.text_five;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }
            id = R.id.text_eighteen;
            TextView textEighteen = ViewBindings.findChildViewById(rootView, id);
            if (textEighteen == null) {
                break missingId;
            }
            id = R.id.text_six;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }
            // The root cast needs the layout's top element to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new DetailBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, header, imageThree, imageFour, imageOne, imageTwo, imageFive, imageSix, panelGroup, panelContent, summaryGroup, footerGroup, detailGroup, infoGroup, footerLayout, textOne, textSeven, textEight, textNine, textTen, textEleven, textTwo, textTwelve, textThree, textThirteen, textFour, textFourteen, textFifteen, textSixteen, textSeventeen, textFive, textEighteen, textSix);
        }
        // Only the first missing id reaches the message; once that view is added, the next missing
        // one shows up on the following call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
