// Stand-in for the Agora RTC SDK's RtcEngineEx (not served by the registry); see RtcEngine.
package io.agora.rtc;

public abstract class RtcEngineEx extends RtcEngine {
}
