// Stand-in for the KK live SDK chat close listener (the SDK's IM service is not rebuilt).
package com.galmeto.bangim.app.common.view;

public interface ChatCloseListener {
    void onClose();
}
