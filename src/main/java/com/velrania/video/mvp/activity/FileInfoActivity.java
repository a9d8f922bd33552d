/*
 * Shows details of the single file passed in the "info" extra, namely its extension, formatted
 * size, last-modified time and a thumbnail, with actions to open, share or restore it.
 * readIntentExtras stores the file and onViewReady binds the details from it. Restore goes through
 * a confirmation dialog and then hands a one-element list to FileHelper.restoreFiles.
 */
package com.velrania.video.mvp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.FileHelper;
import com.velrania.video.util.LogUtils;
import com.video.recovery.restore.deleted.videos.R;
import com.videorecovery.restoredeletedvideo.databinding.FileInfoBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileInfoActivity extends BaseActivity<FileInfoBinding> {

    private File file;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_info;
    }

    @Override
    protected void readIntentExtras() {
        // The extra has to be a serialized File, or the cast fails; every other method reads this
        // field.
        file = (File) getIntent().getSerializableExtra("info");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.restore_photo);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void onSetupDone() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        bindFileDetails();
    }

    public void onOpenFileClick(View view) {
        FileHelper.openFile(this, file);
    }

    public void onRestoreFileClick(View view) {
        // The file is restored only when the positive button is pressed; the negative button has
        // no listener and just dismisses the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.restore_content));
        builder.setPositiveButton(R.string.restore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                restoreFile();
            }
        });
        builder.setNegativeButton(R.string.cancel,null);
        builder.show();
    }

    public void onShareClick(View view) {
        FileHelper.shareFile(this, file);
    }

    private void restoreFile() {
        // restoreFiles takes a list, so the single file is wrapped in one.
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        FileHelper.restoreFiles(this, files);
    }

    private void loadThumbnail() {
        try {
            // Glide loads the file by path and shows the images drawable while loading and on
            // error; an exception thrown here is logged instead of ending the screen.
            Glide.with(this).load(file.getPath()).apply(new RequestOptions().placeholder(R.drawable.images).error(R.drawable.images)).into(binding.ivPreview);
        } catch (Exception e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    private void loadPreview() {
        loadThumbnail();
    }

    private void bindFileDetails() {
        // The format is the text after the last dot, so "clip.mp4" gives "mp4"; with no dot,
        // lastIndexOf returns -1 and the whole name is shown.
        binding.tvFormat.setText(file.getName().substring(file.getName().lastIndexOf(".") + 1));
        binding.tvSize.setText(FileHelper.formatFileSize(file.length()));
        // SimpleDateFormat built this way uses the default locale and time zone.
        binding.tvDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified())));
        loadPreview();
    }
}
