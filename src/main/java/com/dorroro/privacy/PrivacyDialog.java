/*
 * Builds the consent dialog's layout in code: scrollable privacy text that takes the spare height,
 * above a right-aligned row with a disagree and an agree button. Each button dismisses the dialog
 * and then passes it to the OnActionListener, if one was set through setOnActionListener before
 * the tap. With no listener set, a tap only closes the dialog.
 */
package com.dorroro.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aloha.base.util.DisplayUtils;
import com.hg.dressup.babycare.R;

/**
 * The consent dialog: the privacy text with a disagree and an agree button. It cannot be cancelled
 * with back or an outside tap, so one of the two buttons must answer it.
 */
public class PrivacyDialog extends Dialog {

    /**
     * Both callbacks get the dialog after it has already been dismissed, so a handler does not
     * need to close it.
     */
    public interface OnActionListener {
        void onAgree(Dialog dialog);

        void onDisagree(Dialog dialog);
    }

    private OnActionListener listener;

    public PrivacyDialog(Activity activity) {
        super(activity);
        setCancelable(false);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_title);
        // 16 dp converted to pixels, used as padding on all four sides of the root layout.
        int pad = DisplayUtils.dpToPx(getContext(), 16f);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView text = new TextView(getContext());
        text.setText(R.string.privacy_text);
        text.setTextColor(Color.DKGRAY);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(text);
        // A height of 0 with weight 1 gives the scroll view only the height left over after the
        // button row. Long text then scrolls instead of pushing the buttons off the dialog.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button disagree = new Button(getContext());
        // The fixed resource ids let the buttons be found by id in the view tree.
        disagree.setId(R.id.privacy_disagree);
        disagree.setText(R.string.privacy_disagree);
        // The dialog is dismissed before the listener runs, so it is already gone when the handler
        // reacts.
        disagree.setOnClickListener(v -> {
            dismiss();
            // Without a listener, the tap just closes the dialog and nothing else happens.
            if (listener != null) {
                listener.onDisagree(this);
            }
        });
        Button agree = new Button(getContext());
        agree.setId(R.id.privacy_agree);
        agree.setText(R.string.privacy_agree);
        agree.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgree(this);
            }
        });
        // Disagree is added first, so it sits to the left of agree, and the row's END gravity
        // pushes both buttons to the trailing edge.
        buttons.addView(disagree);
        buttons.addView(agree);
        root.addView(buttons);
        setContentView(root);
    }
}
