/*
 * Lets the user pick a weight unit and a temperature unit with two switches and keeps the choice
 * per account. onResume loads both units and then repaints the switches. The units come from
 * SharedPreferences when the session key equals the guest key for the stored user, and from the
 * DataHelper record otherwise. A switch change only updates the int fields and repaints; nothing
 * is saved until onPause writes the fields back along the same guest or registered branch.
 * initStorage must run in onCreate before onResume, because both lifecycle methods read prefs and
 * unitStore.
 */
package com.raltazo.iweight.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.DataHelper;
import com.raltazo.iweight.dao.UserDao;
import com.raltazo.iweight.model.AppConstants;
import com.raltazo.iweight.model.ScanDevice;
import com.raltazo.iweight.utils.Logger;
import com.raltazo.iweight.utils.UserUtils;
import com.raltazo.iweight.ui.customview.DanWeiSheZhiSwitchButton;
import com.raltazo.iweight.ui.customview.OnChangeListener;

//单位设置界面

public class DanweiSwitchActivity extends Activity implements View.OnClickListener,OnChangeListener{

	
	private String logTag="DanweiSwitchActivity";
	
	//control
	private LinearLayout	backLayout;
	private TextView 		titleView;
	private DanWeiSheZhiSwitchButton weightSwitch;		
	private TextView 	weightOnLabel;
	private TextView 	weightOffLabel;
	private DanWeiSheZhiSwitchButton tempSwitch;
	private TextView 	tempOnLabel;
	private TextView 	tempOffLabel;
	
	//data
	private ScanDevice unitSettings;
	//0对应开关选中，1对应开关未选中
	private int weightUnit=0;
	private int tempUnit=0;
	//store
	private DataHelper unitStore;
	private SharedPreferences prefs;
	//params
	private String userKey;
	private String sessionKey;
		
	//UI
	View contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once the
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initStorage();
		// Inflated by hand so that initViews can look up children on contentView before
		// setContentView attaches it.
		contentView = LayoutInflater.from(this).inflate(R.layout.danwei_switch, null);
		initViews();
		setContentView(contentView);				
	}	

	@Override
	protected void onResume() {
		super.onResume();
		//读取偏好设置中的参数
		userKey=prefs.getString(AppConstants.KEY_USER, "");
		sessionKey=prefs.getString(AppConstants.KEY_SESSION, "");
		
		// A new UserDao is built for each check. onPause repeats the same guest test, so the units
		// are read from and written to the same store.
		if(sessionKey.equals(UserUtils.getGuestKey(userKey, new UserDao(this)))){
			//是游客客户,从偏好设置读取单位
			weightUnit=prefs.getInt(AppConstants.KEY_WEIGHT_UNIT, 0);
			tempUnit=prefs.getInt(AppConstants.KEY_TEMP_UNIT, 0);
		}else{
			//不是游客顾客，而是注册用户，从DataHelper读取单位
			unitSettings=unitStore.queryUnitSettings(sessionKey, userKey);
			weightUnit=unitSettings.getWeightUnit();
			tempUnit=unitSettings.getTemperatureUnit();			
		}
		// Example: a stored weight unit of 1 and temperature unit of 0 leave the weight switch off
		// with its off label blue, and the temperature switch on with its on label blue.
		refreshSwitches();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(sessionKey.equals(UserUtils.getGuestKey(userKey, new UserDao(this)))){
			//是游客客户,把单位存入偏好设置
			SharedPreferences.Editor editor=prefs.edit();
			editor.putInt(AppConstants.KEY_WEIGHT_UNIT,weightUnit);
			editor.putInt(AppConstants.KEY_TEMP_UNIT,tempUnit);
			editor.commit();					
		}else{
			//不是游客顾客，而是注册用户，单位有变化时通过DataHelper保存
			if(unitSettings.getWeightUnit()!=weightUnit){
				unitStore.updateWeightUnit(userKey, sessionKey, weightUnit);
				}
			if(unitSettings.getTemperatureUnit()!=tempUnit){
				unitStore.updateTemperatureUnit(userKey, sessionKey, tempUnit);					
				}
		}
	}	
	
	//init
	private void initStorage() {
		prefs=getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);		
		unitStore=new DataHelper();
	}

	private void initViews() {
		backLayout=(LinearLayout)contentView.findViewById(R.id.danwei_toolbar).findViewById(R.id.common_toolbar_back);
		backLayout.setOnClickListener(this);
		titleView=(TextView)contentView.findViewById(R.id.danwei_toolbar).findViewById(R.id.common_toolbar_title);
		titleView.setText(getString(R.string.title_danwei_switch));
		weightOnLabel=(TextView)contentView.findViewById(R.id.dws_wei_on);
		weightOffLabel=(TextView)contentView.findViewById(R.id.dws_wei_off);
		tempOnLabel=(TextView)contentView.findViewById(R.id.dws_temp_on);
		tempOffLabel=(TextView)contentView.findViewById(R.id.dws_temp_off);
		weightSwitch=(DanWeiSheZhiSwitchButton)contentView.findViewById(R.id.sb_dws_wei);
		tempSwitch=(DanWeiSheZhiSwitchButton)contentView.findViewById(R.id.sb_dws_temp);
		weightSwitch.setOnChangeListener(this);
		tempSwitch.setOnChangeListener(this);
	}	
	
	
	//onClick
	@Override
	public void onClick(View v) {
		if(v.equals(backLayout)){
			this.finish();
		}
	}


	//onchanged
	@Override
	public void onSwitchChanged(DanWeiSheZhiSwitchButton switchButton,
			boolean state) {
		// Checked means 0 and unchecked means 1. For example, turning the weight switch off sets
		// weightUnit to 1.
		if(switchButton.equals(weightSwitch)){
			Logger.log(logTag,"sb_dws_wei.state="+state);
			if(state==true){
				weightUnit=0;
			}else{
				weightUnit=1;
			}		
		}else if(switchButton.equals(tempSwitch)){
			Logger.log(logTag,"sb_dws_temp.state="+state);
			if(state==true){
				tempUnit=0;
			}else{
				tempUnit=1;
			}			
		}
		// Repaints so the label colours follow the new state; setChecked here reapplies the state
		// the switch already shows.
		refreshSwitches();	
	}
	
	//refresh
	private void refreshSwitches(){
		// Only 0 and 1 are handled; any other value leaves the switch and its labels as they were.
		switch(weightUnit){
		case 0:
			weightSwitch.setChecked(true);
			weightOnLabel.setTextColor(getResources().getColor(R.color.blue));
			weightOffLabel.setTextColor(getResources().getColor(R.color.grey800));			
			break;
		case 1:
			weightSwitch.setChecked(false);
			weightOnLabel.setTextColor(getResources().getColor(R.color.grey800));
			weightOffLabel.setTextColor(getResources().getColor(R.color.blue));			
			break;
		}
		
		switch(tempUnit){
		case 0:
			tempSwitch.setChecked(true);
			tempOnLabel.setTextColor(getResources().getColor(R.color.blue));
			tempOffLabel.setTextColor(getResources().getColor(R.color.grey800));			
			break;
		case 1:
			tempSwitch.setChecked(false);
			tempOnLabel.setTextColor(getResources().getColor(R.color.grey800));
			tempOffLabel.setTextColor(getResources().getColor(R.color.blue));			
			break;
		}				
	}
	

}
