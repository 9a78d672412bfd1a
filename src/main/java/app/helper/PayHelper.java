/*
 * VIP payment: pay makes the order of a plan and hands it to the screen as event 81; startPayment
 * has the server sign it and sends it to WeChat Pay (WechatPayUtils), reporting 82 when it can't;
 * WeChat's answer comes back through the WeChat callback activity as 84 or 82. After a payment
 * the user is refreshed from the server, which alone decides VIP.
 */
package app.helper;

import android.app.Activity;
import android.widget.Toast;

import app.pay.wechat.WechatPayUtils;
import app.task.ThreadUtils;
import app.trade.TradeTitles;
import app.ui.event.EventDispatcher;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.user.MVIPActivity;
import com.telnelor.jsondata.VipPayData;
import com.telnelor.mmopen.R;

import java.util.UUID;

public class PayHelper {
    /** Pay type 1 WeChat, as the order sign takes it. */
    public static final int PAY_TYPE_WECHAT = 1;

    /** Makes the order of VIP plan payType (1, 6, 12 months, lifetime) at the screen's price. */
    public static void pay(Activity activity, int payType) {
        int[] prices = activity instanceof MVIPActivity ? ((MVIPActivity) activity).prices : MVIPActivity.LIFETIME_PRICES;
        if (payType < 1 || payType > prices.length) {
            EventDispatcher.postSendWithData(81, null);
            return;
        }
        VipPayData data = new VipPayData();
        data._trade_no = UUID.randomUUID().toString().replace("-", "");
        data._trade_fee = prices[payType - 1] * 100;
        data._trade_type = payType;
        data._pay_type = PAY_TYPE_WECHAT;
        data._trade_create_time = System.currentTimeMillis();
        data.body = TradeTitles.getVipTitle(payType);
        data.client_ip = "127.0.0.1";
        EventDispatcher.postSendWithData(81, data);
    }

    public static void startPayment(final Activity activity, final VipPayData payData) {
        final WechatPayUtils payUtils = new WechatPayUtils(activity);
        if (!payUtils.api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.mmopen_weixin_noinstalled, Toast.LENGTH_SHORT).show();
            EventDispatcher.postSend(82);
            return;
        }
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                return payUtils.matches(payData);
            }

            @Override
            public void onSuccess(Boolean sent) {
                if (sent == null || !sent) {
                    EventDispatcher.postSend(82);
                }
            }
        });
    }

    public static void onPaySuccess(Activity activity, VipPayData payData) {
        if (activity instanceof MBaseActivity) {
            ((MBaseActivity) activity).checkUserUpdate();
        }
    }
}
