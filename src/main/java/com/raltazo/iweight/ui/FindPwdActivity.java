/*
 * Screen for resetting a password using a phone number, a new password, a confirmation and an
 * on-screen captcha. initViews attaches a shared watcher to the three inputs, routes the captcha
 * text, the submit button and the clear icons to onClick, and shows a first captcha. Tapping the
 * captcha draws a new one, and a clear icon empties its field. Submit runs attemptReset, which
 * validates everything locally and only then opens a RequestDialog with the phone and password.
 */
package com.raltazo.iweight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.customview.RequestDialog;
import com.raltazo.iweight.utils.Logger;
import com.raltazo.iweight.utils.NetworkUtils;
import com.raltazo.iweight.utils.ToastUtils;
import com.raltazo.iweight.utils.VerifyUtils;

public class FindPwdActivity extends Activity implements View.OnClickListener
{
	public static String logTag="FindPwdActivity";
	//body
	private EditText 	captchaInput;
	private TextView 	captchaText;
	private Button		submitButton;
	// UI references.
	EditText accountInput;	
	ImageView clearAccountButton;	
	
	EditText passwordInput;
	ImageView clearPasswordButton;
	
	EditText confirmInput;
	ImageView clearConfirmButton;
	
	//TextWatcher
	TextWatcher textWatcher=new FindPwdTextWatcher(this);

	
	private void initViews() {
		accountInput=(EditText)findViewById(R.id.email);
		passwordInput=(EditText)findViewById(R.id.password);
		confirmInput=(EditText)findViewById(R.id.confirm);	
		accountInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
		confirmInput.addTextChangedListener(textWatcher);
		
		captchaText=(TextView)findViewById(R.id.text_captcha);
		submitButton=(Button)findViewById(R.id.button_submit);
		captchaInput=(EditText)findViewById(R.id.input_captcha);
		captchaText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Needs captchaText to be assigned first, so it must stay below that lookup.
		refreshCaptcha();
		
		clearAccountButton=(ImageView)findViewById(R.id.clear_email);
		clearPasswordButton=(ImageView)findViewById(R.id.clear_password);	
		clearConfirmButton=(ImageView)findViewById(R.id.clear_confirm);
		clearAccountButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		clearConfirmButton.setOnClickListener(this);
	
	}
	
	private void attemptReset() {

		// Store values at the time of the reset attempt.
		String phone = accountInput.getText().toString().trim();
		String captcha=captchaInput.getText().toString().trim();
		String expecredCaptcha=captchaText.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String confirm=confirmInput.getText().toString().trim();
        // Checked before any field, so when offline the user sees only the no-internet message,
        // whatever was typed.
        if(NetworkUtils.isNetworkAvailable(this)){
            // The checks run in order and stop at the first failure, so each tap shows at most one
            // message.
            if (TextUtils.isEmpty(phone)) {
            	ToastUtils.show(this, R.string.error_email_required);
    		} else if (!VerifyUtils.isValidPhone(phone)) {
            	ToastUtils.show(this, R.string.error_illegal_phone);
            } else if (TextUtils.isEmpty(password)) {
            	ToastUtils.show(this, R.string.error_password_required);
    		} else if (TextUtils.isEmpty(confirm) || !confirm.equals(password)) {
    			ToastUtils.show(this, R.string.error_confirm_not_match);
    		} else if (TextUtils.isEmpty(captcha)){
            	ToastUtils.show(this, R.string.error_captcha_required);
    		} else if(!captcha.toLowerCase().equals(expecredCaptcha.toLowerCase())){
    			ToastUtils.show(this, R.string.error_captcha_wrong);
    		} else {
    			// Reached only when every check has passed; the phone and password go into the
    			// dialog together with the fixed value 3.
    			new RequestDialog(this,R.style.oddi_dialog,R.string.logining,phone,password,3).show();
            }
            
        }else{
        	ToastUtils.show(this, R.string.error_no_internet);
    	
        }
 	
	}
	
	/**
	 * Public, so code outside this activity can draw a new captcha. Each call replaces the shown
	 * text, so whatever was typed for the old captcha no longer matches.
	 */
	public void refreshCaptcha() {
		String captcha=VerifyUtils.createCaptcha();
		captchaText.setText(captcha);
	}
	
	@Override
	public void onClick(View v) {	
		if(v.equals(captchaText)){
			refreshCaptcha();
		}else if(v.equals(submitButton)){
			attemptReset();
		}else if(v.equals(clearAccountButton)){
			accountInput.setText("");
		}else if(v.equals(clearPasswordButton)){
			passwordInput.setText("");
		}else if(v.equals(clearConfirmButton)){
			confirmInput.setText("");
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.log("actzhouqi", logTag+".onCreate=" + this.toString());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find_pwd_main);
		initViews();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Logger.log("actzhouqi", logTag+".onStop");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Logger.log("actzhouqi", logTag+".onDestroy");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Logger.log("actzhouqi", logTag+".onResume=" + this.toString());
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}


}
