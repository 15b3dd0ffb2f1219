/*
 * Wraps a paged Gson response whose data object carries a focus list, a post list and a hasMore
 * flag. Callers read both lists through Data and call isFinal to learn whether another page
 * exists.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostSubjectsModel {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("hasMore")
        private int hasMore;

        @SerializedName("focusList")
        private ArrayList<PostSubjectFocusModel> focusData;

        @SerializedName("postList")
        private ArrayList<PostSubjectModel> postData;

        public ArrayList<PostSubjectFocusModel> getFocusData() {
            return focusData;
        }

        public ArrayList<PostSubjectModel> getPostData() {
            return postData;
        }

        /**
         * Only hasMore equal to 1 means more pages; 0, a missing key (Gson leaves 0) or any other
         * value counts as the last page.
         */
        public boolean isFinal(){
            return hasMore != 1;
        }
    }

    @Override
    public String toString() {
        return "PostSubjectsModel{" +
                "data=" + data +
                '}';
    }
}
