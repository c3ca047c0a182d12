// Stand-in for the cocos2d-x gift animation handle (the cocos2d-x renderer is not rebuilt).
package org.cocos2dx.lib;

public interface GiftPlayHandler {
    void cancelGiftAnimation();
}
