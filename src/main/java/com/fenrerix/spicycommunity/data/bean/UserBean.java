/*
 * Holds a user's profile and session data as one flat object, mapped to JSON through Gson field
 * names. Several fields are renamed with @SerializedName, so the Java name and the JSON key
 * differ, and renaming such a Java field leaves its JSON key unchanged. Counts such as favcount
 * and threadcount are kept as strings, while credit, fans and follow are numeric, so callers parse
 * the string ones themselves. toString prints a fixed subset of the fields.
 */
package com.fenrerix.spicycommunity.data.bean;

import com.google.gson.annotations.SerializedName;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * Besides the mappings marked on the fields below, the JSON key money fills balance.
 */
public class UserBean extends Bean {
    /**
     * The JSON key username is read into and written from the Java field userName.
     */
    @SerializedName("username")
    private String userName;
    /**
     * The value under the JSON key token lands in oauth_token, while oauth_token_secret below
     * carries no annotation.
     */
    @SerializedName("token")
    private String oauth_token;
    private String oauth_token_secret;
    /**
     * Kept as an int, so it holds values only up to 2147483647.
     */
    private int lastlogintime;
    private int credit;
    private String uid;
    /**
     * Gson reads this from either avatar or icon. If both keys appear, the one processed last
     * wins, and serialization writes the key avatar.
     */
    @SerializedName(value = "avatar",alternate = "icon")
    private String avatar;
    /**
     * Filled from the JSON key favorcount and kept as a string, so a count like "12" must be
     * parsed before any arithmetic.
     */
    @SerializedName("favorcount")
    private String favcount;
    private String albums;
    private String shortcut;
    /**
     * Filled from the JSON key postnum, while the getter keeps the name threadcount.
     */
    @SerializedName("postnum")
    private String threadcount;
    /**
     * Filled from the JSON key honor, not desc, so a payload that only has a desc key leaves this
     * field null.
     */
    @SerializedName("honor")
    private String desc;
    /**
     * Residence is split into province, city and district strings, each set independently.
     */
    private String resideprovince;
    private String residecity;
    private String residedist;
    private String gender;
    //余额
    @SerializedName("money")
    private String balance;
    /**
     * Birthday, registration date and rvrc stay raw strings, and no parsing or format check
     * happens in this class.
     */
    private String birthday;
    private String rvrc;
    private String phone;
    private String email;
    private String regdate;

    private String ltitle;
    /**
     * isfollowed and replycount are ints, so a missing key leaves them at 0 rather than null.
     */
    private int isfollowed;
    private int replycount;
    /**
     * fans and follow are longs, unlike the int counters, so counts above 2147483647 still fit.
     */
    private long fans;
    private long follow;
    private String bbscookiename;
    private String deviceID;
    private String ispass;

    public String getIspass() {
        return ispass;
    }

    public void setIspass(String ispass) {
        this.ispass = ispass;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFavcount() {
        return favcount;
    }

    public void setFavcount(String favcount) {
        this.favcount = favcount;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getResidecity() {
        return residecity;
    }

    public void setResidecity(String residecity) {
        this.residecity = residecity;
    }

    public String getResidedist() {
        return residedist;
    }

    public void setResidedist(String residedist) {
        this.residedist = residedist;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public void setResideprovince(String resideprovince) {
        this.resideprovince = resideprovince;
    }

    public String getThreadcount() {
        return threadcount;
    }

    public void setThreadcount(String threadcount) {
        this.threadcount = threadcount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public String getOauth_token_secret() {
        return oauth_token_secret;
    }

    public void setOauth_token_secret(String oauth_token_secret) {
        this.oauth_token_secret = oauth_token_secret;
    }

    public int getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(int lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public long getFollow() {
        return follow;
    }

    public void setFollow(long follow) {
        this.follow = follow;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getRvrc() {
        return rvrc;
    }

    public void setRvrc(String rvrc) {
        this.rvrc = rvrc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getLtitle() {
        return ltitle;
    }

    public void setLtitle(String ltitle) {
        this.ltitle = ltitle;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public String getBbscookiename() {
        return bbscookiename;
    }

    public void setBbscookiename(String bbscookiename) {
        this.bbscookiename = bbscookiename;
    }

    /**
     * Builds a one-line dump of 18 fields in the order written. It leaves out shortcut, birthday,
     * rvrc, phone, email, regdate, ltitle, isfollowed, replycount, fans, follow and bbscookiename,
     * so a new field appears only if it is appended here. Null strings print as null inside the
     * quotes, for example avatar='null'.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "userName='" + userName + '\'' +
                ", oauth_token='" + oauth_token + '\'' +
                ", oauth_token_secret='" + oauth_token_secret + '\'' +
                ", lastlogintime=" + lastlogintime +
                ", uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", favcount='" + favcount + '\'' +
                ", albums='" + albums + '\'' +
                ", threadcount='" + threadcount + '\'' +
                ", desc='" + desc + '\'' +
                ", resideprovince='" + resideprovince + '\'' +
                ", residecity='" + residecity + '\'' +
                ", residedist='" + residedist + '\'' +
                ", gender='" + gender + '\'' +
                ", credit=" + credit +
                ", deviceID='" + deviceID + '\'' +
                ", balance='" + balance + '\'' +
                ", ispass='" + ispass + '\'' +
                '}';
    }
}
