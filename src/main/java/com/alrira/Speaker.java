/*
 * Speaks the "message" extra of each start intent through one TextToSpeech engine kept in a static
 * field, so static helpers elsewhere can speak, stop or query it. onCreate builds the engine.
 * onStart speaks at once once onInit has reported success; before that, it holds the message for
 * onInit to speak.
 */
package com.alrira;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import com.alrira.model.UservaluesModel;

import java.util.Locale;

public class Speaker extends Service implements TextToSpeech.OnInitListener {

	/**
	 * The static helpers dereference this directly, so onCreate must have run before any of them
	 * is called.
	 */
	private static TextToSpeech myTts;
	private static boolean isServiceRunning;
	// A message that comes before the engine reports ready is kept here and spoken from onInit.
	private String waitingMessage;
	private boolean isReady;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate(){
		myTts = new TextToSpeech(this,this);
		isServiceRunning = true;
	}

	@Override
	public void onStart(Intent intent, int startid){
		try {
			Bundle b = intent.getExtras();
			String data = b.getString("message");
			// Only the latest message that arrives before the engine is ready is kept; an earlier
			// waiting one is overwritten.
			if(isReady) speakText(data);
			else waitingMessage = data;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void speakText(String text){
		myTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}


	public static boolean isSpeaking(){
		return myTts.isSpeaking();
	}
	public static boolean isServiceRunning(){
		return isServiceRunning;
	}

	@Override
	public void onDestroy(){
		isServiceRunning = false;
		if(myTts!=null){
			myTts.stop();
			myTts.shutdown();
		}
	}

	public static void stop(){
		myTts.stop();
	}

	@Override
	public void onInit(int status) {
		if(status == TextToSpeech.SUCCESS){
			if(UservaluesModel.getLoginUserValues()!=null) {
				// The language comes from a per-conference preference and is set only when login
				// values exist. An unrecognised or missing name falls back to US English.
				SharedPreferences preferences = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), MODE_PRIVATE);
				String langKey = (preferences.getString("language_name", ""));
				if (langKey.equalsIgnoreCase("Chinese")) {
					myTts.setLanguage(Locale.CHINESE);
				} else if (langKey.equalsIgnoreCase("French")) {
					myTts.setLanguage(Locale.FRENCH);
				} else if (langKey.equalsIgnoreCase("German")) {
					myTts.setLanguage(Locale.GERMANY);
				} else {
					myTts.setLanguage(Locale.US);
				}
			}
			isReady = true;
			if(waitingMessage != null) speakText(waitingMessage);
		}
	}

}
