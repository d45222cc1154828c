/*
 * Binds a layout whose ConstraintLayout root holds a LinearLayoutCompat, three Flow helpers, an
 * inner ConstraintLayout container and a set of text views. bind looks up sixteen children by id
 * in a fixed order inside a labelled block, stops at the first one absent and throws a
 * NullPointerException that names it. Only the root and nine labels are kept as fields; the
 * layout, the flows, the container and two other text views are checked for presence and then
 * dropped by the constructor. No inflate method is declared, so the caller must supply an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
public final class FlowTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelFive;
    @NonNull
    public final AppCompatTextView labelSix;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelEight;
    @NonNull
    public final AppCompatTextView labelNine;

    /**
     * Parameter order follows the lookup order in bind: extraLabel sits between labelThree and
     * labelFour, and plainText between labelFour and labelFive. Any reordering here must be
     * matched at the call in bind.
     */
    public FlowTextBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayoutCompat linearLayout,
            @NonNull Flow flow,
            @NonNull Flow flow2,
            @NonNull Flow flow3,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView extraLabel,
            @NonNull AppCompatTextView labelFour,
            @NonNull TextView plainText,
            @NonNull AppCompatTextView labelFive,
            @NonNull AppCompatTextView labelSix,
            @NonNull AppCompatTextView labelSeven,
            @NonNull AppCompatTextView labelEight,
            @NonNull AppCompatTextView labelNine) {
        this.rootView = constraintLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FlowTextBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // break missingId jumps to the statements after this block and skips the return; the block
        // ends in a return, so there is no other way out of it.
        missingId: {
            id = R.id.linear_layout;
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.flow;
            // Flow is a ConstraintLayout helper that is itself a View, so it is found by id like
            // any other child.
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }
            id = R.id.flow2;
            Flow flow2 = ViewBindings.findChildViewById(rootView, id);
            if (flow2 == null) {
                break missingId;
            }
            id = R.id.flow3;
            Flow flow3 = ViewBindings.findChildViewById(rootView, id);
            if (flow3 == null) {
                break missingId;
            }
            id = R.id.container;
            // This is a nested ConstraintLayout distinct from the root; findChildViewById searches
            // only the views below the root, never the root itself.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.label_one;
            AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.label_two;
            AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.label_three;
            AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.extra_label;
            AppCompatTextView extraLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraLabel == null) {
                break missingId;
            }
            id = R.id.label_four;
            AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = R.id.plain_text;
            // Typed as a plain TextView rather than AppCompatTextView. The generic lookup takes
            // its type from the variable, so a view of an unrelated class under this id fails with
            // ClassCastException at the assignment.
            TextView plainText = ViewBindings.findChildViewById(rootView, id);
            if (plainText == null) {
                break missingId;
            }
            id = R.id.label_five;
            AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = R.id.label_six;
            AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            id = R.id.label_seven;
            AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            id = R.id.label_eight;
            AppCompatTextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }
            id = R.id.label_nine;
            AppCompatTextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }
            // Requires the root passed to bind to be a ConstraintLayout.
            return new FlowTextBinding((ConstraintLayout) rootView, linearLayout, flow, flow2, flow3, container, labelOne, labelTwo, labelThree, extraLabel, labelFour, plainText, labelFive, labelSix, labelSeven, labelEight, labelNine);
        }
        // For example, if every view up to label_three is found and extra_label is absent, id was
        // last set to R.id.extra_label and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
