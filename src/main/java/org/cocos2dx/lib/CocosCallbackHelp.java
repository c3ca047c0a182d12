/*
 * Wraps a Runnable so it is posted to a Handler at most once: the constructor registers the object
 * in a caller-owned map under its id, and callback removes that entry, posts the runnable and
 * clears both references so later calls do nothing.
 */
package org.cocos2dx.lib;

import android.os.Handler;

import com.galmeto.kkcommon.util.o;

import java.util.HashMap;

public class CocosCallbackHelp {
    private Handler _hander;
    private Runnable _runnable;
    HashMap<Integer, CocosCallbackHelp> mmap;
    private int ID;

    public CocosCallbackHelp(Handler handler, Runnable runnable, HashMap<Integer, CocosCallbackHelp> map, int id) {
        _hander = handler;
        _runnable = runnable;
        mmap = map;
        ID = id;
        mmap.put(id, this);
    }

    public void callback() {
        o.b("CocosCallbackHelp", "call back");
        if (_hander != null) {
            o.b("CocosCallbackHelp", "post");
            mmap.remove(ID);
            _hander.post(_runnable);
            _hander = null;
            _runnable = null;
        }
    }
}
