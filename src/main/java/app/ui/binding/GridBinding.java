/*
 * Gives typed access to the grid layout's four cell views and four text views under a
 * ConstraintLayout root. Here inflate both creates the layout and looks up each child, nesting one
 * if per lookup. A binding is returned only from the innermost branch, where all eight were found.
 * Any null lookup falls out of the nested ifs to the end of the method, which throws a
 * NullPointerException naming the id recorded last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The cells are typed as plain View, so any view class under first_cell to fourth_cell passes
     * the lookups.
     */
    @NonNull
    public final View firstCell;

    @NonNull
    public final View secondCell;

    @NonNull
    public final View thirdCell;

    @NonNull
    public final View fourthCell;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    public GridBinding(@NonNull ConstraintLayout rootLayout, @NonNull View firstCell, @NonNull View secondCell, @NonNull View thirdCell, @NonNull View fourthCell, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.thirdCell = thirdCell;
        this.fourthCell = fourthCell;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the grid root itself, with a non-null parent supplying layout
        // params until addView attaches it; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id is set before each lookup, but the lookup passes the R.id constant directly. When
        // changing an id, both the assignment and the lookup must change, or the message will name
        // the wrong view.
        int id = R.id.first_cell;
        View firstCell = ViewBindings.findChildViewById(root, R.id.first_cell);
        if (firstCell != null) {
            id = R.id.second_cell;
            View secondCell = ViewBindings.findChildViewById(root, R.id.second_cell);
            if (secondCell != null) {
                id = R.id.third_cell;
                View thirdCell = ViewBindings.findChildViewById(root, R.id.third_cell);
                if (thirdCell != null) {
                    id = R.id.fourth_cell;
                    View fourthCell = ViewBindings.findChildViewById(root, R.id.fourth_cell);
                    if (fourthCell != null) {
                        id = R.id.title_text;
                        // Example: if title_text is absent, id was just set to R.id.title_text,
                        // the if fails, control drops through every enclosing if, and the message
                        // names title_text.
                        TextView titleText = ViewBindings.findChildViewById(root, R.id.title_text);
                        if (titleText != null) {
                            id = R.id.subtitle_text;
                            TextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitle_text);
                            if (subtitleText != null) {
                                id = R.id.value_text;
                                TextView valueText = ViewBindings.findChildViewById(root, R.id.value_text);
                                if (valueText != null) {
                                    id = R.id.hint_text;
                                    TextView hintText = ViewBindings.findChildViewById(root, R.id.hint_text);
                                    if (hintText != null) {
                                        // Needs the root to be a ConstraintLayout, or it throws
                                        // ClassCastException.
                                        return new GridBinding((ConstraintLayout) root, firstCell, secondCell, thirdCell, fourthCell, titleText, subtitleText, valueText, hintText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, since the innermost branch returns.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
