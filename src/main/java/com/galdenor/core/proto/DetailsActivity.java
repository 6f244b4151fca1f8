/*
 * Shows one sticker pack and lets the user apply or unlock it, while filling an ad slot at the
 * bottom of the screen. onCreate reads the intent extras, loads the preview image and fills a grid
 * from the asset folder stickers/<ind>. Tapping the button or any grid cell runs applySticker.
 * onResume calls loadAd, which hands adCallback to AdManager; a what == 1 message clears
 * adContainer and passes the delivered object to showAd. The static current field holds the live
 * instance from onCreate until onDestroy, and showAd and applySticker use it as their context.
 */
package com.galdenor.core.proto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.image.multi_image_selector.ImageSelector;
import com.unapp.Shell.Core.AdManager;
import com.unapp.Shell.Core.AdViews;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.utils.StirckerShopUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends AppCompatActivity {
    /**
     * Set before super.onCreate and cleared in onDestroy, so other screens can reach this screen
     * only while it exists.
     */
    public static DetailsActivity current = null;
    private GridView stickerGrid;
    public RelativeLayout adContainer = null;
    /**
     * Set true in onResume and false in onPause.
     */
    public boolean resumed = false;
    private Button useButton = null;
    private ImageView backButton;
    /**
     * Zero-based pack number used for lock checks, one less than the "ind" extra.
     */
    private int index = 0;
    /**
     * From the "opt" extra; only 0 makes applySticker open the image selector.
     */
    private int option = 0;
    // Handles ad load results (what == 1) and reload requests (what == 2 or 3)
    private Handler.Callback adCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1: {
                        clearAdContainer();
                        int type = msg.arg1;
                        int showType = msg.arg2;
                        // arg1 picks the ad kind and arg2 the display mode; for example arg1 2
                        // with arg2 1 goes to the bindAd layout, while arg1 2 with any other arg2
                        // adds the object as a banner AdView.
                        if ((type == 3 || type == 2) && showType == 1) {
                            showAd(3, msg.obj);
                        } else if (type == 1) {
                            showAd(1, msg.obj);
                        } else if (type == 2) {
                            showAd(2, msg.obj);
                        }
                        break;
                    }
                    case 2: {
                        loadAd();
                        break;
                    }
                    case 3: {
                        loadAd();
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returning false lets the owning Handler's own handleMessage run as well.
            return false;
        }
    };

    /**
     * Wraps each ad in a fresh RelativeLayout inside adContainer; the cast in each branch must
     * match what the ad manager delivered for that type, or the ClassCastException ends up in the
     * callback's catch.
     */
    private void showAd(int type, Object obj) {
        RelativeLayout myContainer = null;
        if (type == 1) {
            adContainer.setVisibility(View.VISIBLE);
            myContainer = new RelativeLayout(DetailsActivity.current);
            // Native ads get a fixed 220 dp height, converted to pixels, instead of wrap_content.
            ViewGroup.LayoutParams myParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dpToPx(220));
            myContainer.setBackgroundColor(Color.parseColor("#e3e8f6"));
            myContainer.setLayoutParams(myParams);
            AdViews.bindNativeAd((NativeAd) obj, 2, myContainer, DetailsActivity.current);
        } else if (type == 2) {
            adContainer.setVisibility(View.VISIBLE);
            myContainer = new RelativeLayout(DetailsActivity.current);
            myContainer.setBackgroundColor(Color.parseColor("#e3e8f6"));
            ViewGroup.LayoutParams myParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            myContainer.setLayoutParams(myParams);
            myContainer.addView((AdView) obj);
        } else if (type == 3) {
            adContainer.setVisibility(View.VISIBLE);
            myContainer = new RelativeLayout(DetailsActivity.current);
            ViewGroup.LayoutParams myParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            myContainer.setLayoutParams(myParams);
            AdViews.bindAd(obj, 1, myContainer, DetailsActivity.current);
        } else return;
        // Only types 1 to 3 reach this line; any other type returns with the container cleared and
        // hidden.
        adContainer.addView(myContainer);
    }

    private void loadAd() {
        AdManager.loadAd(7, 2, new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), adCallback);
    }

    /**
     * Errors are ignored so a failed clear cannot stop the new ad from being shown.
     */
    private void clearAdContainer() {
        try {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        } catch (Throwable e) {
        }
    }

    public void applySticker() {
        try {
            // The unlock state comes from StirckerShopUtil, keyed by the zero-based index.
            if (StirckerShopUtil.getInstance().isUnlocked(index) == true) {
                if (option == 0) {
                    MainActivity.isActive = false;
                    // Started from MainActivity.current with request code 987, so the selection
                    // result goes to MainActivity and not to this screen.
                    ImageSelector.create().setOption(true).build().start(MainActivity.current, 987);
                    // Both closes share one try, so if the first throws, the second is skipped.
                    try {
                        StoreActivity.current.finish();
                        EditImageActivity.current.finish();
                    } catch (Throwable e) {
                    }
                }
                // Runs whenever the pack is unlocked, whatever option is, so a nonzero option just
                // closes this screen.
                finish();
            } else {
                // Sticker is locked: trigger the shell event, then unlock it
                Intent myIntent = new Intent("cy5hcHBpbi5zZA==");
                myIntent.putExtra("id", "15");
                AdManager.sendEvent(current, myIntent);
                // The pack is marked unlocked right after the event is sent, so the next tap takes
                // the unlocked branch.
                StirckerShopUtil.getInstance().unlock(index);
                useButton.setText(getString(R.string.store_use));
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so showAd and applySticker can use it as soon as any
        // callback arrives.
        current = this;
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_details);
            backButton = findViewById(R.id.btn_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            try {
                adContainer = findViewById(R.id.adMainViewrt);
                useButton = findViewById(R.id.detailsbtn);
                useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        applySticker();
                    }
                });
                // Defaults to 1, giving index 0 and the asset folder stickers/1.
                int indx = getIntent().getIntExtra("ind", 1);
                option = getIntent().getIntExtra("opt", 0);
                index = indx - 1;
                String stickerpath = getIntent().getStringExtra("path");
                // The editor receives the one-based number, not index; for example ind 3 gives
                // stickerIndex 3 and index 2.
                EditImageActivity.stickerIndex = indx;
                final ImageView im1 = findViewById(R.id.detailst);
                final ImageView im2 = findViewById(R.id.detailsd);
                // If the path is missing or cannot load, the error drawable is shown.
                Glide.with(this).load(stickerpath).asBitmap().error(R.drawable.mis_default_error).into(im1);
                try {
                    // Each file name in the folder becomes a full asset path, for example "a.png"
                    // under pack 3 becomes "stickers/3/a.png".
                    String[] data = getAssets().list("stickers/" + indx);
                    List<String> mList = new ArrayList<String>();
                    for (String f : data) {
                        mList.add("stickers/" + indx + "/" + f);
                    }
                    final StickerGridAdapter sAdapt = new StickerGridAdapter(this, mList);
                    stickerGrid = findViewById(R.id.detailstGrid);
                    stickerGrid.setAdapter(sAdapt);
                    stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            applySticker();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Throwable eee) {
                eee.printStackTrace();
                adContainer = findViewById(R.id.detailadMainView);
                adContainer.setVisibility(View.GONE);
                return;
            }
            try {
                if (StirckerShopUtil.getInstance().isUnlocked(index) == true) useButton.setText(getString(R.string.store_use));
                else useButton.setText(getString(R.string.relock));
            } catch (Throwable eee) {
            }
            // Replaces the container found earlier; ads are added to this view, which stays hidden
            // until showAd makes it visible.
            adContainer = findViewById(R.id.detailadMainView);
            adContainer.setVisibility(View.GONE);
        } catch (Throwable etop) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        current = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, cancels and closes.
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A new ad is requested on every return to the foreground.
        loadAd();
    }
}
