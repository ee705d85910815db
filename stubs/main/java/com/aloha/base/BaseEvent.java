// Stand-in for the base SDK's event type: the common parent of the events posted on EventBus.
package com.aloha.base;

public class BaseEvent {
}
