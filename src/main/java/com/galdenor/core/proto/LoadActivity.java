/*
 * Splash screen that waits for the ad manager and then opens MainActivity. onCreate sets up
 * StirckerShopUtil, then goes straight to MainActivity if the activity was brought to front or is
 * not the task root. Otherwise it shows a progress bar, prepares an AdManager event with id "13"
 * and posts a 5 s check: if AdManager.isReady, it opens MainActivity, finishes and sends the
 * event; if not, it waits another 5 s and does the same without checking. The progress timer runs
 * only between onResume and onPause, and every key press is swallowed.
 */
package com.galdenor.core.proto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.unapp.Shell.Core.AdManager;
import com.xinlan.imageeditlibrary.editimage.utils.StirckerShopUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoadActivity extends AppCompatActivity
{
    /**
     * Shared between the timer thread and onCreate; it is not reset on resume, so the bar
     * continues from where it stopped.
     */
    int progress = 0;
    public static LoadActivity current = null;
    private long elapsed = 0;
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler = new Handler();
    ProgressBar progressBar = null;

    public void startProgress()
    {
        try
        {
            // The null checks keep repeated resumes from starting a second timer.
            if(timer == null && timerTask == null)
            {
                timer = new Timer();
                timerTask = new TimerTask()
                {
                    public void run()
                    {
                        progress++;
                        // Clamped so the bar stays full once the count reaches 100.
                        if(progress >= 100)progress = 100;
                        progressBar.setProgress(progress);
                    }

                };
                // One step every 50 ms fills the bar in about 5 s (100 × 50 ms), matching the
                // first delay.
                timer.schedule(timerTask, 50, 50);
            }
        }catch(Throwable ee){}
    }

    public void stopProgress()
    {
        try
        {
            // Both fields are nulled so the next startProgress can create a new timer; a stop
            // before any start throws on null and is ignored.
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }catch(Throwable ee){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        progress = 0;

        current = this;
        StirckerShopUtil.getInstance().init(getApplicationContext());
        // Skip the splash screen when the app is brought back to front or not started as task root
        try
        {
            if(!((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0))
            {
                if(!isTaskRoot())
                {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            }else
            {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        } catch(Throwable e){}
        // A failed layout inflate is only logged; the findViewById below then yields null and the
        // setProgress call throws.
        try {
            setContentView(R.layout.activity_lanch);
        }catch(Throwable ee)
        {
            ee.printStackTrace();
        }
        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(progress);
        // Prepared here, and the same action and id are sent when the splash ends.
        Intent myIntent = new Intent("cy5hcHBpbi5zZA==");
        myIntent.putExtra("id", "13");
        AdManager.prepareEvent(myIntent);
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                try
                {
                    if (AdManager.isReady())
                    {
                        Intent mainIntent = new Intent(LoadActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                        // current still points to this activity because onDestroy has not run yet.
                        current.finish();
                        Intent myIntent = new Intent("cy5hcHBpbi5zZA==");
                        myIntent.putExtra("id", "13");
                        AdManager.sendEvent(current, myIntent);
                        return;
                    } else
                    {
                        // Fallback path: MainActivity opens at about 10 s after onCreate, even if
                        // the ad manager never reports ready.
                        handler.postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                try
                                {
                                    Intent mainIntent = new Intent(LoadActivity.this, MainActivity.class);
                                    startActivity(mainIntent);
                                    current.finish();
                                } catch (Throwable e)
                                {
                                }
                                try
                                {
                                    Intent myIntent = new Intent("cy5hcHBpbi5zZA==");
                                    myIntent.putExtra("id", "13");
                                    AdManager.sendEvent(current, myIntent);
                                } catch (Throwable e)
                                {
                                }
                            }
                        }, 5000);
                    }
                } catch (Throwable e)
                {
                }
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both pending runnables so neither opens MainActivity after the splash is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        current = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming every key, Back included, keeps the user on the splash until a timer moves on.
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startProgress();
    }
}
