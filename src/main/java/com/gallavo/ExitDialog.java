/*
 * Exit-confirmation dialog that shows the exit native ad above two buttons. One button closes the
 * dialog, destroys the ads and ends the process; the other closes it and preloads a fresh ad for
 * next time. The constructor registers the dialog as AdAreaNativeManager's view listener, and
 * onCreate() requests an ad, which arrives later through adViewShow().
 */
package com.gallavo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.interfaze.IViewListener;
import com.cand.paradise.mania.pet.R;

public class ExitDialog extends Dialog implements View.OnClickListener, IViewListener {


    private RelativeLayout mNativeLayout;


    public ExitDialog(@NonNull Context context) {
        super(context, R.style.game_dialog);
        AdAreaNativeManager.getInstance().setiViewListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_exit_native_dialog);
        mNativeLayout = findViewById(R.id.ad_noBtn);
        TextView mPositiveButton = findViewById(com.facebook.R.id.add);
        TextView mNegativeButton = findViewById(R.id.ad_title_bf);
        AdAreaNativeManager.getInstance().loadAds();
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);

    }

    /**
     * Left empty so the back key keeps the dialog open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.facebook.R.id.add:
                super.onBackPressed();
                AdAreaNativeManager.getInstance().onDestroy();
                System.exit(0);
                break;
            case R.id.ad_title_bf:
                super.onBackPressed();
                AdAreaNativeManager.getInstance().hideView();
                AdAreaNativeManager.getInstance().preLoadAd();
                break;
            default:
                break;
        }
        // Reached only after the second button or an unknown ID, since System.exit does not
        // return; clears the ad view once the dialog has closed.
        mNativeLayout.removeAllViews();
    }


    @Override
    public void adViewShow(View view) {
        // A view still attached to an earlier parent has to be detached first, because Android
        // throws when adding a view that already has a parent.
        if (view.getParent() == null) {
            mNativeLayout.addView(view);
        } else {
            mNativeLayout.removeAllViews();
            ((ViewGroup) view.getParent()).removeView(view);
            mNativeLayout.addView(view);
        }
    }
}
