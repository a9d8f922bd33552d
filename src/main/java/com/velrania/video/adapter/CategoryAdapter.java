/*
 * Lists the scanned file groups as category cards, each showing its file count and up to four
 * thumbnails. The list comes from the FileScanner singleton at construction. On bind, each card's
 * thumbnails are added as new views, and they are removed again on recycle. Tapping anywhere on a
 * card opens the recovery result screen for that group.
 */
package com.velrania.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrania.video.model.FileGroup;
import com.velrania.video.util.FileScanner;
import com.velrania.video.util.Navigator;
import com.velrania.video.view.FileThumbnailView;
import com.video.recovery.restore.deleted.videos.R;

import java.io.File;
import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list FileScanner returned at construction. The adapter does not fetch it again, so later
     * counts and binds read this same object.
     */
    private ArrayList<FileGroup> items;
    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.items = FileScanner.getInstance().getFileGroups();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false));
    }

    /**
     * pos is captured at bind time, and the click looks up the group in items at that index.
     */
    private void setItemClickListener(View view, final int pos) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openRecoveryResult(context, items.get(pos));
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FileGroup item = items.get(position);
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // A group of 12 files shows "12" with "videos" on the line below.
        categoryViewHolder.videoCountText.setText(item.getFiles().size() + "\nvideos");
        // Show at most four thumbnails per category
        int count = 0;
        for (File file : item.getFiles()) {
            // count goes 0, 1, 2, 3, so four views are added and the fifth file reaches the break.
            if (count <= 3) {
                FileThumbnailView fileThumbnailView = new FileThumbnailView(context);
                fileThumbnailView.setFile(file);
                categoryViewHolder.imageContainer.addView(fileThumbnailView);
                count++;
            } else {
                break;
            }
        }
        // Every one of these views gets the same listener, so a tap on any part of the card opens
        // the same group.
        setItemClickListener(categoryViewHolder.imageContainer, position);
        setItemClickListener(categoryViewHolder.videoCountText, position);
        setItemClickListener(categoryViewHolder.contentLayout, position);
        setItemClickListener(categoryViewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        // Without this, a reused holder would keep the earlier group's thumbnails, and the next
        // bind would append up to four more after them.
        viewHolder.imageContainer.removeAllViews();
        super.onViewRecycled(holder);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout imageContainer, contentLayout;
        TextView videoCountText;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.lv_content);
            imageContainer = itemView.findViewById(R.id.lv_image_content);
            videoCountText = itemView.findViewById(R.id.tv_photo_count);
        }
    }
}
