/*
 * Plays an audio stream from the static url with AACPlayer, driven by play and stop buttons. This
 * activity is the player's callback target, and it flips the progress bar and buttons through a
 * Handler when playback starts or stops. Playback is stopped on pause, on destroy and on the first
 * back key press.
 */
package com.bravetor.haberciTrabzonspor.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bravetor.haberciTrabzonspor.R;
import com.spoledge.aacdecoder.AACPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

public class RadioView extends BaseActivity implements PlayerCallback {

	/**
	 * Set by the caller before launch. When it is null, onCreate skips view lookup and Handler
	 * setup.
	 */
	public static String url;
	private Handler handler;
	private ProgressBar progressBar;
	private Button playbtn;
	private Button stopbtn;
	
	private AACPlayer aacPlayer;
	
	private MediaPlayer mediaPlayer = null;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radioview);

		if (url != null) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			progressBar = (ProgressBar)findViewById(R.id.progress);
			playbtn = (Button)findViewById(R.id.playbtn);
			stopbtn = (Button)findViewById(R.id.stopbtn);
			// The Handler is created on the UI thread here, so Runnables posted from the player
			// callbacks run on that thread.
			handler = new Handler();
			loadAd();
			
		}
	}

	/**
	 * Stops any current player first so only one stream plays at a time. playAsync returns at
	 * once, and progress then arrives through the PlayerCallback methods.
	 */
	public void start(View view) {
		try {
			
			stop(null);

            aacPlayer = new AACPlayer( this, 1500, 700);
            aacPlayer.playAsync( url);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulls the field after stopping, so a repeated call does nothing.
	 */
	public void stop(View view) {
		if (aacPlayer != null) {
            aacPlayer.stop();
            aacPlayer = null;
		}
	}
	
	@Override
	protected void onPause() {
		stop(null);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stop(null);
		super.onDestroy();
	}
	
	@Override
    public boolean onKeyDown( int keyCode, KeyEvent event)
    {
        // While a player exists, back or home only stops playback and consumes the key; with no
        // player the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (aacPlayer != null) {
                stop( null);
                return true;
            }
        }

        return super.onKeyDown( keyCode, event);
    }
	
	
	@Override
	public void playerStarted() {
		handler.post( new Runnable() {
            @Override public void run() {
            	progressBar.setVisibility(View.VISIBLE);
    			playbtn.setVisibility(View.INVISIBLE);
    			stopbtn.setVisibility(View.VISIBLE);
            }
        });
	}
	
	@Override
	public void playerStopped( int perf) {
		handler.post( new Runnable() {
            @Override public void run() {
            	// Skips the view updates when the activity is already finishing, for example when
            	// onDestroy stopped the player.
            	if (!isFinishing()) {
            		progressBar.setVisibility(View.INVISIBLE);
        			playbtn.setVisibility(View.VISIBLE);
        			stopbtn.setVisibility(View.INVISIBLE);
            	}
            }
        });
	}

	@Override
	public void playerException( Throwable t)
    {
    }
	
    @Override
    public void playerPCMFeedBuffer( boolean bufferingStarted, int bufferSize, int inputBufferSize)
    {
    }

}
