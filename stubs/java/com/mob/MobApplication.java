// Stand-in for the MobSDK's MobApplication (not served by the registry): the application base
// class that starts the Mob services (MobLink); on this host there are none to start.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
