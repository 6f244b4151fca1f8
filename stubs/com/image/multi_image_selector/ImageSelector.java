/*
 * Replacement for the multi image selector, which no registry serves: it starts the device's image
 * picker for result.
 */
package com.image.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    private boolean option;

    public static ImageSelector create() {
        return new ImageSelector();
    }

    public ImageSelector setOption(boolean option) {
        this.option = option;
        return this;
    }

    public ImageSelector build() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*").putExtra("option", option);
        activity.startActivityForResult(intent, requestCode);
    }
}
