/*
 * Sign-up screen that takes a phone number, a password, a confirmation and agreement to the terms.
 * When the register button is tapped, onClick reads and trims the fields and passes them to
 * attemptRegister, which checks the network and the input and then opens a RequestDialog. Other
 * taps clear a field or open the login, user-edit or agreement screens. A receiver for
 * REGISTER_FINISH_ACTION is registered in onCreate and unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package com.raltazo.iweight.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserDao;
import com.raltazo.iweight.model.AppConstants;
import com.raltazo.iweight.ui.customview.RequestDialog;
import com.raltazo.iweight.utils.Logger;
import com.raltazo.iweight.utils.NetworkUtils;
import com.raltazo.iweight.utils.ToastUtils;
import com.raltazo.iweight.utils.VerifyUtils;

public class RegisterActivity extends Activity implements View.OnClickListener
{
	private static String logTag="RegisterActivity";

	//init
	// UI references.
	EditText phoneInput;
	ImageView clearPhoneButton;
	
	EditText passwordInput;
	ImageView clearPasswordButton;
	
	EditText confirmInput;
	ImageView clearConfirmButton;
	
	Button registerButton;
	
	TextView loginLink;
	TextView editUserLink;
	
	UserDao userStore;
	
	CheckBox agreeCheckBox;
	TextView agreementLink;
	
	/**
	 * Kept in a field so that onDestroy can unregister the same instance that onCreate registered.
	 */
	RegisterFinishReceiver finishReceiver;
	
	//TextWatcher
	TextWatcher textWatcher=new RegisterTextWatcher(this);

	private void registerFinishReceiver(){
		finishReceiver=new RegisterFinishReceiver(this);
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(AppConstants.REGISTER_FINISH_ACTION);
		// Registered on the activity, so it has to be unregistered before the activity is
		// destroyed, which onDestroy does.
		this.registerReceiver(finishReceiver, intentFilter);
	}

	private void initViews() {
		phoneInput=(EditText)findViewById(R.id.phone);
		passwordInput=(EditText)findViewById(R.id.register_password);
		confirmInput=(EditText)findViewById(R.id.register_confirm);
		phoneInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
		confirmInput.addTextChangedListener(textWatcher);	
		
		registerButton=(Button)findViewById(R.id.register);
		registerButton.setOnClickListener(this);
		
		clearPhoneButton=(ImageView)findViewById(R.id.clear_phone);
		clearPasswordButton=(ImageView)findViewById(R.id.register_clear_password);	
		clearConfirmButton=(ImageView)findViewById(R.id.register_clear_confirm);
		clearPhoneButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		clearConfirmButton.setOnClickListener(this);
		
		loginLink=(TextView)findViewById(R.id.login_link);
		editUserLink=(TextView)findViewById(R.id.edituser_link);
		loginLink.setOnClickListener(this);
		editUserLink.setOnClickListener(this);
		
		agreeCheckBox=(CheckBox)findViewById(R.id.cb_registr);
		// Check changes go to a separate listener; attemptRegister still reads isChecked at the
		// moment of the tap.
		agreeCheckBox.setOnCheckedChangeListener(new RegisterAgreeListener(this));
		agreementLink=(TextView)findViewById(R.id.agreement_link);
		agreementLink.setOnClickListener(this);
				
	}
	
	/**
	 * The arguments arrive already trimmed. Checks run in this order: network, phone present,
	 * phone valid, password, confirmation present, confirmation equal, agreement. The first
	 * failure shows a toast and stops.
	 */
	private void attemptRegister(String phone,String password,String confirm,boolean agree) {
		// A new captcha is drawn on every attempt, including failing ones, and is sent along
		// without ever being shown to the user.
		String captcha=VerifyUtils.createCaptcha();
        if(NetworkUtils.isNetworkAvailable(this)){
            if (TextUtils.isEmpty(phone)) {
    			ToastUtils.show(this, R.string.error_email_required);
    		} else if (!VerifyUtils.isValidPhone(phone)) {
            	ToastUtils.show(this, R.string.error_illegal_phone);
            } else if (TextUtils.isEmpty(password)) {
    			ToastUtils.show(this, R.string.error_register_password_required);
    		} else if (TextUtils.isEmpty(confirm)){
            	ToastUtils.show(this, R.string.error_confirm_required);
    		} else if (!password.equals(confirm)) {
    			ToastUtils.show(this, R.string.error_confirm_not_match);
    		} else if(!agree){
            	ToastUtils.show(this, R.string.error_must_agree_ia);
            } else {
    			// The phone, the password and the generated captcha go into the dialog together
    			// with the fixed value 2.
    			new RequestDialog(this,R.style.oddi_dialog,R.string.registing,phone,password,captcha,2).show();
            }
            
        }else{
        	ToastUtils.show(this, R.string.error_no_internet);
        }
      
	}

	@Override
	public void onClick(View v)
	{
		String phone;
		String password;
		String confirm;
		
		if(v.equals(clearPhoneButton)){
			phoneInput.setText("");
		}else if(v.equals(clearPasswordButton)){
			passwordInput.setText("");
		} else if(v.equals(clearConfirmButton)){
			confirmInput.setText("");
		} else if(v.equals(registerButton)){
			// Trimmed here, so surrounding spaces are never sent and a field holding only spaces
			// counts as empty.
			phone = phoneInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			confirm=confirmInput.getText().toString().trim();
			attemptRegister(phone,password,confirm,agreeCheckBox.isChecked());
		}else if(v.equals(loginLink)){
			Intent intent =new Intent(RegisterActivity.this,LoginActivity.class);
			intent.putExtra(AppConstants.EXTRA_SOURCE, logTag);
			intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_LOGIN);		
			// Calling finish before startActivity removes this screen from the back stack, so
			// pressing back on the login screen does not return here.
			finish();
			startActivity(intent);
		}else if(v.equals(editUserLink)){
			Intent intent =new Intent(RegisterActivity.this,EditUserActivity.class);
			intent.putExtra(AppConstants.EXTRA_SOURCE, logTag);
			intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.TYPE_EDIT_USER);	
			// Unlike the login link, this leaves the register screen open underneath the user-edit
			// screen.
			startActivity(intent);
		}else if(v.equals(agreementLink)){
			Intent intent =new Intent(RegisterActivity.this,XieyiActivity.class);
			intent.putExtra(AppConstants.EXTRA_SOURCE, logTag);
			intent.putExtra(AppConstants.EXTRA_TYPE, "toxieyi");	
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.log("actzhouqi", logTag+".onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
			
		userStore=new UserDao(this);
		setContentView(R.layout.register_main);
		initViews();		
		registerFinishReceiver();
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
		// Pairs with registerFinishReceiver in onCreate; leaving this out would leak the receiver
		// when the activity is destroyed.
		this.unregisterReceiver(finishReceiver);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Logger.log("actzhouqi", logTag+".onResume=" + this.toString());
	}
}
