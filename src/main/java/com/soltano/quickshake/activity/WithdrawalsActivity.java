/*
 * Shows the withdrawal screen. It builds the views, fills a spinner with two ticket options, and
 * requests the user's balance with request type 1. It sends a withdrawal with request type 0.
 * Listeners and the response callback receive this activity and use its package-private views and
 * fields. Both requests first check that the user is logged in, and both show the loading dialog.
 */
package com.soltano.quickshake.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.base.util.Logger;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.WithdrawalsModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;

import java.util.ArrayList;

/**
 * 提现
 */
public class WithdrawalsActivity extends BaseActivity {

    private RelativeLayout backLayout;
    TextView ruleText;
    TextView tipText;
    TextView balanceText;
    private TextView withdrawAllText;
    EditText amountEdit;
    Spinner typeSpinner;
    Button confirmButton;
    TextView titleText;
    private HttpClient httpClient;
    private ResponseListener callback;
    private WithdrawalsHandler handler;

    WithdrawalsModel withdrawalsModel;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * This defaults to false, which the request sends as useticket=0.
     */
    boolean useTicket = false;

    /**
     * Option index 0 is the ticket offer and index 1 is no ticket.
     */
    private ArrayList<String> options = new ArrayList<>();// 下拉列表选项

    private View.OnClickListener clickListener;

    /**
     * The listeners are created in the constructor, before any view exists. They only hold this
     * activity and are attached in initViews.
     */
    public WithdrawalsActivity() {
        callback = new WithdrawalsRequestCallback(this);
        clickListener = new WithdrawalsClickListener(this);
    }

    @Override
    protected void initViews() {

        backLayout = (RelativeLayout) findViewById(R.id.in_back_lay);
        backLayout.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(R.id.withdrawals_btn_confirm);
        confirmButton.setOnClickListener(clickListener);
        balanceText = (TextView) findViewById(R.id.tv_balance_withdrawals);

        titleText = (TextView) findViewById(R.id.tv_in_title);
        ruleText = (TextView) findViewById(R.id.tv_rule_withdrawals);

        tipText = (TextView) findViewById(R.id.tv_tips_withdrawals);
        withdrawAllText = (TextView) findViewById(R.id.btn_withdraw_all);
        withdrawAllText.setOnClickListener(clickListener);
        amountEdit = (EditText) findViewById(R.id.withdrawals_edt_charge);
        amountEdit.addTextChangedListener(new WithdrawalsTextWatcher(this));
        typeSpinner = (Spinner) findViewById(R.id.spinner_pay_type);
        typeSpinner.setOnItemSelectedListener(new WithdrawalsSpinnerListener(this));
    }

    /**
     * This relies on initViews having run, since it sets the adapter on typeSpinner. The HTTP
     * client must exist before requestWealth sends anything.
     */
    @Override
    protected void initListeners() {

        httpClient = new HttpClient(callback);
        handler = new WithdrawalsHandler(this);

        // 填充Spinner控件数据
        options.add("满50赠10元");
        options.add("不使用");

        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(spinnerAdapter);

        // The balance is fetched as soon as the screen is set up, using request type 1.
        requestWealth();
    }

    @Override
    protected void initData() {

    }

    // 执行提现请求
    final void requestWithdrawal(String amount) {

        // With no login model, the login check runs instead and no request is sent.
        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String useTicketStr = "0";
            if (useTicket) useTicketStr = "1";

            // The pay type is fixed at 2, and the amount is inserted exactly as given. For
            // example, amount 50 with the ticket gives amount=50&useticket=1&paytype=2, followed
            // by the signed query.
            String url = ApiConfig.baseUrl + "/api/withdraw" + "?userid=" + AppState.loginUser.getUserid() + "&amount=" + amount + "&useticket=" + useTicketStr + "&paytype=" + 2 + ApiConfig.buildSignedQuery();

            Logger.log("url", url);
            // Request type 0 tells the callback this is a withdrawal result, not balance data.
            httpClient.get(url, 0);
            showDialog(this);
        }
    }

    // 请求财富信息
    private void requestWealth() {

        if (getLoginModel() == null) {
            CommonUtil.checkLogin(this);
        } else {
            String url = ApiConfig.baseUrl + "/api/withdraw/wealth" + "?userid=" + AppState.loginUser.getUserid() + ApiConfig.buildSignedQuery();

            Logger.log("url", url);
            httpClient.get(url, 1);
            showDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        // The order matters: views first, then the client and spinner, which use those views, then
        // data.
        initViews();
        initListeners();
        initData();
    }
}
