package com.dorroro.privacy;

import com.aloha.base.BaseEvent;

/**
 * Posted once the user has agreed to the privacy policy.
 */
public class PrivacyAgreedEvent extends BaseEvent {
}
