/*
 * Lists the files of one FileGroup with thumbnail, modification time, size and extension, and lets
 * the user tick files into a selection. The checkbox listeners update the selection, and callers
 * read it through getSelectedFiles or reset it with clearSelection. Each toggle notifies the
 * OnFinishListener so the host can react. Tapping a row opens the file's info screen, which
 * requires the context to be a BaseActivity.
 */
package com.velrania.video.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.velrania.video.callback.OnFinishListener;
import com.velrania.video.model.FileGroup;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.LogUtils;
import com.velrania.video.util.Navigator;
import com.video.recovery.restore.deleted.videos.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecoveredFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Files ticked by the user, in tick order. getSelectedFiles returns this same list. Membership
     * uses File.equals, which compares paths.
     */
    private ArrayList<File> selectedFiles;
    private FileGroup category;
    private Context context;
    private int selectedPosition = -1;
    private OnFinishListener selectionListener;

    public RecoveredFilesAdapter(Context context, FileGroup category, OnFinishListener listener) {
        this.context = context;
        selectionListener = listener;
        this.category = category;
        selectedFiles = new ArrayList<>();
    }

    public void clearSelection() {
        selectedFiles.clear();
        // Rebinding every row redraws each checkbox from the now empty selection, so all appear
        // unchecked.
        notifyDataSetChanged();
    }

    public ArrayList<File> getSelectedFiles() {
        return selectedFiles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecoveredFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recovery_type_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows index straight into the group's list, so binding and getItemCount both follow its
        // current contents.
        final File file = category.getFiles().get(position);

        RecoveredFileViewHolder listHolder = (RecoveredFileViewHolder) holder;
        // Formats the last-modified time with the default locale and time zone, for example as
        // 2020-01-31 14:05:09.
        listHolder.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified())));
        listHolder.sizeText.setText(FileHelper.formatFileSize(file.length()));
        // Takes the text after the last dot, so "clip.mp4" shows "mp4". A name with no dot gives
        // lastIndexOf -1, and then the whole name is shown.
        listHolder.typeText.setText(file.getName().substring(file.getName().lastIndexOf(".") + 1));
        // The checked state is restored from the selection because holders are reused for
        // different files.
        if (selectedFiles.contains(file)) {
            listHolder.checkBox.setChecked(true);
        } else {
            listHolder.checkBox.setChecked(false);
        }
        try {
            Glide
                    .with(context)
                    .load(file.getPath())
                    .apply(new RequestOptions().placeholder(R.drawable.images).error(R.drawable.images))
                    .into(listHolder.thumbnailView);
        } catch (Exception e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

        // The listener is attached after setChecked above, so restoring the state does not add or
        // remove the file again.
        listHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                 // With no listener the box still toggles on screen, but selectedFiles is left
                 // unchanged.
                 if (selectionListener != null) {
                     if (checked) {
                         selectedFiles.add(file);
                     } else {
                         selectedFiles.remove(file);
                     }
                     selectionListener.onFinish();
                 }
             }
        });
        listHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // The cast throws ClassCastException if the adapter was built with a context that
                // is not a BaseActivity.
                Navigator.openFileInfo((BaseActivity) context, file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return category.getFiles().size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        RecoveredFileViewHolder listHolder = (RecoveredFileViewHolder) holder;
        listHolder.typeText.setText("");
        listHolder.sizeText.setText("");
        listHolder.timeText.setText("");
        listHolder.thumbnailView.setImageDrawable(null);
        // The listener is detached before unchecking so that setChecked(false) doesn't remove this
        // file from the selection.
        listHolder.checkBox.setOnCheckedChangeListener(null);
        listHolder.checkBox.setChecked(false);
        super.onViewRecycled(holder);
    }

    class RecoveredFileViewHolder extends RecyclerView.ViewHolder {

        TextView typeText, timeText, sizeText;
        AppCompatCheckBox checkBox;
        ImageView thumbnailView;

        RecoveredFileViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            sizeText = itemView.findViewById(R.id.size);
            typeText = itemView.findViewById(R.id.tv_type);
            thumbnailView = itemView.findViewById(R.id.image);
            checkBox = itemView.findViewById(R.id.checked);
        }
    }
}
