// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler (not served by the registry): the
// receiver of engine events. No engine runs on this host (see RtcEngine), so none arrive.
package io.agora.rtc;

/**
 * This handler has no callback methods, and its two stats classes have no fields, unlike the SDK's
 * handler.
 */
public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
    }

    public static class AudioVolumeInfo {
    }
}
