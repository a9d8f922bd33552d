/*
 * An image view fixed at 64 dp square that loads a file's image through Glide, cropped to fill the
 * square.
 */
package com.velrania.video.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.recovery.restore.deleted.videos.R;

import java.io.File;

/**
 * Square thumbnail of one video file, for the rows of the group list.
 */
public class FileThumbnailView extends AppCompatImageView {

    public FileThumbnailView(Context context) {
        super(context);
        // 64 dp converted to pixels and truncated: at density 2.0 this is 128 px, and at 1.5 it is
        // 96 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setFile(File file) {
        // Glide loads by path, and the images drawable stands in while loading and after a failed
        // load.
        Glide.with(getContext())
                .load(file.getPath())
                .apply(new RequestOptions().placeholder(R.drawable.images).error(R.drawable.images))
                .into(this);
    }
}
