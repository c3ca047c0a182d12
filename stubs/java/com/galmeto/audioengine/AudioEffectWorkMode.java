// Stand-in for the KK live SDK audio effect modes (SDK not available).
package com.galmeto.audioengine;

public enum AudioEffectWorkMode {
    KaraokeNormalMode
}
