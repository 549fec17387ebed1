/*
 * Stores the Application instance statically on construction, so getAppContext can return it from
 * anywhere.
 */
package com.garrinor.handwritesudoku;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
	private static MyApp instance;
	
	public MyApp(){
		super();
		instance = this;
	}
	
	public static Context getAppContext(){
		return MyApp.instance;
	}
}
