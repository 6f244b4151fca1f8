/*
 * Replacement for the image-edit library's editor screen, which no registry serves: only the
 * members that the app uses.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.os.Bundle;

public class EditImageActivity extends Activity {
    public static EditImageActivity current = null;
    public static int stickerIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        current = null;
    }
}
