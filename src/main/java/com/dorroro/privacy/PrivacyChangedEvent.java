package com.dorroro.privacy;

/**
 * Asks MainActivity to show (true) or hide (false) the privacy link and the service label.
 */
public class PrivacyChangedEvent {
    public final boolean visible;

    public PrivacyChangedEvent(boolean visible) {
        this.visible = visible;
    }
}
