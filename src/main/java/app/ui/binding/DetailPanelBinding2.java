/*
 * Binds a detail panel layout through inflate, which inflates a detached ConstraintLayout root and
 * looks up nineteen required children one after another in a nested chain of null checks. The
 * included section is wrapped with SectionBinding.bind, and the binding is built from all of them.
 * After construction, four more non-final fields are filled by plain findViewById on the same
 * root. Any required child that is missing ends the chain and throws a NullPointerException naming
 * that view's resource entry. The final fields are fixed at construction, while the four later
 * fields can be reassigned by any holder of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    /**
     * A binding for the included section rather than a plain view, made by SectionBinding.bind
     * inside inflate.
     */
    @NonNull
    public final SectionBinding includedPanel;
    @NonNull
    public final RecyclerView recyclerView;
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
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;

    /**
     * The views the status screens read beside the panel: the layer shown when loading fails, the
     * network row and the fee's tip icon. Set by inflate once the panel is bound.
     */
    public NoNetworkBinding layoutNoNetwork;

    /**
     * A binding made with the constructor alone leaves this field, tvNetwork and ivFeeTips null
     * until something assigns them.
     */
    public TextView tvNetworkLabel;

    public TextView tvNetwork;

    public ImageView ivFeeTips;

    /**
     * Receives each view inflate checked, in the order inflate passes them; the LinearLayout
     * container is checked but kept in no field.
     */
    public DetailPanelBinding2(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull ImageView iconFour,
            @NonNull SectionBinding includedPanel,
            @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull TextView textFour,
            @NonNull TextView textFive,
            @NonNull TextView textSix,
            @NonNull TextView textSeven,
            @NonNull TextView textEight,
            @NonNull TextView textNine,
            @NonNull TextView textTen,
            @NonNull TextView textEleven,
            @NonNull TextView textTwelve) {
        this.rootView = constraintLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.includedPanel = includedPanel;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFive;
        this.textFive = textSix;
        this.textSix = textSeven;
        this.textSeven = textNine;
        this.textEight = textTwelve;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailPanelBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the root detached and without container
        // layout params, so the caller must add it to a view group itself.
        View view = layoutInflater.inflate(2131558441, null, false);
        // id holds the view being looked up, so a missing one can be reported
        int id = 2131362380;
        // Each lookup sits inside the previous one's success, so the chain stops at the first
        // missing view with id still naming it.
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, 2131362380);
        if (iconOne != null) {
            id = 2131362410;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, 2131362410);
            if (iconTwo != null) {
                id = 2131362415;
                ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, 2131362415);
                if (iconThree != null) {
                    id = 2131362471;
                    ImageView iconFour = (ImageView) ViewBindings.findChildViewById(view, 2131362471);
                    if (iconFour != null) {
                        id = 2131362504;
                        // Fetched as a plain View because it is the root of an included layout,
                        // which SectionBinding.bind then wraps; any exception from that call
                        // propagates out of inflate directly.
                        View panelView = ViewBindings.findChildViewById(view, 2131362504);
                        if (panelView != null) {
                            SectionBinding includedPanel = SectionBinding.bind(panelView);
                            id = 2131362552;
                            LinearLayout layer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362552);
                            if (layer != null) {
                                id = 2131362783;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362783);
                                if (recyclerView != null) {
                                    id = 2131363091;
                                    TextView textOne = (TextView) ViewBindings.findChildViewById(view, 2131363091);
                                    if (textOne != null) {
                                        id = 2131363144;
                                        TextView textTwo = (TextView) ViewBindings.findChildViewById(view, 2131363144);
                                        if (textTwo != null) {
                                            id = 2131363181;
                                            TextView textThree = (TextView) ViewBindings.findChildViewById(view, 2131363181);
                                            if (textThree != null) {
                                                id = 2131363214;
                                                TextView textFour = (TextView) ViewBindings.findChildViewById(view, 2131363214);
                                                if (textFour != null) {
                                                    id = 2131363215;
                                                    TextView textFive = (TextView) ViewBindings.findChildViewById(view, 2131363215);
                                                    if (textFive != null) {
                                                        id = 2131363280;
                                                        TextView textSix = (TextView) ViewBindings.findChildViewById(view, 2131363280);
                                                        if (textSix != null) {
                                                            id = 2131363282;
                                                            TextView textSeven = (TextView) ViewBindings.findChildViewById(view, 2131363282);
                                                            if (textSeven != null) {
                                                                id = 2131363284;
                                                                TextView textEight = (TextView) ViewBindings.findChildViewById(view, 2131363284);
                                                                if (textEight != null) {
                                                                    id = 2131363286;
                                                                    TextView textNine = (TextView) ViewBindings.findChildViewById(view, 2131363286);
                                                                    if (textNine != null) {
                                                                        id = 2131363339;
                                                                        TextView textTen = (TextView) ViewBindings.findChildViewById(view, 2131363339);
                                                                        if (textTen != null) {
                                                                            id = 2131363411;
                                                                            TextView textEleven = (TextView) ViewBindings.findChildViewById(view, 2131363411);
                                                                            if (textEleven != null) {
                                                                                id = 2131363412;
                                                                                TextView textTwelve = (TextView) ViewBindings.findChildViewById(view, 2131363412);
                                                                                if (textTwelve != null) {
                                                                                    // The cast requires the inflated root to be a
                                                                                    // ConstraintLayout.
                                                                                    DetailPanelBinding2 binding = new DetailPanelBinding2((ConstraintLayout) view, iconOne, iconTwo, iconThree, iconFour, includedPanel, layer, recyclerView, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve);
                                                                                    // Unlike the checked lookups above, these four are
                                                                                    // assigned without a null check, and
                                                                                    // View.findViewById also matches the root itself,
                                                                                    // not only views below it.
                                                                                    binding.layoutNoNetwork = NoNetworkBinding.bind(view.findViewById(R.id.layout_no_network));
                                                                                    binding.tvNetworkLabel = view.findViewById(R.id.tv_network_label);
                                                                                    binding.tvNetwork = view.findViewById(R.id.tv_network);
                                                                                    binding.ivFeeTips = view.findViewById(R.id.iv_fee_tips);
                                                                                    return binding;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returns null. For example, if iconOne and iconTwo
        // are found but iconThree is not, id was last set just before the third lookup, so the
        // message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
