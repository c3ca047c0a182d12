/*
 * Holds one saved account: avatar URL, user name, password, security question id and answer, and
 * uid. The four-argument constructor fills only the login fields and leaves avatar and uid null.
 */
package com.fenrerix.spicycommunity.projcode.my.account.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * @描述 账户的实体类
 */
public class AccountBean extends Bean {

    public String avatar;//头像的url


    public String userName; //用户名
    public String password; //用户密码
    public String questionId; //安全问题
    public String questionAnswer; //问题答案


    public String uid; // 账户唯一的uid

    public AccountBean() {

    }

    public AccountBean(String userName, String password, String questionId, String questionAnswer) {
        this.userName = userName;
        this.password = password;
        this.questionId = questionId;
        this.questionAnswer = questionAnswer;
    }

}
