/*
 * Shows a chooser with cancel and download actions. The download action closes the dialog first
 * and then notifies the listener set through setDownloadListener, if one is set.
 */
package com.lanvezo.duanshipin.video.view.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.recorder.view.dialog.BaseChooser;

public class ShareDialog extends BaseChooser {
    private DownloadListener shareListener;

    @Nullable

    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.alivc_little_share_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the dialog already
                // closing; with no listener set, the tap only closes the dialog.
                dismiss();
                if (shareListener != null) {
                    shareListener.onDownload();
                }
            }
        });
        return view;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.shareListener = listener;
    }

    public interface DownloadListener {
        void onDownload();
    }
}
