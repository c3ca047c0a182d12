package com.fenrerix.spicycommunity.projcode.splash.model;

import java.io.Serializable;

/**
 * 从外部链接(场景还原)打开时带入的场景，交给首页处理
 */
public class SceneModel implements Serializable {
}
