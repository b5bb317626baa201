/*
 * Lets the user pick a number of years and a payment method, shows the total from the member
 * price, and starts a WeChat payment. initView requests the member page, and showMember stores the
 * price. From then on, show redraws the count, the total and the checkmarks from the three state
 * fields. Paying first creates an upgrade order through MemberModule, then passes its id and the
 * amount in cents to the MobPay WeChat API. Choosing the other method only shows a toast.
 */
package com.soltarel.www.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.paysdk.MobPay;
import com.mob.paysdk.MobPayAPI;
import com.mob.paysdk.OnPayListener;
import com.mob.paysdk.PayOrder;
import com.mob.paysdk.PayResult;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ApplyModel;
import com.soltarel.www.bean.MemberModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.MemberContract;
import com.soltarel.www.mvp.model.MemberModule;
import com.soltarel.www.mvp.presenter.MemberPresenter;
import com.soltarel.www.utils.UserUtils;

import java.math.BigDecimal;

/**
 * Buying VIP membership by the year: how many years (1 to 10), the amount from the member price,
 * and WeChat Pay through the payment SDK; Alipay is not on this device.
 */
@CreatePresenterAnnotation(MemberPresenter.class)
public class MemberRechargeActivity extends BaseMvpActivity<MemberContract.View, MemberContract.Presenter> implements MemberContract.View {
    /**
     * Upper bound for years; onClick keeps the lower bound of 1.
     */
    private static final int MAX_YEARS = 10;
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    Toolbar toolbar;
    ImageView imgDecrease;
    TextView txtNumber;
    ImageView imgIncrease;
    TextView btnSwitch;
    TextView txtPaymentAmount;
    ImageView rechargeZhifubaoCb;
    LinearLayout llWechat;
    ImageView rechargeWechatCb;
    LinearLayout llAlipay;
    Button btnPay;
    /**
     * Null until showMember parses the member price; while it is null, show prints an empty total
     * and the pay button does nothing.
     */
    private BigDecimal price;
    private int years = 1;
    private boolean wechat = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("会员充值");
        UserModel user = UserUtils.getUser(this);
        getMvpPresenter().getMemberPage(user.getId(), user.getUser_channel_id());
    }

    @Override
    public void showMember(MemberModel member) {
        price = new BigDecimal(member.getPrice());
        show();
    }

    private void show() {
        txtNumber.setText(String.valueOf(years));
        // The total is price times years in exact decimals; a price of 99.9 for 3 years shows
        // 299.7.
        txtPaymentAmount.setText(price == null ? "" : price.multiply(BigDecimal.valueOf(years)).toPlainString());
        // The checked icon marks the selected method, and the two lines always show opposite
        // states.
        rechargeWechatCb.setImageResource(wechat ? R.drawable.ic_collected : R.drawable.ic_collect);
        rechargeZhifubaoCb.setImageResource(wechat ? R.drawable.ic_collect : R.drawable.ic_collected);
    }

    /** Pays the mall's own upgrade order, which the mall marks paid when the payment's notice reaches it. */
    private void payWithWeChat() {
        UserModel user = UserUtils.getUser(this);
        // Only the order id is taken from this answer; the amount sent for payment comes from the
        // price and years already held here.
        MemberModule.getInstance(Utils.getContext()).upgradeApply(user.getId(), user.getUser_channel_id())
                .compose(RxUtil.<ApplyModel>observableIO2Main(this)).compose(RxUtil.<ApplyModel>handResult())
                .subscribe(new ProgressObserver<ApplyModel>(getMvpPresenter(), true, "") {
                    @Override
                    public void onSuccess(ApplyModel apply) {
                        payWithWeChat(apply.getOrderId());
                    }
                });
    }

    private void payWithWeChat(String orderId) {
        PayOrder order = new PayOrder();
        order.setOrderNo(orderId);
        // Amount in cents: a price of 99.9 for 2 years gives 99.9 × 200 = 19980; intValue drops
        // any fraction left after scaling.
        order.setAmount(price.multiply(BigDecimal.valueOf(years * 100L)).intValue());
        order.setSubject("VIP会员" + years + "年");
        MobPay.getWXPayAPI().pay(order, new OnPayListener<PayOrder>() {
            @Override
            public boolean onWillPay(String ticketId, PayOrder payOrder, MobPayAPI api) {
                return false;
            }

            @Override
            public void onPayEnd(final PayResult result, PayOrder payOrder, MobPayAPI api) {
                // The toast is posted with runOnUiThread so it shows on the main thread whatever
                // thread calls back. Code 0 reports success, 1101 reports that WeChat is not
                // installed, and any other code an unfinished payment.
                runOnUiThread(() -> showToast(result.getCode() == 0 ? "支付成功" : result.getCode() == 1101 ? "未安装微信" : "支付未完成"));
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_decrease:
                // Clamped to 1..MAX_YEARS, so further taps at either end leave the value
                // unchanged.
                years = Math.max(1, years - 1);
                show();
                break;
            case R.id.img_increase:
                years = Math.min(MAX_YEARS, years + 1);
                show();
                break;
            case R.id.ll_wechat:
                wechat = true;
                show();
                break;
            case R.id.ll_alipay:
                wechat = false;
                show();
                break;
            case R.id.btn_pay:
                // Ignored until the price has arrived, because the amount is computed from it.
                if (price == null) {
                    break;
                }
                if (wechat) {
                    payWithWeChat();
                } else {
                    showToast("未安装支付宝");
                }
                break;
        }
    }
}
