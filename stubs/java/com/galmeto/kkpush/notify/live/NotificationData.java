// Stand-in for the KK live SDK notification text (SDK not available).
package com.galmeto.kkpush.notify.live;

public class NotificationData {
    public String ticker;
    public String title;
    public String content;

    public NotificationData(String ticker, String title, String content) {
        this.ticker = ticker;
        this.title = title;
        this.content = content;
    }
}
