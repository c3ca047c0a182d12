// Stand-in for MobLink's Scene (not served by the registry): the page and parameters a shared link
// opens. MobLink's service is not on this host; a test hands a scene to onReturnSceneData.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params;
}
