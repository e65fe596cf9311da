/*
 * Builds a titleless dialog from a fixed layout and lets callers fill in its message and two
 * buttons after construction. Button clicks go straight to the given listeners, so a listener that
 * should close the dialog must call dismiss itself.
 */
package alert.dialog.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.syvitix.makemeslim.R;

/**
 * A dialog with a message and two buttons
 */
public class ConfirmDialog extends Dialog {
    private final TextView message;
    private final Button positive, negative;

    /**
     * Views are looked up once here, and the setters below only change text and listeners, so
     * callers can use them in any order, before or after show.
     */
    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        message = (TextView) findViewById(R.id.tv_confirm_message);
        positive = (Button) findViewById(R.id.btn_positive);
        negative = (Button) findViewById(R.id.btn_negative);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
    }
}
