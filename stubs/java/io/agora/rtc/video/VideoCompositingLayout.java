// Stand-in for the Agora RTC SDK's VideoCompositingLayout (not served by the registry): the
// layout of a mixed live stream, handed through to the engine.
package io.agora.rtc.video;

/**
 * This class is empty, whereas the SDK's class carries the canvas size, background colour and
 * regions of the mixed stream.
 */
public class VideoCompositingLayout {
}
