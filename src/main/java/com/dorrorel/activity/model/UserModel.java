/*
 * Persists logged-in accounts through ActiveAndroid, with each field mapped to a column of the
 * "user" table. The unique user_id column with REPLACE on conflict means saving an account whose
 * uid is already stored overwrites that row instead of adding a second one. build copies the
 * current session from LoginUtil into a new model that is not yet stored. getAll and getAllDesc
 * read every row back, ordered by the table's Id.
 */
package com.dorrorel.activity.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.List;

/**
 * A logged-in account kept in the "user" table (see Contract.UserModel), one row per user_id,
 * so the account manager can switch between them.
 */
@Table(name = "user")
public class UserModel extends BaseDbModel<UserModel> {

    /**
     * With REPLACE, SQLite deletes the conflicting row and inserts a new one, so a re-saved
     * account can get a new Id and move to the end of getAll's order.
     */
    @Column(name = "user_id", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String uid;

    @Column(name = "user_name")
    private String name;

    @Column(name = "cookie")
    private String cookie;

    @Column(name = "bbs_auth")
    private String bbsAuth;

    @Column(name = "icon_url")
    private String iconUrl;

    @Column(name = "gender")
    private int gender;

    @Column(name = "telephone")
    private String telephone;

    /**
     * The account currently logged in, as LoginUtil holds it.
     */
    public static UserModel build() {
        // Reads through the application context, so it works outside any Activity; nothing is
        // written to the table here.
        LoginUtil util = LoginUtil.getInstance(MyApplication.getContext());
        UserModel model = new UserModel();
        model.setUid(util.getUid());
        model.setCookie(util.getCookie());
        model.setName(util.getUname());
        model.setBbsAuth(util.getBbsAuth());
        model.setIconUrl(util.getIcon());
        model.setGender(util.getGender());
        model.setTelephone(util.getTelephone());
        return model;
    }

    /**
     * All stored accounts, oldest first.
     */
    public static List<UserModel> getAll() {
        // The Id is assigned on insert, so ordering by it follows insertion order.
        return new Select().from(UserModel.class).orderBy("Id asc").execute();
    }

    /**
     * All stored accounts, newest first.
     */
    public static List<UserModel> getAllDesc() {
        return new Select().from(UserModel.class).orderBy("Id desc").execute();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getBbsAuth() {
        return bbsAuth;
    }

    public void setBbsAuth(String bbsAuth) {
        this.bbsAuth = bbsAuth;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
