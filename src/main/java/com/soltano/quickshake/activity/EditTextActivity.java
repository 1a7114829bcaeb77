/*
 * Edits a single value and returns it to the calling activity through setResult. initListeners
 * reads the "str", "title" and "type" extras, and initData pre-fills the field, sets the title and
 * hint, and requests the keyboard after 600 ms. Type 1 restricts input to a phone keypad and 11
 * characters. On confirm, type 0 returns the text under "str", while any other type must parse as
 * an integer of at least 1 and is returned under "hike", capped at "999".
 */
package com.soltano.quickshake.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.common.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

//type 0.编辑用户名,1变相编辑电话，增添0
public class EditTextActivity extends BaseActivity {

    InputMethodManager inputMethodManager;
    int type = 0;
    private TextView cancelView, titleView, confirmView;
    private String defaultText = "";
    private String title = "";
    EditText editText;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    finish();
                    break;
                case R.id.confirm_btn:
                    // Type 0 returns the text as entered, including an empty string.
                    if (type == 0) {
                        String nickName = editText.getText().toString();
                        Intent intent = new Intent(EditTextActivity.this, UserInfoActivity.class);
                        intent.putExtra("str", nickName);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        String hikeCost = editText.getText().toString();
                        // parseInt rejects empty text, decimals and values outside the int range;
                        // for example, "12a" shows the integer toast and keeps the screen open.
                        int hikeCostInt = 0;
                        try {
                            hikeCostInt = Integer.parseInt(hikeCost);
                        } catch (Exception e) {
                            ToastUtil.showMessage(EditTextActivity.this, "请输入整数");
                            return;
                        }
                        if (hikeCostInt < 1) {
                            ToastUtil.showMessage(EditTextActivity.this, "请输入一个大于0的整数");
                            return;
                        }
                        Intent intent = new Intent(EditTextActivity.this, UserInfoActivity.class);
                        // "1500" is returned as "999", while "0042" passes the checks and is
                        // returned as the original string "0042", not the parsed 42.
                        if (hikeCostInt > 999) {
                            intent.putExtra("hike", "999");
                        } else {
                            intent.putExtra("hike", hikeCost);
                        }

                        setResult(RESULT_OK, intent);
                        finish();
                    }


                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        cancelView = (TextView) findViewById(R.id.cancel_btn);
        cancelView.setOnClickListener(clickListener);
        confirmView = (TextView) findViewById(R.id.confirm_btn);
        confirmView.setOnClickListener(clickListener);
        editText = (EditText) findViewById(R.id.editText);
    }

    @Override
    protected void initListeners() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        defaultText = getIntent().getStringExtra("str");
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        editText.setText(defaultText);
        titleView.setText(title);
        editText.setHint("请输入" + title);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (type == 1) {
            // The length filter replaces any filters already on the field, limiting input to 11
            // characters.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        // The TimerTask runs on the Timer's own thread 600 ms after initData, not on the main
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);// 显示输入法
            }
        }, 600L);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        initViews();
        initListeners();
        initData();
    }
}
