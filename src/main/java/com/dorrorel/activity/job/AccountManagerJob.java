/*
 * Keeps locally stored user accounts in an ActiveAndroid table and runs one of four actions chosen
 * by the int given at construction: read all users, save the current login session, delete one
 * user by id, or update one user's stored fields. Read, add and delete results are posted on the
 * shared BusProvider bus, while update posts nothing.
 */
package com.dorrorel.activity.job;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.session.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerJob extends BaseJob {
    public static final int ACTION_READ = 1;
    public static final int ACTION_ADD = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_UPDATE = 4;

    /**
     * Five placeholders bound in order to cookie, name, icon URL, bbs auth and gender in onRun's
     * update branch, so the column order here must match that argument order.
     */
    private static final String UPDATE_SQL = "cookie=?,user_name=?,icon_url=?,bbs_auth=?,gender=?";

    private int action;
    private Context context;
    private String uid;
    private UserModel data;

    public AccountManagerJob(Context context, int action){
        this.context = context;
        this.action = action;
    }

    /**
     * Used for ACTION_UPDATE, whose branch runs only when data is non-null and matches rows by
     * data's uid.
     */
    public AccountManagerJob(Context context, int action, UserModel data){
        this(context, action);
        this.data = data;
    }

    /**
     * only for delete user
     */
    public AccountManagerJob(Context context, String uid){
        // Fixes the action to ACTION_DELETE; uid is the value matched against the user_id column.
        this(context, ACTION_DELETE);
        this.uid = uid;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if(action == ACTION_READ){// read
            List<UserModel> all = UserModel.getAllDesc();
            BusProvider.getInstance().post(new ReadEvent(all));
        }else if(action == ACTION_ADD){// add
            UserModel model = new UserModel();
            LoginUtil loginUtil = LoginUtil.getInstance(context);
            // A new row is saved only when a login is present, but the trim, the saved flag and
            // the event below run either way.
            if (loginUtil.checkLogin()) {
                model.setUid(loginUtil.getUid());
                model.setCookie(loginUtil.getCookie());
                model.setName(loginUtil.getUname());
                model.setBbsAuth(loginUtil.getBbsAuth());
                model.setIconUrl(loginUtil.getIcon());
                model.setGender(loginUtil.getGender());
                model.save();
            }

            List<UserModel> all = UserModel.getAll();
            // Six or more stored users trigger the trim; five or fewer are left alone.
            if(all != null && all.size() > 5) deleteRedundantUser(all);

            LoginUtil.getInstance(context).setSaved2Database(true);
            BusProvider.getInstance().post(new AddOrDeleteEvent(action));
        }else if(action == ACTION_DELETE) {// delete
            // Deletes only the UserModel rows for uid, unlike deletePostsForUser, which also
            // removes that user's posts and images.
            new Delete().from(UserModel.class).where("user_id=?", uid).execute();
            BusProvider.getInstance().post(new AddOrDeleteEvent(action));
        }else if(action == ACTION_UPDATE && data != null){
            // update, matched by user_id
            new Update(UserModel.class).set(UPDATE_SQL, data.getCookie(), data.getName(), data.getIconUrl(), data.getBbsAuth(), data.getGender())
                    .where("user_id=?", data.getUid())
                    .execute();
        }
    }
    
    /**
     * Removes users from the front of the list until five remain, deleting each one with its posts
     * and images; for example, seven users lose the entries at positions 0 and 1 of the original
     * list.
     */
    private void deleteRedundantUser(List<UserModel> users){
        // max user 5
        while(users != null && users.size() > 5){
            UserModel userModel = users.remove(0);
            deletePostsForUser(userModel);
        }
    }
    
    /**
     * delete posts, images and user model
     */
    private void deletePostsForUser(final UserModel userModel){
        List<PublishPostModel> posts = PublishPostModel.getAll(userModel.getUid());
        for(PublishPostModel post : posts){
            List<ImageModel> images = ImageModel.getAll(post.getUniqueId());
            post.setImageModels(new ArrayList<>(images));
        }

        // The image, post and user deletes share one transaction; if any of them throws,
        // setTransactionSuccessful is skipped and endTransaction in finally ends it without
        // committing.
        ActiveAndroid.beginTransaction();
        try{
            int size = posts.size();
            for (int i = 0; i < size; i++) {
                new Delete().from(ImageModel.class).where("unique_id_post=?", posts.get(i).getUniqueId()).execute();
            }
            new Delete().from(PublishPostModel.class).where("uid=?", userModel.getUid()).execute();
            new Delete().from(UserModel.class).where("user_id=?", userModel.getUid()).execute();
            ActiveAndroid.setTransactionSuccessful();
        } finally{
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    public static class ReadEvent{
        public List<UserModel> users;

        public ReadEvent(List<UserModel> users) {
            this.users = users;
        }
    }

    public static class AddOrDeleteEvent{
        public int action;

        public AddOrDeleteEvent(int action) {
            this.action = action;
        }
    }

}
