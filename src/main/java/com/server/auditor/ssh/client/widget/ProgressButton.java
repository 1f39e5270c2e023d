package com.server.auditor.ssh.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that also shows a progress state.
 */
public class ProgressButton extends Button {

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The state that the screens set on the button.
     */
    public enum ButtonState {
    }
}
