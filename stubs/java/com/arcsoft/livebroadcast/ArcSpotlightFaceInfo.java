// Stand-in for the ArcSoft Spotlight SDK's ArcSpotlightFaceInfo (not served by the registry): the
// faces found in a frame. The stand-in finds none, so it stays empty.
package com.arcsoft.livebroadcast;

public class ArcSpotlightFaceInfo {
}
