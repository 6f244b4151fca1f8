/*
 * Full-screen viewer for the image file named by the "lookPath" extra. onCreate decodes it scaled
 * down toward the screen size with decodeBitmap, shows it and attaches an ImageTouchListener for
 * touch handling.
 */
package com.galdenor.core.proto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.myandroid.views.ImageTouchListener;

public class LookActivity extends AppCompatActivity {

    /**
     * Two passes: the first reads only the dimensions, and the loop doubles inSampleSize while
     * halving once more still leaves both sides at or above the limits. For example, 4320×7680
     * with limits 1080×1920 stops at 4 and decodes to 1080×1920, and an image already smaller than
     * either limit stays at 1.
     */
    public Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        options.inSampleSize=1;
        BitmapFactory.decodeFile(path,options);
        while(options.outWidth/(options.inSampleSize*2)>=maxWidth&&options.outHeight/(options.inSampleSize*2)>=maxHeight)options.inSampleSize*=2;
        options.inJustDecodeBounds=false;
        return BitmapFactory.decodeFile(path,options);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        String lookPath=getIntent().getStringExtra("lookPath");
        ImageView bgImageView=findViewById(R.id.bgview);
        bgImageView.setImageBitmap(decodeBitmap(lookPath,getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels));
        bgImageView.setOnTouchListener(new ImageTouchListener());
    }
}
