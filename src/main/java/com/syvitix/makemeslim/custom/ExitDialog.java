/*
 * A dialog without a title, built from dialog_exit, with a fixed title, a fixed message and three
 * text buttons. Yes and No share onClick, which always dismisses the dialog and finishes the
 * owning activity only when Yes is tapped. Rate is handed to a RateClickListener built with the
 * activity and this dialog.
 */
package com.syvitix.makemeslim.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.activity.RateClickListener;

/**
 * Asks before leaving the app: Yes finishes the activity, No closes the dialog, Rate opens the
 * store page.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private TextView yes, no;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        ((TextView) findViewById(R.id.dlg_title)).setText("Exit");
        ((TextView) findViewById(R.id.dlg_message)).setText("Are you sure you want to exit?");
        yes = (TextView) findViewById(R.id.tv_yes);
        no = (TextView) findViewById(R.id.tv_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        findViewById(R.id.tv_rate).setOnClickListener(new RateClickListener(activity, this));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Yes is recognised by comparing the clicked view with the stored reference, so any other
        // view routed here only dismisses the dialog.
        if (v == yes) {
            activity.finish();
        }
    }
}
