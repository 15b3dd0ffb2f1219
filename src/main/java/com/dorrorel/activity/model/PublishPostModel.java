/*
 * Stores a post or reply being written as a row in the drafts table, and also carries the server's
 * reply to a publish request. Rows are keyed by uniqueId, so saving another row with the same id
 * replaces the first. setState moves a draft between STATE_DRAFT and STATE_PUBLISHING, and getAll
 * lists a user's rows newest first by millis, optionally filtered by state. analyse overwrites
 * status, message, post id and the mission fields, and isSuccess reads the status it set. The
 * image list and mission fields are not columns, so they are lost when a row is reloaded.
 */
package com.dorrorel.activity.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.inter.MissionInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "drafts")
public class PublishPostModel extends BaseDbModel<PublishPostModel> implements MissionInterface {
    /**
     * This holds STATE_DRAFT or STATE_PUBLISHING. A new object starts at 0, which matches neither,
     * so getAll(uid, state) finds the row only after setState.
     */
    @Column(name = "state")
    private int state;

    public static final int STATE_DRAFT = 1;
    public static final int STATE_PUBLISHING = 2;

    /**
     * The column is unique with REPLACE, so saving another row with the same uniqueId overwrites
     * the earlier row instead of failing.
     */
    @Column(name = "unique_id", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private long uniqueId;

    /**
     * The value stays -1 until analyse reads a postid, and being a column it is kept with a saved
     * draft.
     */
    @Column(name = "post_id")
    private long postId = -1;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    @Column(name = "uid")
    private String uid;

    @Column(name = "title")
    private String title;

    @Column(name = "content")
    private String content;

    /**
     * This is not a column, so attached images are not restored when a draft is loaded through
     * getAll.
     */
    private ArrayList<ImageModel> imageModels;

    @Column(name = "forum_id")
    private String forumId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<ImageModel> getImageModels() {
        return imageModels;
    }

    public void setImageModels(ArrayList<ImageModel> imageModels) {
        this.imageModels = imageModels;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    @Column(name = "reply")
    private boolean reply;

    @Column(name = "quote_name")
    private String quoteName;

    @Column(name = "quote_id")
    private String quoteId;

    /**
     * status and message are set by analyse from the server reply and are saved with the row.
     */
    @Column(name = "status")
    private int status;

    @Column(name = "message")
    private String message;

    public PublishPostModel() {
        super();
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public String getQuoteName() {
        return quoteName;
    }

    public void setQuoteName(String quoteName) {
        this.quoteName = quoteName;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * millis is the sort key for both getAll queries, largest first.
     */
    @Column(name = "millis")
    private long millis;

    public long getMillis() {
        return millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Column(name = "forum_name")
    private String forumName;

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * A CloneNotSupportedException from super.clone is turned into an AssertionError, so callers
     * have no checked exception to handle.
     */
    @Override
    public PublishPostModel clone() {
        try {
            return (PublishPostModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }


    //success is 1
    public boolean isSuccess() {
        // Only status 1 counts as success; the -1 that analyse stores for a missing key and the 0
        // of an unparsed object both read as failure.
        return status == 1;
    }

    public static final String KEY_MESSAGE = "msg";
    public static final String KEY_STATUS = "status";
    public static final String KEY_POST_ID = "postid";

    @Override
    public PublishPostModel analyse(Object obj) throws JSONException {
        // Unlike the sibling models, a null reply returns this unchanged rather than null, so this
        // method always returns a non-null object.
        if (obj == null) return this;
        JSONObject jobj = NBSJSONObjectInstrumentation.init((String.valueOf(obj)));
        status = jobj.optInt(KEY_STATUS, -1);
        message = jobj.optString(KEY_MESSAGE, "");
        // postid is read with optInt and widened to long, so -1 marks a missing id.
        postId = jobj.optInt(KEY_POST_ID, -1);
        // isTaskFinished counts as finished only when it equals 1. The time key has no default, so
        // a missing value leaves missionCompleteDate at 0.
        missionFinished = jobj.optInt("isTaskFinished", -1) == 1;
        missionId = jobj.optInt("taskId", -1);
        missionCompleteDate = jobj.optInt("time");
        return this;
    }

    /**
     * Both queries filter by uid and sort by millis in descending order; the overload below also
     * restricts the rows to one state.
     */
    public static List<PublishPostModel> getAll(String uid) {
        return new Select()
                .from(PublishPostModel.class)
                .where("uid=?", uid)
                .orderBy("millis desc")
                .execute();
    }

    public static List<PublishPostModel> getAll(String uid, int state) {
        return new Select()
                .from(PublishPostModel.class)
                .where("uid=? and state=?", uid, state)
                .orderBy("millis desc")
                .execute();
    }

    /**
     * These mission fields are plain fields, not columns: they come from analyse or the setters
     * and serve the MissionInterface getters.
     */
    private boolean missionFinished;
    private int missionId;
    private int missionCompleteDate;

    @Override
    public int getMissionCompleteDate() {
        return missionCompleteDate;
    }

    public void setMissionFinished(boolean missionFinished) {
        this.missionFinished = missionFinished;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    @Override
    public boolean isMissionFinished() {
        return missionFinished;
    }

    @Override
    public int getMissionId() {
        return missionId;
    }
}
