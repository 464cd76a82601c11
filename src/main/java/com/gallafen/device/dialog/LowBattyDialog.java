/*
 * An activity opened through the router path /device/LowBattyDialog that shows the
 * dialog_low_batty layout on a black window background and closes itself when the confirm view is
 * tapped.
 */
package com.gallafen.device.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.device.R;

@Route(path = "/device/LowBattyDialog")
public class LowBattyDialog extends Activity {
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_low_batty);
        findViewById(R.id.confirm).setOnClickListener(v -> onConfirmClick(v));
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black));
    }

    private void onConfirmClick(View v) {
        finish();
    }
}
