/*
 * Feeds a grid with one ImageView per asset path and decodes that asset into a bitmap each time a
 * cell is bound. The path list is held as passed in, so count, item and id all index straight into
 * it, and the id of an item is its position.
 */
package com.galdenor.core.proto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * This adapter shows one image view per sticker, each with the picture of its asset path.
 */
public class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> paths;

    public StickerGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is an ImageView, and its old picture is always
        // replaced below.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // try-with-resources closes the asset stream after decoding, also when decoding fails;
        // data that BitmapFactory cannot decode gives a null bitmap, which also leaves the cell
        // empty.
        try (InputStream in = context.getAssets().open(paths.get(position))) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // An asset that can't be read leaves the cell empty.
            view.setImageDrawable(null);
        }
        return view;
    }
}
