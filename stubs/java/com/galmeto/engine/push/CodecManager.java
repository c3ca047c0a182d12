// Stand-in for the KK live SDK codec lookup (SDK not available): the device's encoders for a MIME type.
package com.galmeto.engine.push;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public class CodecManager {
    public static final String AAC_MIME_TYPE = "audio/mp4a-latm";

    public static class Codec {
        final String name;

        Codec(String name) {
            this.name = name;
        }
    }

    public static Codec[] findEncodersForMimeType(String mimeType) {
        List<Codec> codecs = new ArrayList<Codec>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    codecs.add(new Codec(info.getName()));
                }
            }
        }
        return codecs.toArray(new Codec[0]);
    }
}
