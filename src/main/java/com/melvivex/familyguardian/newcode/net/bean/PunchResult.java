/*
 * Holds one page of punch posts: a count, a server time and a list of posts. Each post has an id,
 * image URLs, a video URL, the child's icon and name, text, a creation time and a like value.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class PunchResult {

    /**
     * count is stored apart from punchList, and the class never compares it with the list's size.
     */
    private int count;
    private long serverTime;
    private List<PunchList> punchList;

    public int getCount() {
        return count;
    }

    public long getServerTime() {
        return serverTime;
    }

    public List<PunchList> getPunchList() {
        return punchList;
    }

    public static class PunchList {

        private long id;
        private List<String> imgs;
        private String videoUrl;
        private String childIcon;
        private String childName;
        private String content;
        private long createTime;
        private int like;

        public long getId() {
            return id;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getChildIcon() {
            return childIcon;
        }

        public String getChildName() {
            return childName;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getLike() {
            return like;
        }

        /**
         * setLike is the only setter in the file, so the like value is the one field a caller can
         * change on an existing post.
         */
        public void setLike(int like) {
            this.like = like;
        }
    }
}
