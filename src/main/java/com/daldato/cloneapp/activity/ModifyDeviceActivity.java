/*
 * Lets the user edit one text value. The caller passes a "title" shown as the heading and an
 * optional "data" that prefills the field. A non-empty entry is returned under "data" with
 * RESULT_OK. After setup the field gets focus with its text selected, and 200 ms later z.S0 is
 * called with the activity and the field.
 */
package com.daldato.cloneapp.activity;

import a.v.z;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.data.text.StringUtils;
import com.clone.app.util.ToastUtils;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;

public class ModifyDeviceActivity extends BaseActivity {

    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    public String title;
    public String data;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_device);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        data = getIntent().getStringExtra("data");
        if (StringUtils.isNotEmpty(data)) {
            et.setText(data);
        }
        // Posting waits until the field is attached and laid out. Clearing focus first makes
        // requestFocus take effect again, and selecting all lets the first keystroke replace the
        // prefilled value.
        et.post(new Runnable() {
            @Override
            public void run() {
                et.clearFocus();
                et.requestFocus();
                et.selectAll();
            }
        });
        handler6.postDelayed(new Runnable() {
            @Override
            public void run() {
                // show the soft keyboard for the input field
                z.S0(ModifyDeviceActivity.this, et);
            }
        }, 200);
    }

    public Handler handler6 = new Handler();

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave: {
                String s = et.getText().toString();
                // An empty entry keeps the screen open. With no "title" extra the toast reads
                // "null can not be empty", because string concatenation prints a null reference as
                // null.
                if (StringUtils.isNotEmpty(s)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", s);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else {
                    ToastUtils.show(title + " can not be empty");
                }
                break;
            }
        }
    }
}
