/*
 * Runs a single screen with six vertical bars, one per audio stream (media, ringer, alarm,
 * notification, system, voice call), whose listeners write each bar's position straight to the
 * AudioManager and swap an on/off icon. Volumes are snapshotted into default shared preferences at
 * creation and put back by restoreVolumes(). In onResume the stored "boost" value decides whether
 * every stream is driven up (2), restored (any other nonzero value) or left alone (0). The keys
 * "flag" and "flag1" gate a one-shot rating dialog and a relabel of the boost button on return.
 * Back opens a dialog that either minimizes behind an ongoing notification or restores and exits,
 * while banner and interstitial ads load alongside.
 */
package com.zalribex.volumebooster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Handles clicks for the about and boost images itself; the bars, ads and dialog buttons each get
 * their own anonymous listeners.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Bars map to streams by id: vertical_Seekbar1 is notification, 2 media, 3 alarm, 4 ringer, 5
	 * system and 6 voice call; initControls() gives each its stream's max and current level.
	 */
	private VerticalSeekBar mediaVlmSeekBar = null, ringerVlmSeekBar=null,
			alarmVlmSeekBar = null, notifyVlmSeekBar = null,systemVlmSeekbar=null,
			voiceCallSeekbar =null;
	
	/**
	 * prog is only assigned 0 in this class and serves as the default when reading the "flag" key.
	 */
	public static int press = 1,flg=0, prog=0, ProgressBar;
	private ImageView musicImg, ringerImg, alarmImg, notifImg,systemImg, voiceImg;
	/**
	 * music through voice hold the creation-time levels; ringer is also overwritten by the
	 * notification and system listeners when they probe the ring volume. flag, flag1 and boost are
	 * working copies of the stored keys of the same names, read in onResume.
	 */
	private int music, ringer, alrm, notif, sys, voice, flag,flag1, boost;
	private AudioManager audioManager = null;
	private ImageView boostimg;
	private TextView boosttxt1;
	/**
	 * Both contexts resolve to the default preferences of the same package, so Pref and appPref
	 * read the same file and every write in this class goes through editor.
	 */
	Context context, appContext;
	private RelativeLayout aboutImg;
	SharedPreferences.Editor editor, appEditor;
	SharedPreferences Pref, appPref;
	/**
	 * A fixed id, so each Minimize replaces the earlier notification instead of adding another.
	 */
	private int notificationIdOne = 1;
	public static NotificationManager myNotificationManager;
	public static AdView adview;
	InterstitialAd mInterstitialAd;
	AdRequest adRequestInter;

	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setVolumeControlStream(AudioManager.STREAM_RING);
		setVolumeControlStream(AudioManager.STREAM_ALARM);
		setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
		setVolumeControlStream(AudioManager.STREAM_SYSTEM);
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		setContentView(R.layout.activity_main);
		
		context = MainActivity.this;
		appContext = getApplicationContext();
		
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		Pref = PreferenceManager.getDefaultSharedPreferences(context);
		editor = Pref.edit();
		
		appPref = PreferenceManager.getDefaultSharedPreferences(appContext);
		appEditor = appPref.edit();
		
		// The interstitial starts loading at creation so it may be ready when Not Now or Minimize
		// asks for it.
		mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interserial_id));
        requestNewInterstitial();
		
		aboutImg = findViewById(R.id.aboutImg);
		boostimg = findViewById(R.id.boostimg);
		boosttxt1 = findViewById(R.id.boosttxt1);
		notifImg=findViewById(R.id.notificationimg);
		musicImg = findViewById(R.id.musicimg);
		alarmImg = findViewById(R.id.alarmimg);
		ringerImg = findViewById(R.id.soundimg);
		systemImg= findViewById(R.id.systemimg);
		voiceImg=findViewById(R.id.voiceimg);
		notifyVlmSeekBar = findViewById(R.id.vertical_Seekbar1);
		mediaVlmSeekBar = findViewById(R.id.vertical_Seekbar2);
		alarmVlmSeekBar = findViewById(R.id.vertical_Seekbar3);
		ringerVlmSeekBar = findViewById(R.id.vertical_Seekbar4);
		systemVlmSeekbar= findViewById(R.id.vertical_Seekbar5);
		voiceCallSeekbar=findViewById(R.id.vertical_Seekbar6);
		adview= findViewById(R.id.MainAds);
		
		myNotificationManager =
			    (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		aboutImg.setOnClickListener(this);
		boostimg.setOnClickListener(this);
		
		// Snapshot of the volumes as they are at creation time. restoreVolumes() later restores
		// exactly these. While the volumes are boosted ("boost" is 2) onCreate keeps the stored levels,
		// which are those from before the boost.
		notif=audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		music=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		alrm=audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		ringer=audioManager.getStreamVolume(AudioManager.STREAM_RING);
		sys=audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		voice=audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		
		// The key "cotification" is spelled this way in both places and must match the read in
		// restoreVolumes(), or the restore falls back to 0.
		if (Pref.getInt("boost", 0) != 2) {
		editor.putInt("cotification", notif);
		editor.putInt("music", music);
		editor.putInt("alarm", alrm);
		editor.putInt("ringer", ringer);
		editor.putInt("system", sys);
		editor.putInt("voice", voice);
		// commit() writes synchronously, so the snapshot is stored before any later read in
		// onResume or restoreVolumes().
		editor.commit();
		}
		
		adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            boolean chk=appPref.getBoolean("addview", false);
            
            if(chk)
            {
            	adview.setVisibility(View.VISIBLE);
            }
            else{
            	
            	adview.setVisibility(View.VISIBLE);
            }
            
            super.onAdLoaded();
            }
            });
        // The banner is requested here and again on every onResume.
        adview.loadAd(new AdRequest.Builder().build());
		initControls();
	}
	
	/**
	 * Builds a fresh request each time; it runs at creation, on every resume, from Minimize and
	 * after an interstitial closes, so a new ad is pending after each display.
	 */
	private void requestNewInterstitial() {
		   AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();
		   mInterstitialAd.loadAd(adRequest);
		}
	
	@Override
	public void onClick(View v) {
		// The boost image changes no volume here; it only opens LoodingDialog, and the actual
		// boost or restore happens in onResume from the stored "boost" and "flag" values.
		switch (v.getId()) {
		case R.id.aboutImg:
			Intent abt = new Intent(getApplicationContext(),
					AboutUs.class);
			startActivity(abt);
			break;

		case R.id.boostimg:
			
			Intent load = new Intent(getApplicationContext(),
					LoodingDialog.class);
			startActivity(load);
			
			
			break;

		

		
		}
	}
	
	/**
	 * Sets every bar's range and position from the live stream levels, then attaches the
	 * listeners. It runs from onCreate and again from each onResume, so the bars follow volume
	 * changes made outside the app. On the first call no listener is attached yet, so setProgress
	 * moves only the bars; on later calls a listener fires only where the live level differs from
	 * the bar.
	 */
	private void initControls() {
        
		// Set the maximum volume value
        mediaVlmSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        
        // Set the progress of the seekbar based on the system's media scale
        mediaVlmSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        
        // Give the SeekBar a width and height
        mediaVlmSeekBar.onSizeChanged(
        		notifyVlmSeekBar.getWidth(), // Width
        		notifyVlmSeekBar.getHeight(), // Height
                 0, 
                 0); 
        ringerVlmSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
    
    ringerVlmSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
    
    // Every bar is passed the notification bar's current size; during onCreate the layout has not
    // run yet, so both values are 0 at that point.
    ringerVlmSeekBar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
             0, 
             0); 
    // Maximum volume value
   alarmVlmSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
    
    // Set the progress of the seekbar based on the system's alarm scale
   alarmVlmSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    
    // Give the SeekBar a width and height
   alarmVlmSeekBar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
            0, 
            0); 
    
    // Maximum volume value
   notifyVlmSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
    
    // Set the progress of the seekbar based on the system's Notification scale
   notifyVlmSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    
    // Give the SeekBar a width and height
   notifyVlmSeekBar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
            0, 
            0); 
   systemVlmSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
   systemVlmSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
   systemVlmSeekbar.onSizeChanged(
		   notifyVlmSeekBar.getWidth(), // Width
 		   notifyVlmSeekBar.getHeight(), // Height
            0, 
            0); 
   voiceCallSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
   voiceCallSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
   voiceCallSeekbar.onSizeChanged(
		   notifyVlmSeekBar.getWidth(), // Width
		   notifyVlmSeekBar.getHeight(), // Height
            0, 
            0); 
    // Media Volume SeekBar Listener
    try {
    	mediaVlmSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
    		private int lastProgress;
			
			@Override
	        public void onStopTrackingTouch(SeekBar seekBar) {}
	        
	        @Override
	        public void onStartTrackingTouch(SeekBar seekBar) {}
	        
	        // Fires for setProgress calls from code as well as for drags, since fromUser is not
	        // checked, so restoreVolumes() and the boost branch also write the music volume
	        // through here. Flag value 0 asks for no sound and no volume panel.
	        @Override
	        public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
	        {
	        	lastProgress=progress;
	        	  // Progress 0 shows the off icon, which also happens when a restored snapshot
	        	  // level is 0.
	        	  if(progress==0)
	        	  {
	        		 
	        		  musicImg.setBackgroundResource(R.drawable.music_off);
	        	  }
	        	  
	        	  else if(progress!=0)
	        	  {
	        		 
	        		  musicImg.setBackgroundResource( R.drawable.music_on);
	        	  } 
	        	 
	        	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	        }
	    });
    	  // Ring Volume SeekBar Listener
        ringerVlmSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            
			@Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
            {
            	  if(progress==0)
            	  {
            		 
            		  ringerImg.setBackgroundResource(R.drawable.ringer_off);
            	  }
            	  else if(progress!=0)
            	  {
            		
            		  ringerImg.setBackgroundResource( R.drawable.ringer_on);
            	  }
                
                audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
            }
        });
        
        // Alarm Volume SeekBar Listener
        alarmVlmSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            
			@Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
            {
            	  if(progress==0)
            	  {
            		
            		  alarmImg.setBackgroundResource(R.drawable.alarm_off);
            	  }
            	  else if(progress!=0)
            	  {
            		 
            		  alarmImg.setBackgroundResource( R.drawable.alarm_on);
            	  }
                
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
            }
        });
        
        // Notification Volume SeekBar Listener; raises a silent ringer so the stream can be heard
        notifyVlmSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            
			@Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
            {
            	  if(progress==0)
            	  {
            		
            		  notifImg.setBackgroundResource(R.drawable.notification_off);
            	  }
            	  else if(progress!=0)
            	  {
            		 
            		  notifImg.setBackgroundResource( R.drawable.notification_on);
            		  // This overwrites the ringer field that held the creation-time level; the
            		  // stored "ringer" key is untouched, so restoreVolumes() is not affected.
            		  ringer=audioManager.getStreamVolume(AudioManager.STREAM_RING);
            		  if(ringer==0)
            		  {
            			  // Example: notification moved to 3 while the ringer is 0; the ringer bar
            			  // goes to 2, which through its own listener sets the ring stream to 2
            			  // and shows ringer_on, and the next line writes 2 again.
            			  ringerVlmSeekBar.setProgress(2);
            				
            				audioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
            				ringerVlmSeekBar.onSizeChanged(
            						notifyVlmSeekBar.getWidth(), // Width
            						notifyVlmSeekBar.getHeight(), // Height
            						0, 
            						0); 
            		  }
            	  }
                
                // The notification level is written last, after any ringer raise above.
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, 0);
            }
        });
        
        // System Volume SeekBar Listener; raises a silent ringer so the stream can be heard
        systemVlmSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            
			@Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
            {
            	  if(progress==0)
            	  {
            		
            		  systemImg.setBackgroundResource(R.drawable.system_off);
            	  }
            	  else if(progress!=0)
            	  {
            		 
            		  systemImg.setBackgroundResource( R.drawable.system_on);
            		  ringer=audioManager.getStreamVolume(AudioManager.STREAM_RING);
            		  if(ringer==0)
            		  {
            			  // Same ringer raise as the notification bar, to the same fixed level 2.
            			  ringerVlmSeekBar.setProgress(2);
            				
            				audioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
            				ringerVlmSeekBar.onSizeChanged(
            						notifyVlmSeekBar.getWidth(), // Width
            						notifyVlmSeekBar.getHeight(), // Height
            						0, 
            						0); 
            		  }
            		 
            		  
            		  
            	  }
                
                // FLAG_SHOW_UI makes dragging this bar also show the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, AudioManager.FLAG_SHOW_UI);
            }
        });
        
        // Voice Call Volume SeekBar Listener
        voiceCallSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            
			@Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
            {
            	  if(progress==0)
            	  {
            		 
            		  voiceImg.setBackgroundResource(R.drawable.voice_off);
            	  }
            	  else if(progress!=0)
            	  {
            		
            		  voiceImg.setBackgroundResource( R.drawable.voice_on);
            	  }
                // As with the system stream, FLAG_SHOW_UI shows the system volume panel while this
                // bar moves.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, AudioManager.FLAG_SHOW_UI);
                
            }
        });
	} catch (Exception e) {
		// Only the listener registrations sit inside the try; an exception partway leaves the bars
		// after that point without listeners and is only printed.
		e.printStackTrace();
	}
  }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		adview.loadAd(new AdRequest.Builder().build());
		
		requestNewInterstitial();
		// Re-reading live levels first means the boost or restore below starts from bars that
		// match the streams.
		initControls();
		
		
		// Because prog is 0, a missing "flag" key reads as 0 and takes the else branch.
		flag = Pref.getInt("flag", prog);
		if (flag == 1) 
		{
			        AlertDialog.Builder alertDialogBuilder = new 
					        				AlertDialog.Builder(MainActivity.this);
			        		alertDialogBuilder.setTitle("Done?");
			        		// Not cancelable, so back or an outside tap cannot dismiss it; one of
			        		// the three buttons must be pressed.
			        		alertDialogBuilder.setCancelable(false);
			        		alertDialogBuilder.setMessage("This device is now boosting all volumes .Your feedback is important to us.Liked our app? Rate us");
			         alertDialogBuilder.setPositiveButton("Rate",new DialogInterface.OnClickListener() {
			              		public void onClick(DialogInterface dialog,int id) {
			              			Intent rateUs = new Intent(
			              					Intent.ACTION_VIEW,
			              			        Uri.parse("https://play.google.com/store/apps/details?id=com.zalribex.volumebooster&hl=en"));
			              			        startActivity(rateUs);
			              		}

			              	});
			        		
			        			alertDialogBuilder.setNegativeButton("Free Apps",new DialogInterface.OnClickListener() {
			      					public void onClick(DialogInterface dialog,int id) {
			      						Intent moreApps = new Intent(
			      								Intent.ACTION_VIEW,
			      						        Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper&hl=en"));
			      						        startActivity(moreApps);
			      			}
			      		});
			        			 alertDialogBuilder.setNeutralButton("Not Now",new DialogInterface.OnClickListener() {
			        					public void onClick(DialogInterface dialog,int id) {
			        						// If no ad has finished loading, nothing is shown and
			        						// only the listener is set, so the next closed ad
			        						// triggers a reload.
			        						if (mInterstitialAd.isLoaded()) {
			        					        mInterstitialAd.show();
			        					    }
			        					    
			        					    mInterstitialAd.setAdListener(new AdListener() {
			        			            	public void onAdClosed() {
			        			        		    requestNewInterstitial();
			        			        	}
			        			        });
			        					    
			        					    
			        						
			        			}
			        		});
				        			 

			        		
			        			AlertDialog alertDialog = alertDialogBuilder.create();
			        			// show() does not block, so the volume switch below runs at once
			        			// while the dialog is on screen.
			        			alertDialog.show();
			        			
			        			
			        			boost= Pref.getInt("boost", 0);
			        			

				        		// "boost" 0 leaves the volumes alone. 2 drives every bar and
				        		// stream up. Any other value, including 1, restores the snapshot
				        		// through restoreVolumes(). The default label sits before case 2
				        		// but still only matches values other than 0 and 2, and each case ends in
				        		// break, so nothing falls through.
				        		switch (boost) {
				        				case 0:
				        					break;
				        				default:

				        					
				        					boostimg.setBackgroundResource(R.drawable.clicked);
				        					boosttxt1.setText("Boost");
				        					
				        					restoreVolumes();
				        					
				        					break;

				        				case 2:

				        					
				        					// setProgress clamps 50 to the bar's max, so a bar
				        					// whose max is lower ends full; if that moves the bar,
				        					// its listener writes the clamped level to the stream
				        					// before the explicit call. Example: max 15 gives
				        					// progress 15 and volume 15.
				        					notifyVlmSeekBar.setProgress(50);
				        					notifyVlmSeekBar.onSizeChanged(
				        			        		notifyVlmSeekBar.getWidth(), // Width
				        			        		notifyVlmSeekBar.getHeight(), // Height
				        			                 0, 
				        			                 0); 
				        					audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 200, 0);
				        					
				        					mediaVlmSeekBar.setProgress(50);
				        					mediaVlmSeekBar.onSizeChanged(
				        			        		notifyVlmSeekBar.getWidth(), // Width
				        			        		notifyVlmSeekBar.getHeight(), // Height
				        			                 0, 
				        			                 0); 
				        					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 200, 0);
				        					
				        					
				        					alarmVlmSeekBar.setProgress(50);
				        					alarmVlmSeekBar.onSizeChanged(
				        			        		notifyVlmSeekBar.getWidth(), // Width
				        			        		notifyVlmSeekBar.getHeight(), // Height
				        			                 0, 
				        			                 0); 
				        					audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 200, 0);
				        					
				        					
				        					// The ringer bar is set after the notification bar, so
				        					// a ringer raised to 2 by the notification listener is
				        					// then lifted along with the rest.
				        					ringerVlmSeekBar.setProgress(50);
				        					ringerVlmSeekBar.onSizeChanged(
				        							notifyVlmSeekBar.getWidth(), // Width
				        			        		notifyVlmSeekBar.getHeight(), // Height
				        			                 0, 
				        			                 0); 
				        					audioManager.setStreamVolume(AudioManager.STREAM_RING, 200, 0);
				        					
				        					
				        					
				        					systemVlmSeekbar.setProgress(50);
				        					systemVlmSeekbar.onSizeChanged(
				        			        		notifyVlmSeekBar.getWidth(), // Width
				        			        		notifyVlmSeekBar.getHeight(), // Height
				        			                 0, 
				        			                 0); 
				        					// The system stream is written with FLAG_SHOW_UI, the
				        					// other streams with 0, so only this write can bring up
				        					// the volume panel.
				        					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 200, AudioManager.FLAG_SHOW_UI);
				        					
				        					
				        					voiceCallSeekbar.setProgress(50);
				        					voiceCallSeekbar.onSizeChanged(
				        			        		notifyVlmSeekBar.getWidth(), // Width
				        			        		notifyVlmSeekBar.getHeight(), // Height
				        			                 0, 
				        			                 0); 
				        					audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 200, 0);	
				        					
				        					// This reads the same "boost" key as the boost field, and flag
				        					// is 1 inside this branch, so in case 2 the Restore
				        					// label is the one that shows.
				        					int storedBoost= Pref.getInt("boost", 0);

				        					if(storedBoost != 0 && flag==1 )
				        					{
				        						if (storedBoost==1) 			
					        					{
				        					
				        					boostimg.setBackgroundResource(R.drawable.clicked);
				        					boosttxt1.setText("Boost");
				        					
					        					}else
					        					{
					        				boostimg.setBackgroundResource(R.drawable.clicked);
				            				boosttxt1.setText("Restore");
					        					}
				        					}
			        					
			        					break;
				        		}
			        						

			        								 
			        								
			        								// Resetting "flag" to 0 limits the dialog and the
			        								// boost or restore to a single resume; later resumes
			        								// take the else branch until "flag" is 1 again.
			        								prog = 0;
			        								editor.putInt(
			        										"flag", prog);
			        								editor.putInt("flag1", 0);
			        								editor.commit();

			        	} 
			        	else 
			        			{
			        	
				        	
				        	 // This branch changes no volume. flag1 is 1 after onStop or any
				        	 // back-dialog button, so a return from the background shows Restore
				        	 // when "boost" is 2 and Boost for any other nonzero value.
				        	 int storedBoost= Pref.getInt("boost", 0);
				        	 
				        	
				        	 flag1=Pref.getInt("flag1", 0);
				        	 
				        	 if(storedBoost!= 0 && flag1==1)
				        	 {
				        		 
				        		 if(storedBoost==2)
				        		 {
				        			 boostimg.setBackgroundResource(R.drawable.clicked);
				        				boosttxt1.setText("Restore");
				        						 
				        		 }
				        		 else{
				        			 
				        			 boostimg.setBackgroundResource(R.drawable.clicked);
				        				boosttxt1.setText("Boost");
				        				 
				        				
				        		 }
				        		
				        		 
				        	 }
				        	 
				        	 // Cleared so the relabel runs once per return; onStop sets it again.
				        	 editor.putInt("flag1", 0);
				        	 editor.commit();
				        	 
			        		
			        	}
	}
	
	/**
	 * Replaces the default back action with a non-cancelable three-way choice; the activity
	 * finishes only through Minimize or Exit.
	 */
	public void onBackPressed() {
		
		AlertDialog.Builder alertDialogBuilder = new 
        				AlertDialog.Builder(MainActivity.this);
        		alertDialogBuilder.setTitle("Exit?");
        		alertDialogBuilder.setCancelable(false);
        		alertDialogBuilder.setMessage("Press Exit to quit the app. All volumes will be restored.Press minimize to keep your volumes boosted ");
              
        		alertDialogBuilder.setPositiveButton("Minimize",new DialogInterface.OnClickListener() {
        	              		public void onClick(DialogInterface dialog,int id) {
        	              			
        	              			// Volumes stay as they are; the ongoing notification is the
        	              			// way back, and tapping it reopens MainActivity.
        	              			displayNotificationOne();
        	              			
        	              			editor.putInt("flag1", 1);
        	            			editor.commit();
        	            			
        	            			 requestNewInterstitial();
        	            			    
        	            			    // The check runs right after a new load has been started;
        	            			    // if no ad is ready at that moment, nothing is shown
        	            			    // before finish().
        	            			    if (mInterstitialAd.isLoaded()) {
        	            			        mInterstitialAd.show();
        	            			    }
        	            			    
        	            			    mInterstitialAd.setAdListener(new AdListener() {
        	            	            	public void onAdClosed() {
        	            	        		    requestNewInterstitial();
        	                        }
        	                });
        	            			    
        	              			finish();
        	              		}
        	              	});
        	        	
        	        			// Exit puts boosted volumes back to the stored levels and marks them
        	        			// restored, then sets flag1 and finishes. It posts no notification.
        	        			alertDialogBuilder.setNegativeButton("Exit",new DialogInterface.OnClickListener() {
        	      					public void onClick(DialogInterface dialog,int id) {
        	      						
        	      				
        	      						if (Pref.getInt("boost", 0) == 2) {
        	      							restoreVolumes();
        	      							// Storing 1 means a later resume with "flag" 1 takes
        	      							// the restore branch instead of boosting.
        	      							editor.putInt("boost", 1);
        	      						}
        	      						editor.putInt("flag1", 1);
        	          					editor.commit();
        	                 finish();
        	      			}
        	      		});
        	        			
        	        			alertDialogBuilder.setNeutralButton("More Apps",new DialogInterface.OnClickListener() {
            	      					public void onClick(DialogInterface dialog,int id) {
            	      						
            	      				
            	      						// More Apps leaves this screen open; flag1 is set so
            	      						// the boost label is refreshed when the screen
            	      						// resumes.
            	      						editor.putInt("flag1", 1);
            	          					editor.commit();
            	                     
            	          					Intent moreApps = new Intent(
                  								Intent.ACTION_VIEW,
                  						        Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper&hl=en"));
                  						        startActivity(moreApps);
            	          			
            	                     
            	      			}
            	      		});
        	                     

        	              
        	        			AlertDialog alertDialog = alertDialogBuilder.create();
        	        			alertDialog.show();
	}
	
	

/**
 * Posts an ongoing notification under notificationIdOne; setOngoing keeps it from being swiped
 * away, and its content intent opens MainActivity.
 */
@SuppressLint("InlinedApi")
protected void displayNotificationOne() {

NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
		this);
mBuilder.setOngoing(true);
mBuilder.setContentTitle("Sounds volumes are boosted");
mBuilder.setContentText("Tap to restore volumes");
mBuilder.setTicker("Volume Boosting");
// The second argument is the drawable level, used when the icon is a level-list.
mBuilder.setSmallIcon(R.drawable.notification_icon, 5);
Intent i=new Intent(MainActivity.this, MainActivity.class);

// Request code 0 with no flags, so repeated calls match and reuse the same PendingIntent.
PendingIntent penInt=PendingIntent.getActivity(getApplicationContext(), 0, i, 0);

mBuilder.setContentIntent(penInt);

myNotificationManager.notify(notificationIdOne, mBuilder.build());
}



@Override
protected void onStop() {
	super.onStop();

	
	editor.putInt("flag1", 1);
	editor.commit();
}

/**
 * Puts every bar and stream back to the stored snapshot; a missing key reads 0, which mutes that
 * stream and shows its off icon. Each setProgress can fire the bar's listener, which writes the
 * same level before the explicit setStreamVolume. Example: stored music 7 with the bar at 15; the
 * bar moves to 7, the listener sets music to 7 and shows music_on, then the direct call writes 7
 * again.
 */
public void restoreVolumes()
{

	int not= Pref.getInt("cotification", 0);
	int mus= Pref.getInt("music", 0);
	int alr=Pref.getInt("alarm", 0);
	int rig= Pref.getInt("ringer", 0);
	int syst= Pref.getInt("system", 0);
	int voic= Pref.getInt("voice", 0);
	
	mediaVlmSeekBar.setProgress(mus);
	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mus, 0);
	mediaVlmSeekBar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
             0, 
             0); 
	
	ringerVlmSeekBar.setProgress(rig);
	audioManager.setStreamVolume(AudioManager.STREAM_RING, rig, 0);
	ringerVlmSeekBar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
             0, 
             0); 
	alarmVlmSeekBar.setProgress(alr);
	audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alr, 0);
	alarmVlmSeekBar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
             0, 
             0); 
	// Notification and system are restored after the ringer, so with a stored ringer of 0 and a
	// nonzero stored notification level, a change on this bar lets its listener raise the ringer
	// and its bar back to 2.
	notifyVlmSeekBar.setProgress(not);
	audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, not, 0);
	notifyVlmSeekBar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
             0, 
             0); 
	systemVlmSeekbar.setProgress(syst);
	audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, syst, 0);
	systemVlmSeekbar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
             0, 
             0); 
	voiceCallSeekbar.setProgress(voic);
	audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, voic, 0);
	voiceCallSeekbar.onSizeChanged(
    		notifyVlmSeekBar.getWidth(), // Width
    		notifyVlmSeekBar.getHeight(), // Height
             0, 
             0); 
}

}
