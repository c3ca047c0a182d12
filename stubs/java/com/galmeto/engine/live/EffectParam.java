// Stand-in for the KK live SDK effect parameters (SDK not available).
package com.galmeto.engine.live;

public class EffectParam {
}
