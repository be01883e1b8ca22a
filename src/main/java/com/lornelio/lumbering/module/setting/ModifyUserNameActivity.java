/*
 * Edits the nickname. It pre-fills the field from the stored "user_name" value and shows a live
 * "length/15" counter. The right title action returns the text to the caller as extra "username"
 * with RESULT_OK, but only when the text is not empty. The clear icon empties the field, and back
 * closes the screen with no result set.
 */
package com.lornelio.lumbering.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevel.lib_base.base.BaseActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.R;

public class ModifyUserNameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_username);
        etUserName = findViewById(R.id.et_username);
        ImageView iv_clear = findViewById(R.id.iv_clear);
        TextView tv_num = findViewById(R.id.tv_num);
        setTitle("修改昵称","保存");
        etUserName.setText(SharedPreferencesUtils.getStringData("user_name"));
        // The "/15" is display text only, and nothing in this method limits how long the input can
        // be.
        tv_num.setText(String.valueOf(SharedPreferencesUtils.getStringData("user_name")
                .length())+"/15");
        findViewById(R.id.tv_right_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input makes the save action do nothing, so the screen stays open and no
                // result is sent.
                if (!TextUtils.isEmpty(etUserName.getText().toString())) {
                setResult(RESULT_OK, new Intent().putExtra("username",
                        etUserName.getText().toString()));
                // The caller, SettingActivity, reads "username" in onActivityResult and sends it
                // to the server.
                ModifyUserNameActivity.this.finish();
                }
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length is read from the EditText rather than from charSequence, and both
                // hold the current text.
                int length = etUserName.getText().length();
                tv_num.setText(length+"/15");
                if (length>0){
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etUserName.setText("");
            }
        });
        // No setResult happens here, so the caller gets Android's default RESULT_CANCELED and
        // ignores it.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Declared after onCreate but set there, before any listener that reads it can fire.
     */
    EditText etUserName;
    /**
     * Left empty because the right-hand title text gets its own click listener in onCreate.
     */
    @Override
    public void setRightOnclick(View view) {

    }
}
