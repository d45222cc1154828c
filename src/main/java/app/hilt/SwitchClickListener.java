/*
 * One OnClickListener type serves four unrelated click handlers. selector chooses the static
 * handler, and target and argument are cast to that handler's parameter types, with the clicked
 * view passed last.
 */
package app.hilt;

import android.view.View;

import com.binance.custody.data.bean.trade.ZenveFenOrderBean;
import com.binance.custody.launcher.activity.SettleActivity;
import com.binance.custody.launcher.bean.MirroredCoinBean;
import com.binance.custody.launcher.process.ApprovalProcessViewHolder;
import com.veldetix.base.widget.input.KitInputAmount;
import app.adapter2.CompanyInviteAdapter;
import app.bean2.InstitutionBean;
import app.orderlist.OpenOrderAdapter;
import approval.process.ApprovalProcessItem;
import holder.SpotOpenOrderViewHolder;

// Forwards a click to the handler chosen by selector.
public final class SwitchClickListener implements View.OnClickListener {
  public final Object target;

  public final Object argument;

  public final int selector;

  public SwitchClickListener(Object target, Object argument, int selector) {
    this.selector = selector;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(android.view.View view) {
    switch(selector) {
      // target must be a MirroredCoinBean and argument a KitInputAmount.
      case 0:
      SettleActivity.fillMaxAmount((MirroredCoinBean) target, (KitInputAmount) argument, view);
      break;
      // target is the ApprovalProcessViewHolder itself and argument the item bound to it.
      case 1:
      ApprovalProcessViewHolder.onBindClick((ApprovalProcessViewHolder) target, (ApprovalProcessItem) argument, view);
      break;
      // target must be an OpenOrderAdapter.OrderCancelListener and argument a ZenveFenOrderBean.
      case 2:
      SpotOpenOrderViewHolder.onCancelClicked((OpenOrderAdapter.OrderCancelListener) target, (ZenveFenOrderBean) argument, view);
      break;
      // Any selector other than 0, 1 or 2, such as 3 or -1, lands here. target must then be a
      // CompanyInviteAdapter and argument an InstitutionBean.
      default:
      CompanyInviteAdapter.onAcceptClick((CompanyInviteAdapter) target, (InstitutionBean) argument, view);
      break;
    }
  }
}
