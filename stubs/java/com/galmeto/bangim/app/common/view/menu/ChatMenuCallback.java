// Stand-in for the KK live SDK chat menu callback (the SDK's IM service is not rebuilt).
package com.galmeto.bangim.app.common.view.menu;

public interface ChatMenuCallback {
    void onToggleChanged(boolean on);

    void onDismiss();

    void onOptionClicked();
}
