/*
 * Holds the parsed form of a JSON course-list response: the course sets on the page, the selected
 * category and its parent, the active filter, tags, levels and paging. Gson fills the fields by
 * name when the JSON is read into Test, descending through the nested static classes for each
 * course set, its embedded course, that course's price objects and its classroom. Lombok's @Data
 * supplies the getters, setters, equals, hashCode and toString that callers use. Nothing here
 * validates or converts values, so counts, flags and prices arrive as the strings the JSON held,
 * and any absent key leaves its field null.
 */
package com.weldemex.kuozhi.core.bean.study.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 数据包装类
 */
@Data
public class Test {
    /**
     * 课程列表
     */
    private List<CourseSetsBean> courseSets;
    /**
     * 分类
     */
    private String category;
    /**
     * 过滤条件
     */
    private FilterBean filter;
    /**
     * 是否显示咨询
     */
    private Boolean consultDisplay;
    /**
     * 子分类
     */
    private List<?> childrenCate;
    /**
     * 当前分类
     */
    private CategoryArrayBean categoryArray;
    /**
     * 父级分类
     */
    private CategoryParentBean categoryParent;
    /**
     * The element type is left open, so Gson fills it with its default mappings: a JSON object
     * becomes a map, a number a Double and a string a String.
     */
    private List<?> levels;
    /**
     * 标签
     */
    private List<?> tags;
    /**
     * 分页
     */
    private PagingBean paging;

    /**
     * One course set in the list. Nearly every scalar is a String, so counts such as studentNum or
     * ratingNum and flags such as isVip or locked must be parsed by whoever reads them.
     */
    @Data
    public static class CourseSetsBean {
        private String id;
        private String type;
        private String title;
        private String subtitle;
        private List<?> tags;
        private String categoryId;
        private String summary;
        private List<?> goals;
        private List<?> audiences;
        private String isVip;
        /**
         * Nested image object with three sizes, read from a JSON object under the key cover.
         */
        private CoverBean cover;
        private String status;
        private String creator;
        private String createdTime;
        private String updatedTime;
        private String serializeMode;
        private String ratingNum;
        private String rating;
        private String noteNum;
        private String studentNum;
        private String studentNumBaseNum;
        private String studentNumDisplayNum;
        private String hotSeq;
        private String recommended;
        private String recommendedSeq;
        private String recommendedTime;
        private String orgId;
        private String orgCode;
        private String discountId;
        private String discountType;
        private String discount;
        private String hitNum;
        private String maxRate;
        private String materialNum;
        private String parentId;
        private String isClassroomRef;
        private String locked;
        /**
         * Prices are kept as text, so comparing them as strings orders "9" after "10"; convert to
         * a number before comparing.
         */
        private String minCoursePrice;
        private String maxCoursePrice;
        private List<String> teacherIds;
        private String defaultCourseId;
        private String platform;
        /**
         * Gson matches field names exactly under its default naming policy, so the underscore must
         * stay for this key to bind.
         */
        private String studentNum_v;
        /**
         * The course embedded in this set, parsed into CourseBean below.
         */
        private CourseBean course;

        /**
         * Image sizes for the course set cover, each a String.
         */
        @Data
        public static class CoverBean {
            private String small;
            private String middle;
            private String large;
        }

        /**
         * Course details carried inside a course set, with the same all-String convention for
         * numbers and flags.
         */
        @Data
        public static class CourseBean {
            private String id;
            private String courseSetId;
            private String title;
            private String subtitle;
            private String courseSetTitle;
            private String learnMode;
            private String expiryMode;
            private String expiryDays;
            private String expiryStartDate;
            private String expiryEndDate;
            /**
             * Declared Object, so the runtime value follows the JSON: a String, a map for an
             * object, a list for an array, or null; about and cover below behave the same way.
             */
            private Object summary;
            private List<?> goals;
            private List<?> audiences;
            private String isDefault;
            private String maxStudentNum;
            private String status;
            private String seq;
            private String creator;
            private String isFree;
            private String price;
            private String vipLevelId;
            private String buyable;
            private String tryLookable;
            private String tryLookLength;
            private String watchLimit;
            private List<?> services;
            private String taskNum;
            private String compulsoryTaskNum;
            private String electiveTaskNum;
            private String lessonNum;
            private String publishLessonNum;
            private String studentNum;
            /**
             * Teacher ids are bound as Strings, so a JSON array of numbers still arrives as text.
             */
            private List<String> teacherIds;
            private String parentId;
            private String createdTime;
            private String updatedTime;
            private String ratingNum;
            private String rating;
            private String noteNum;
            private String questionNum;
            private String discussionNum;
            private String buyExpiryTime;
            private String threadNum;
            private String type;
            private String approval;
            private String income;
            private String originPrice;
            private String coinPrice;
            private String originCoinPrice;
            private String showStudentNumType;
            private String giveCredit;
            private Object about;
            private String locationId;
            private String address;
            private String deadlineNotify;
            private String daysOfNotifyBeforeDeadline;
            private String useInClassroom;
            private String singleBuy;
            private String freeStartTime;
            private String freeEndTime;
            private String locked;
            private Object cover;
            private String enableFinish;
            private String materialNum;
            private String maxRate;
            private String serializeMode;
            private String showServices;
            private String recommended;
            private String recommendedSeq;
            private String recommendedTime;
            private String categoryId;
            private String hitNum;
            private String courseType;
            private String rewardPoint;
            private String taskRewardPoint;
            private String enableAudio;
            private String isHideUnpublish;
            private String platform;
            private DrainageBean drainage;
            private String taskDisplay;
            /**
             * Typed Integer unlike the neighbouring String flags; Gson reads a JSON number or a
             * numeric string here and fails the parse on other text.
             */
            private Integer tryLookVideo;
            /**
             * price2, originPrice2 and minCoursePrice2 share the same four keys but are separate
             * classes, so a change to one shape must be repeated in the others.
             */
            private Price2Bean price2;
            private OriginPrice2Bean originPrice2;
            private MinCoursePrice2Bean minCoursePrice2;
            private String goodsId;
            private String specsId;
            private String liveStatus;
            /**
             * Classroom data attached to the course, parsed into ClassroomBean below.
             */
            private ClassroomBean classroom;

            /**
             * Drainage settings: enabled is an Integer while image and text are Strings.
             */
            @Data
            public static class DrainageBean {
                private Integer enabled;
                private String image;
                private String text;
            }

            /**
             * Structured price with currency, amount, coin amount and coin name, all as text.
             */
            @Data
            public static class Price2Bean {
                private String currency;
                private String amount;
                private String coinAmount;
                private String coinName;
            }

            /**
             * Same shape as Price2Bean, for the origin price.
             */
            @Data
            public static class OriginPrice2Bean {
                private String currency;
                private String amount;
                private String coinAmount;
                private String coinName;
            }

            @Data
            public static class MinCoursePrice2Bean {
                private String currency;
                /**
                 * Declared Object unlike the String amount in the sibling price classes, so a
                 * number arrives as a Double and a string as a String.
                 */
                private Object amount;
                private String coinAmount;
                private String coinName;
            }

            /**
             * Classroom record nested in a course; like the other beans it keeps counts and flags
             * as Strings.
             */
            @Data
            public static class ClassroomBean {
                private String id;
                private String title;
                private String subtitle;
                private String status;
                private String about;
                private String categoryId;
                /**
                 * Object-typed, so its runtime type depends on the JSON value.
                 */
                private Object description;
                private String price;
                private String vipLevelId;
                private String smallPicture;
                private String middlePicture;
                private String largePicture;
                private String headTeacherId;
                private List<String> teacherIds;
                /**
                 * Unlike teacherIds, the element type is open, so entries keep Gson's default
                 * mapping.
                 */
                private List<?> assistantIds;
                private String hitNum;
                private String auditorNum;
                private String studentNum;
                private String courseNum;
                private String lessonNum;
                private String compulsoryTaskNum;
                private String electiveTaskNum;
                private String threadNum;
                private String noteNum;
                private String postNum;
                private String rating;
                private String ratingNum;
                private String hotSeq;
                private String income;
                private String createdTime;
                private String updatedTime;
                private List<?> service;
                /**
                 * private is a Java keyword, so the JSON key is bound to privateX through this
                 * annotation; renaming the field is safe while the annotation stays.
                 */
                @SerializedName("private")
                private String privateX;
                private String recommended;
                private String recommendedSeq;
                private String recommendedTime;
                private String maxRate;
                private String showable;
                private String buyable;
                private String conversationId;
                private String orgId;
                private String orgCode;
                private String expiryMode;
                private String expiryValue;
                private String creator;
            }
        }
    }

    /**
     * The filter applied to the list, with price, level and type held as text.
     */
    @Data
    public static class FilterBean {
        private String price;
        private String currentLevelId;
        private String type;
    }

    /**
     * Category record; it has the same fields as CategoryParentBean but is a separate class, so
     * the two are not interchangeable in code.
     */
    @Data
    public static class CategoryArrayBean {
        private String id;
        private String code;
        private String name;
        private String icon;
        private String path;
        /**
         * Bound by exact name, so the underscore must match the JSON key.
         */
        private String cover_path;
        private String weight;
        private String groupId;
        private String parentId;
        private String description;
        private String orgId;
        private String orgCode;
    }

    /**
     * Parent category, with the same fields and cover_path binding as CategoryArrayBean.
     */
    @Data
    public static class CategoryParentBean {
        private String id;
        private String code;
        private String name;
        private String icon;
        private String path;
        private String cover_path;
        private String weight;
        private String groupId;
        private String parentId;
        private String description;
        private String orgId;
        private String orgCode;
    }

    /**
     * Paging values are boxed Integers and stay null when the key is absent; unboxing a null into
     * an int throws a NullPointerException.
     */
    @Data
    public static class PagingBean {
        private Integer total;
        private Integer page;
        private Integer limit;
    }
}
