/*
 * Runs one payment through server steps and a channel step, and reports the outcome to an
 * OnPayListener. pay runs executePay on a new thread with RxMob and hands its PayResult back on
 * the UI thread; if the flow throws, it hands back a result with code -1 instead. executePay
 * checks the server config, confirms the channel type is offered, fetches a ticket and stores its
 * id on the order, lets the listener stop the flow, calls doChannelPay, then asks the server for
 * the order status. Subclasses supply only the channel type and the channel's own payment step.
 */
package com.mob.paysdk;

import android.app.Activity;

import com.mob.MobSDK;
import com.mob.paysdk.beans.ConfigData;
import com.mob.paysdk.beans.QueryData;
import com.mob.paysdk.beans.ServerData;
import com.mob.paysdk.beans.TicketData;
import com.mob.paysdk.utils.PayUtils;
import com.mob.tools.RxMob;
import com.mob.tools.proguard.PublicMemberKeeper;
import com.mob.tools.utils.DeviceHelper;

import java.util.Map;

public abstract class MobPayAPI implements PublicMemberKeeper {

   public <T extends Order> void pay(final T order, final OnPayListener<T> listener) {
      RxMob.create(new RxMob.QuickSubscribe<PayResult>() {
         protected void doNext(RxMob.Subscriber<PayResult> subscriber) throws Throwable {
            subscriber.onNext(executePay(order, listener));
         }
      }).subscribeOnNewThreadAndObserveOnUIThread(new RxMob.Subscriber<PayResult>() {

         public void onNext(PayResult result) {
            notifyResult(result);
         }

         public void onError(Throwable t) {
            super.onError(t);
            // a failure of the pay flow itself ends the payment too, as a call the service never
            // answered does
            PayResult failed = new PayResult();
            failed.setCode(-1);
            // String.valueOf turns a missing message into the text "null", so the listener never
            // gets a null message here.
            failed.setMessage(String.valueOf(t.getMessage()));
            notifyResult(failed);
         }

         public void notifyResult(PayResult result) {
            if (listener != null) {
               listener.onPayEnd(result, order, MobPayAPI.this);
            }
         }

      });
   }

   protected <T extends Order> PayResult executePay(T order, OnPayListener<T> listener) {
      ConfigData configData = PayUtils.getConfig();
      PayResult payResult = new PayResult();
      // An invalid config answer ends the flow with the server's own code and message copied into
      // the result.
      if (!ServerData.isValid(configData)) {
         applyServerResult(configData, payResult);
         return payResult;
      }

      // 服务器是否支持此渠道
      int type = getChannelType();
      // 1100 means the server config lists no channel whose type equals this subclass's
      // getChannelType.
      if (!hasMatchingChannel(configData, type)) {
         payResult.setCode(1100);
         return payResult;
      }

      // 请求支付票据信息
      TicketData ticketData = null;
      // A PayOrder requests a new ticket for the channel type, while a TicketOrder fetches an
      // existing one by its ticket id.
      if (order instanceof PayOrder) {
         ticketData = PayUtils.getTicket((PayOrder) order, type);
      } else if (order instanceof TicketOrder) {
         ticketData = PayUtils.getTicket(order.getTicketId());
      }
      if (!ServerData.isValid(ticketData)) {
         applyServerResult(ticketData, payResult);
         return payResult;
      }
      // With no res part the ticket id stays empty, and that empty id is still written to the
      // order and passed to the listener.
      String ticketId = "";
      if (ticketData.getRes() != null) {
         ticketId = ticketData.getRes().getTicketId();
      }
      order.setTicketId(ticketId);

      // 分发支付事件给应用层
      boolean propagate = false;
      if (listener != null) {
         // Returning true from onWillPay ends the flow with 1200, and neither the channel payment
         // nor the status query runs.
         propagate = listener.onWillPay(ticketId, order, this);
      }
      if (propagate) {
         payResult.setCode(1200);
         return payResult;
      }

      // 交给各渠道自己实现
      int channelResult = doChannelPay(order, configData, ticketData, payResult);
      payResult.setCode(channelResult);
      // Codes 1101 and 1300 from the channel end the flow without a status query; in the WeChat
      // channel they mean WeChat can't be used or WeChat reported an error.
      if (1101 == channelResult) {
         return payResult;
      }
      if (1300 == channelResult) {
         return payResult;
      }

      // 确定支付状态
      QueryData queryData = PayUtils.queryOrder(ticketId);
      QueryData.Res res = queryData == null? null:queryData.getRes();
      int status = res == null? 0:res.getStatus();
      // Status 2 maps to success; 1 and 10 map to 1200; anything else takes the server's code and
      // message, also from an answer that came back whole.
      if (2 == status) {
         payResult.setCode(0);
      } else if (10 == status || 1 == status) {
         payResult.setCode(1200);
      } else {
         payResult.setCode(queryData.getCode());
         payResult.setMessage(queryData.getMessage());
      }
      return payResult;
   }

   /**
    * A null config, res or channel array gives false, and a null entry counts as type 0. Example:
    * channel types 21 and 22 with type 22 return true at the second entry.
    */
   private boolean hasMatchingChannel(ConfigData configData, int type) {
      ConfigData.Res res = configData == null ? null : configData.getRes();
      ConfigData.ChannelData[] channels = res == null ? null : res.getChannels();
      int length = channels == null ? 0 : channels.length;
      for (int i = 0; i < length; i++) {
         ConfigData.ChannelData channel = channels[i];
         int cType = channel == null ? 0 : channel.getType();
         if (cType == type) {
            return true;
         }
      }
      return false;
   }

   protected abstract int getChannelType();

   protected abstract int doChannelPay(Order order, ConfigData configData, TicketData ticketData,
         PayResult payResult);

   protected Activity getTopActivity() {
      return DeviceHelper.getInstance(MobSDK.getContext()).getTopActivity();
   }

   /**
    * A null map gives an empty string, but a missing key gives the text "null" because
    * String.valueOf receives a null object.
    */
   protected static String getMapValue(Map res, String key) {
      return res == null?"":String.valueOf(res.get(key));
   }

   /**
    * Copies code and message only from an invalid answer; a valid one leaves the result untouched.
    */
   private void applyServerResult(ServerData data, PayResult payResult) {
      if (!ServerData.isValid(data)) {
         payResult.setCode(data.getCode());
         payResult.setMessage(data.getMessage());
      }
   }

}
