package com.galdenor.core.proto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.myandroid.views.ImageTouchListener;

/**
 * This viewer shows the image file named by the "lookPath" extra and passes touches on it to
 * ImageTouchListener.
 */
public class LookActivity extends AppCompatActivity {

    public Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        return BitmapFactory.decodeFile(path,new BitmapFactory.Options());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        String lookPath=getIntent().getStringExtra("lookPath");
        ImageView bgImageView=(ImageView)findViewById(R.id.bgview);
        bgImageView.setImageBitmap(decodeBitmap(lookPath,bgImageView.getWidth(),bgImageView.getHeight()));
        bgImageView.setOnTouchListener(new ImageTouchListener());
    }
}
