/*
 * One adapter click callback type serves two screens. selector picks the handler, and target and
 * argument are cast to the types that handler needs.
 */
package app.hilt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.adapters.CoinListAdapter;
import com.binance.custody.launcher.activity.BinanceMirrorCoinListActivity;
import com.binance.custody.market.fragment.MarketListFragment;
import ui.recycler.DataListAdapter;

// Forwards an item click to the handler chosen by selector.
public final class ItemClickListener implements DataListAdapter.ItemClickListener {
  public final Object target;

  public final Object argument;

  public final int selector;

  public ItemClickListener(Object target, Object argument, int selector) {
    this.selector = selector;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClicked(android.view.View view, int position) {
    switch(selector) {
      // Here target must be BinanceMirrorCoinListActivity and argument a CoinListAdapter. The
      // clicked position indexes the adapter's item list, so position 2 passes the third item to
      // onCoinClick.
      case 0:
      ((BinanceMirrorCoinListActivity) target).onCoinClick(((CoinListAdapter) argument).getItemDataList().get(position));
      break;
      // Every selector other than 0, such as 1 or -1, reaches this branch. Here target must be a
      // MarketListFragment and argument its RecyclerView.
      default:
      ((MarketListFragment) target).onItemClicked((RecyclerView) argument, view, position);
      break;
    }
  }
}
