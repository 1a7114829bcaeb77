/*
 * Shows the details of one withdrawal record. The record is taken from the launching intent's
 * "model" extra and its fields are written into text views. The back area and the close text both
 * go to the same click listener.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.model.http.WithdrawalDetialModel;

/**
 * 提现结果
 */
public class WithdrawalsResultActivity extends BaseActivity {

    private View.OnClickListener clickListener;

    private RelativeLayout backLayout;
    private TextView recordIdText;
    private TextView alipayText;
    private TextView amountText;
    private TextView closeText;
    private TextView realnameText;
    private TextView createTimeText;
    private TextView moneyText;
    private TextView payTypeText;
    private TextView useText;
    private TextView feeText;

    private WithdrawalDetialModel detail;

    public WithdrawalsResultActivity() {
        clickListener = new WithdrawalsResultClickListener(this);
    }

    @Override
    protected void initViews() {

        backLayout = (RelativeLayout) findViewById(R.id.in_back_lay);
        backLayout.setOnClickListener(clickListener);

        amountText = (TextView) findViewById(R.id.tv_balance_withdrawals);
        recordIdText = (TextView) findViewById(R.id.tv_record_id);
        alipayText = (TextView) findViewById(R.id.tv_alipay);
        realnameText = (TextView) findViewById(R.id.tv_realname);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);
        moneyText = (TextView) findViewById(R.id.tv_money);
        payTypeText = (TextView) findViewById(R.id.tv_pay_tyle);
        useText = (TextView) findViewById(R.id.tv_use);
        // The fee is shown in the view whose id is tv_rule_withdrawals.
        feeText = (TextView) findViewById(R.id.tv_rule_withdrawals);
        // The close text uses the tv_save id and shares the click listener with the back area.
        closeText = (TextView) findViewById(R.id.tv_save);
        closeText.setOnClickListener(clickListener);
    }

    @Override
    protected void initListeners() {

        // The detail must be read before initData runs, which onCreate's order guarantees.
        detail = getIntent().getParcelableExtra("model");
    }

    @Override
    protected void initData() {

        recordIdText.setText(detail.getRecordid());
        alipayText.setText(detail.getAlipay());
        realnameText.setText(detail.getRealname());
        createTimeText.setText(detail.getCreatetime());
        // Amount and money are shown as raw strings with the yuan unit added.
        amountText.setText(detail.getAmount() + "元");
        moneyText.setText(detail.getMoney() + "元");

        // Pay type "2" is shown as Alipay and "3" as WeChat wallet. Any other value leaves the
        // view's text as it is. TextUtils.equals also handles a null pay type.
        if (TextUtils.equals("2", detail.getPaytype())) {

            payTypeText.setText("支付宝");
        } else if (TextUtils.equals("3", detail.getPaytype())) {

            payTypeText.setText("微信钱包");
        }

        useText.setText(detail.getUse());
        feeText.setText(detail.getFee()+"元");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);

        // initListeners loads the detail and initData reads it, so these calls must stay in this
        // order.
        initViews();
        initListeners();
        initData();
    }
}
