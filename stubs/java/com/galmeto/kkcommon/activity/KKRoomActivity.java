// Stand-in for the KK live SDK's room screen (the SDK's player and push renderer are not rebuilt):
// a plain screen that names the room it was opened for.
package com.galmeto.kkcommon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class KKRoomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        boolean live = getIntent().getBooleanExtra("live", false);
        text.setText(live ? "直播间（开播）" : "直播间 " + getIntent().getLongExtra("roomId", 0));
        setContentView(text);
    }
}
