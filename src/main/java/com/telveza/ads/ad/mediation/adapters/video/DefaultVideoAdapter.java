/*
 * Plays the ad's own video. load sends the request report, keeps the first key as the address, and
 * succeeds only when that key exists. show wraps createView's view in a full-screen Dialog and
 * turns its showing, each touch-down and its dismissal into ready, click and dismiss.
 */
package com.telveza.ads.ad.mediation.adapters.video;

import android.app.Dialog;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.telveza.ads.ad.mediation.AbstractMediationAdapter;

/**
 * The ad's own video, its first key the video's address, played full-screen in a Dialog that
 * closes when the video completes.
 */
public class DefaultVideoAdapter extends AbstractMediationAdapter {

    private String address;

    @Override
    public void load() {
        sendReport();
        // getKey(0) is null when the ad has no keys, which makes load fail and show report
        // readyFailed.
        address = getAd().getKey(0);
        if (address != null) {
            notifyAdReceived();
        } else {
            notifyAdReceiveFailed();
        }
    }

    @Override
    public void show() {
        if (address == null) {
            notifyAdReadyFailed("No video loaded");
            return;
        }
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = createView(address, dialog);
        view.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch unconsumed, so the view still gets it after the
            // click is reported.
            if (event.getAction() == MotionEvent.ACTION_DOWN) notifyClick();
            return false;
        });
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> notifyAdReady());
        dialog.setOnDismissListener(d -> notifyDismiss());
        dialog.show();
    }

    protected View createView(String address, Dialog dialog) {
        VideoView videoView = new VideoView(getActivity());
        videoView.setVideoURI(Uri.parse(address));
        // Completion dismisses the dialog, which fires the dismiss listener that show set.
        videoView.setOnCompletionListener(player -> dialog.dismiss());
        videoView.start();
        return videoView;
    }

    @Override
    public void destroy() {
        address = null;
    }
}
