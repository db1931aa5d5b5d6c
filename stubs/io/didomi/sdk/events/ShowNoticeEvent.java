package io.didomi.sdk.events;

/**
 * Plain stand-in for the Didomi consent SDK event of the same name.
 */
public class ShowNoticeEvent {
}
