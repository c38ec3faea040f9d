/*
 * Runs once per process before any activity. It initialises the Frontia and push services, keeps
 * the app version in static fields and configures the image loader. It then gives DatabaseManager
 * a database helper, creates the data directory and initialises DeviceManager.
 */
package com.raltazo.iweight.ui;

import android.content.Context;

import com.b.a.b.d_2;
import com.b.a.b.g_2;
import com.baidu.android.pushservice.PushSettings;
import com.baidu.frontia.FrontiaApplication;
import com.raltazo.iweight.db.DatabaseHelper;
import com.raltazo.iweight.db.DatabaseManager;
import com.raltazo.iweight.model.AppConstants;
import com.raltazo.iweight.utils.CommonUtils;
import com.raltazo.iweight.utils.DeviceManager;
import com.raltazo.iweight.utils.Logger;

import java.io.File;

//应用程序类
public class MyApplication extends FrontiaApplication {
	private String logTag="MyApplication";
	/**
	 * Static, so it can be read anywhere; versionCode is 0 and versionName is null until onCreate
	 * has run.
	 */
	public static int versionCode=0;
	public static String versionName;

	
	
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("actzhouqi", logTag+".onCreate");
		FrontiaApplication.initFrontiaApplication(this);// 完成各项初始化
		// 设置调试模式
		PushSettings.enableDebugMode(getApplicationContext(), true);
		versionCode=CommonUtils.getVersionCode(getApplicationContext());
		versionName=CommonUtils.getVersionName(getApplicationContext());
		
		MyApplication.initImageLoader(getApplicationContext());
		//新建数据库
		DatabaseManager.init(new DatabaseHelper(getApplicationContext(), AppConstants.DB_NAME, null,AppConstants.DB_VERSION));
		//新建本地文件存储目录
		createDataDirs();
		DeviceManager.getInstance().init(getApplicationContext());				
		
		Logger.log("fff", "位置="+"BFF628AC00addddddddd".indexOf("BFF628AC"));
	}	
	
	private void createDataDirs() {
		File fileDir=new File(AppConstants.DATA_DIR);
		// mkdirs also creates any missing parent directories; its result is ignored, so a
		// directory that already exists is fine.
		fileDir.mkdirs();		
	}

	//用缓存目录构建配置，并交给全局加载器
	public static void initImageLoader(Context context) {
		// Static and takes a Context, so the loader is set up from the cache directory built here
		// under IMAGE_CACHE_DIR and the settings chained below.
		File cacheDir=com.b.a.c.h.a(context, AppConstants.IMAGE_CACHE_DIR);
		com.b.a.b.h config = new com.b.a.b.j(context)
			.a(3)
			.b(3)
			.a()
			.c(100)
			.a(new com.b.a.a.a.a.b(cacheDir))
			.a(d_2.t())
			.a(new com.b.a.b.d.a_2(context,3000,8000))
			.b();
		g_2.a().a(config);		
	}

}
