// Stand-in for the KK live SDK follow-list screen (SDK not available): lists the names the server
// returns for the user's follows.
package com.galmeto.meshow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galmeto.kkcommon.net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FansOrFollows extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        setContentView(list);
        new HttpTask("/kkopen/follows") {
            @Override
            protected void onResult(JSONObject json) {
                List<String> names = new ArrayList<String>();
                JSONArray array = json.optJSONArray("list");
                for (int i = 0; array != null && i < array.length(); i++) {
                    names.add(array.optJSONObject(i).optString("nickName"));
                }
                list.setAdapter(new ArrayAdapter<String>(FansOrFollows.this, android.R.layout.simple_list_item_1, names));
            }
        }.param("userId", getIntent().getLongExtra("userid", 0))
                .param("functionTag", getIntent().getIntExtra("functionTag", 0)).execute();
    }
}
