// Stand-in for the KK live SDK share data (SDK not available).
package com.galmeto.kkcommon.struct;

import android.view.View;

public class ShareInfo {
    public static String shareUrl;
    public View parentView;
    public String smallImageUrl;
    public String largeImageUrl;
    public long roomId;
    public String roomName;
    public String roomTheme;
}
