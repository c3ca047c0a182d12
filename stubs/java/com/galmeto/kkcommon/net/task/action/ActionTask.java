// Stand-in for the KK live SDK room action (SDK not available).
package com.galmeto.kkcommon.net.task.action;

public interface ActionTask {
    int getActionType();
}
