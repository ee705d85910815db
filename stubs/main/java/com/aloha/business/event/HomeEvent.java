// Stand-in for the business SDK's event that the home key was pressed.
package com.aloha.business.event;

import com.aloha.base.BaseEvent;

public class HomeEvent extends BaseEvent {
}
