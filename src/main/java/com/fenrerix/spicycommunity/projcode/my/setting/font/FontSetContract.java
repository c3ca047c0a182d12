/*
 * Links a presenter that saves a font and loads the stored one with a view that receives that
 * position.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.font;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface FontSetContract {
    interface Presenter{
        void saveFont(String fontName,int postion);
        void getDefaultFont();
    }

    interface View extends IBaseView{
        void setDefaultFontPostion(int postion);
    }
}
