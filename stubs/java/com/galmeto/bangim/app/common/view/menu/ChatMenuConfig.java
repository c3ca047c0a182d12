// Stand-in for the KK live SDK chat menu settings (the SDK's IM service is not rebuilt).
package com.galmeto.bangim.app.common.view.menu;

public class ChatMenuConfig {
}
