// Stand-in for the KK live SDK push-room page list (SDK not available): one page per screen type.
package com.galmeto.kkpush.room;

import java.util.LinkedHashMap;
import java.util.Map;

public class RoomManager {
    public interface FragmentVisitor {
        void visit(int screenType, RoomFragment fragment);
    }

    private static final RoomManager INSTANCE = new RoomManager();
    private final Map<Integer, RoomFragment> fragments = new LinkedHashMap<Integer, RoomFragment>();
    private int screenType;

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public RoomFragment getFragment(int screenType) {
        return fragments.get(screenType);
    }

    public RoomFragment getCurrentFragment() {
        return fragments.get(screenType);
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public boolean contains(int screenType) {
        return fragments.containsKey(screenType);
    }

    public int count() {
        return fragments.size();
    }

    public void add(RoomFragment fragment) {
        fragments.put(fragment.getScreenType(), fragment);
    }

    public void remove(int screenType) {
        fragments.remove(screenType);
    }

    public void clear() {
        fragments.clear();
    }

    public void forEach(FragmentVisitor visitor) {
        for (Map.Entry<Integer, RoomFragment> e : fragments.entrySet()) {
            visitor.visit(e.getKey(), e.getValue());
        }
    }
}
