// Stand-in for the KK live SDK reply parser of an actor application (SDK not available).
package com.galmeto.meshow.push.apply.request.parser;

import com.galmeto.kkcommon.net.parser.base.ResultParser;

import org.json.JSONObject;

public class ApplyResultParser extends ResultParser {
    public ApplyResultParser(JSONObject json) {
        super(json);
    }
}
