package io.didomi.sdk.events;

/**
 * Plain stand-in for the Didomi consent SDK: receives the notice and consent events.
 */
public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {}

    public void hideNotice(HideNoticeEvent event) {}

    public void showNotice(ShowNoticeEvent event) {}
}
