/*
 * Binds market_trade_detail to one ImageView and nine TextViews under a LinearLayout root, all of
 * them required. inflate creates the layout without attaching it through the inflater, and bind
 * resolves the ten ids in a fixed order. The constructor is private, so bind is the only way to
 * get an instance. If any id is absent, bind throws a NullPointerException carrying that id's
 * resource name, and no instance is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of market_trade_detail, the pair screen's coin facts: its icon and symbol, rank, market cap,
 * supplies, issue date and price, and description.
 */
public final class MarketTradeDetailBinding implements ViewBinding {
    /**
     * Private; the root is reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only non-text child. Every other field is a TextView, and bind's assignment of each
     * lookup result enforces these types at run time.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView symbol;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView marketCap;

    @NonNull
    public final TextView circulatingSupply;

    @NonNull
    public final TextView totalSupply;

    @NonNull
    public final TextView maxSupply;

    @NonNull
    public final TextView issueDate;

    @NonNull
    public final TextView issuePriceUsd;

    @NonNull
    public final TextView description;

    /**
     * Private, so outside code cannot pair views from different trees into one binding.
     */
    private MarketTradeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView symbol, @NonNull TextView rank, @NonNull TextView marketCap, @NonNull TextView circulatingSupply, @NonNull TextView totalSupply, @NonNull TextView maxSupply, @NonNull TextView issueDate, @NonNull TextView issuePriceUsd, @NonNull TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.symbol = symbol;
        this.rank = rank;
        this.marketCap = marketCap;
        this.circulatingSupply = circulatingSupply;
        this.totalSupply = totalSupply;
        this.maxSupply = maxSupply;
        this.issueDate = issueDate;
        this.issuePriceUsd = issuePriceUsd;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the call returns the layout's own root. Attaching, when
        // asked, happens on the next lines and then needs a non-null parent.
        View root = inflater.inflate(R.layout.market_trade_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketTradeDetailBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Order matters only for error reporting. If both rank and market_cap are absent, the
        // search stops at rank and the message names rank.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.symbol;
            TextView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }
            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }
            id = R.id.market_cap;
            TextView marketCap = ViewBindings.findChildViewById(rootView, id);
            if (marketCap == null) {
                break missingId;
            }
            id = R.id.circulating_supply;
            TextView circulatingSupply = ViewBindings.findChildViewById(rootView, id);
            if (circulatingSupply == null) {
                break missingId;
            }
            id = R.id.total_supply;
            TextView totalSupply = ViewBindings.findChildViewById(rootView, id);
            if (totalSupply == null) {
                break missingId;
            }
            id = R.id.max_supply;
            TextView maxSupply = ViewBindings.findChildViewById(rootView, id);
            if (maxSupply == null) {
                break missingId;
            }
            id = R.id.issue_date;
            TextView issueDate = ViewBindings.findChildViewById(rootView, id);
            if (issueDate == null) {
                break missingId;
            }
            id = R.id.issue_price_usd;
            TextView issuePriceUsd = ViewBindings.findChildViewById(rootView, id);
            if (issuePriceUsd == null) {
                break missingId;
            }
            // The last lookup; passing it means all ten views were found.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            // Casts the given root to LinearLayout, which throws ClassCastException for any other
            // root type.
            return new MarketTradeDetailBinding((LinearLayout) rootView, icon, symbol, rank, marketCap, circulatingSupply, totalSupply, maxSupply, issueDate, issuePriceUsd, description);
        }
        // getResourceName maps the id back to a package:type/entry string, so the message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
