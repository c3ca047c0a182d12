// Stand-in for MobLink's SceneRestorable (not served by the registry): an activity that a link's
// scene can open.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
