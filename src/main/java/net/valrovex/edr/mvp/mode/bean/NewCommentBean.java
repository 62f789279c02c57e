/*
 * Holds a page of comments: status, message and a list of DataBean entries. Each entry has poster
 * details, text, time, like count, the user's like flag and a list of RepliesBean replies. Both
 * nested classes flatten themselves into an Android Parcel and rebuild from one, and each reading
 * constructor must take its fields in exactly the order its writeToParcel wrote them. The outer
 * class is not Parcelable, so only its entries can be sent.
 */
package net.valrovex.edr.mvp.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of app/getBookComment with offset and limit. The screens add comments to data in place, so
 * it starts as an empty list. DataBean and RepliesBean travel in Intents, hence Parcelable;
 * is_updown 1 means the user has liked the comment, and an empty reposter marks a direct reply.
 */
public class NewCommentBean {

    private int status;
    private String msg;
    /**
     * setData can swap this for another list, including null, which callers that append through
     * getData would then hit.
     */
    private List<DataBean> data = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Needs both constructors: the public no-argument one builds an empty entry, and the Parcel
     * one backs the Creator, so dropping either breaks that path.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String avatar;
        private String poster;
        private String posttext;
        private String posttime;
        private int likes;
        /**
         * An int flag, so an unset value reads 0 and counts as not liked.
         */
        private int is_updown;
        private int repliesNum;
        private List<RepliesBean> replies;

        public DataBean() {
        }

        /**
         * Reads nine values in the writeToParcel order: id, the four strings avatar, poster,
         * posttext and posttime, the three ints likes, is_updown and repliesNum, then replies.
         * Moving one read shifts every later field, and no error is raised.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            avatar = in.readString();
            poster = in.readString();
            posttext = in.readString();
            posttime = in.readString();
            likes = in.readInt();
            is_updown = in.readInt();
            repliesNum = in.readInt();
            // Rebuilds each reply through RepliesBean.CREATOR, so RepliesBean must keep its own
            // read and write orders in step as well.
            replies = in.createTypedArrayList(RepliesBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(avatar);
            dest.writeString(poster);
            dest.writeString(posttext);
            dest.writeString(posttime);
            dest.writeInt(likes);
            dest.writeInt(is_updown);
            dest.writeInt(repliesNum);
            // Writes each reply in place with writeTypedList; a null list is written as null and
            // read back as null, not as an empty list.
            dest.writeTypedList(replies);
        }

        /**
         * 0 says the flattened form holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework finds this field by the name CREATOR; newArray only sizes an array, and
         * createFromParcel does the reading.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getPosttext() {
            return posttext;
        }

        public void setPosttext(String posttext) {
            this.posttext = posttext;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getIs_updown() {
            return is_updown;
        }

        public void setIs_updown(int is_updown) {
            this.is_updown = is_updown;
        }

        public int getRepliesNum() {
            return repliesNum;
        }

        public void setRepliesNum(int repliesNum) {
            this.repliesNum = repliesNum;
        }

        public List<RepliesBean> getReplies() {
            return replies;
        }

        public void setReplies(List<RepliesBean> replies) {
            this.replies = replies;
        }

        /**
         * One reply inside a comment, flattened field by field in the same way as DataBean.
         */
        public static class RepliesBean implements Parcelable {
            private int id;
            private String poster;
            private String posttext;
            private String reposter;

            public RepliesBean() {
            }

            /**
             * Reads id, then poster, posttext and reposter, the order writeToParcel uses; strings
             * read back as null when they were written as null.
             */
            protected RepliesBean(Parcel in) {
                id = in.readInt();
                poster = in.readString();
                posttext = in.readString();
                reposter = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(poster);
                dest.writeString(posttext);
                dest.writeString(reposter);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * DataBean's createTypedArrayList uses this field, so it must stay public and static
             * under this name.
             */
            public static final Creator<RepliesBean> CREATOR = new Creator<RepliesBean>() {
                @Override
                public RepliesBean createFromParcel(Parcel in) {
                    return new RepliesBean(in);
                }

                @Override
                public RepliesBean[] newArray(int size) {
                    return new RepliesBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getPosttext() {
                return posttext;
            }

            public void setPosttext(String posttext) {
                this.posttext = posttext;
            }

            public String getReposter() {
                return reposter;
            }

            public void setReposter(String reposter) {
                this.reposter = reposter;
            }
        }
    }
}
