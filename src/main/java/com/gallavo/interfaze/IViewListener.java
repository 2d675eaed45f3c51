package com.gallavo.interfaze;

import android.view.View;

/**
 * Receives the exit ad's view when it is ready to show.
 */
public interface IViewListener {

    void adViewShow(View view);
}
