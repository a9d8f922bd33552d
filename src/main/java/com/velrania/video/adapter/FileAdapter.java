/*
 * Shows files in a grid of square thumbnails about a third of the screen wide, loaded from their
 * paths with Glide. The cell size is computed once in the constructor and applied to each card
 * when its holder is created. Tapping a cell passes the file to FileHelper.openFile.
 */
package com.velrania.video.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrania.video.util.FileHelper;
import com.velrania.video.util.LogUtils;
import com.video.recovery.restore.deleted.videos.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<File> files;
    private Context context;
    private int itemSize;
    private int selectedPosition = -1;

    public FileAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
        // Three cells per row, less 10 pixels each. A 1080-pixel-wide display gives 1080 / 3 - 10
        // = 350.
        itemSize = getScreenWidth(context) / 3 - 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final File file = files.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        // Any exception raised while starting the load is logged, not thrown, so binding still
        // attaches the click listener. The placeholder covers the load and the error image covers
        // files that can't be decoded.
        try {
            Glide
                    .with(context)
                    .load(file.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.images).error(R.drawable.images))
                    .into(fileViewHolder.thumbnailView);
        } catch (Exception e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
        fileViewHolder.itemView
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedPosition = position;
                                FileHelper.openFile(context, file);
                            }
                        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Width of the default display in pixels. The constructor reads it once per adapter.
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // Clears the old image so a reused cell doesn't show the previous file while the new load
        // is pending.
        viewHolder.thumbnailView.setImageDrawable(null);
        super.onViewRecycled(holder);
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        CardView cardView;

        FileViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_image);
            thumbnailView = itemView.findViewById(R.id.im_image);
            // Holders are only created after construction, so itemSize is already set when each
            // card is made square with it.
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            lp.width = itemSize;
            lp.height = itemSize;
            cardView.setLayoutParams(lp);
        }
    }
}
