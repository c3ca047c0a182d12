// Stand-in for the KK live SDK live-application form (SDK not available).
package com.galmeto.kkcommon.struct;

public class ApplyInfo {
    public String realName;
    public String identityNumber;
    public String cardUrl;
    public String frontPhotoUrl;
    public String backPhotoUrl;
    public int familyId;
    public String operatorId;
}
