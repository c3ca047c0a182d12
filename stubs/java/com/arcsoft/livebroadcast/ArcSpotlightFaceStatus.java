// Stand-in for the ArcSoft Spotlight SDK's ArcSpotlightFaceStatus (not served by the registry):
// the tracking state of the faces in a frame; empty, as no face is found.
package com.arcsoft.livebroadcast;

public class ArcSpotlightFaceStatus {
}
