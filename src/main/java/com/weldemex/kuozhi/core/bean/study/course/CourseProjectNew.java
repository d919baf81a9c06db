/*
 * Holds one page of a course-listing response that Gson reads from JSON, with Lombok's @Data
 * writing the accessors. The page carries course sets, child categories, filter and offset values,
 * a consult flag and paging counters. Each course set nests a CourseBean whose own ClassroomBean
 * and Price2Bean supply the goods ids and display prices. The few hand-written getters replace the
 * ones Lombok would write, because Lombok skips a getter whose name already exists. Gson fills
 * fields by reflection, so these getters change only what callers read, never what is parsed.
 */
package com.weldemex.kuozhi.core.bean.study.course;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CourseProjectNew implements Serializable {

    private List<CourseSetsBean> courseSets;
    /**
     * Typed Object, so Gson fills it with whatever shape the JSON has, such as a map, list, string
     * or number.
     */
    private Object category;
    private FilterBean filter;
    private OffsetBean offset;
    private Boolean consultDisplay;
    private List<ChildrenCateBean> childrenCate;
    /**
     * Boxed Integer fields inside stay null when the JSON omits them, so callers must check before
     * unboxing.
     */
    private PagingBean paging;

    /**
     * Empty base class that gives CourseSetsBean, ChildrenCateBean and AllCateBean a common
     * supertype.
     */
    public static class CourseProject implements Serializable {

    }

    @Data
    public static class CourseSetsBean extends CourseProject {

        private int id;
        private String type;
        private String title;
        private String subtitle;
        /**
         * Wildcard lists receive raw JSON elements, such as maps for objects, since no element
         * type is given.
         */
        private List<?> tags;
        private String categoryId;
        private String summary;
        private List<?> goals;
        private List<?> audiences;
        private String isVip;
        private CoverBean cover;
        private String status;
        private String creator;
        private String createdTime;
        private String updatedTime;
        private String serializeMode;
        private String ratingNum;
        private String rating;
        private String noteNum;
        private int studentNum;
        private String studentNumBaseNum;
        /**
         * Read through getStudentNum below, while studentNum itself is reached only through
         * setters and equals or toString.
         */
        private int studentNumDisplayNum;
        // The student count shown is the display count, not the raw studentNum field
        public int getStudentNum(){
            return studentNumDisplayNum;
        }
        private String hotSeq;
        private String recommended;
        private String recommendedSeq;
        private String recommendedTime;
        private String orgId;
        private String orgCode;
        /**
         * Discount fields are stored as parsed and are not used by any shown method.
         */
        private int discountId;
        private String discountType;
        private float discount;
        private String hitNum;
        private String maxRate;
        private String materialNum;
        private String parentId;
        private String isClassroomRef;
        private String locked;
        /**
         * Plain floats here, while CourseBean.minCoursePrice2 carries the currency-aware
         * Price2Bean form.
         */
        private float minCoursePrice;
        private float maxCoursePrice;
        private List<String> teacherIds;
        private String defaultCourseId;
        private String platform;
        private String studentNum_v;
        /**
         * The course inside the set; its ids and price helpers hold the logic the set lacks.
         */
        private CourseBean course;

        @Data
        public static class CoverBean implements Serializable {

            private String small;
            private String middle;
            private String large;
        }

        @Data
        public static class CourseBean implements Serializable {

            private int id;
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
             * summary, about and cover are Object because their JSON shape is not fixed here.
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
            private int vipLevelId;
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
            private Integer tryLookVideo;
            /**
             * Price object whose currency decides whether the coin or cash amount is shown by the
             * helpers in Price2Bean.
             */
            private Price2Bean minCoursePrice2;
            private String goodsId;
            private String specsId;
            private String liveStatus;
            /**
             * When present, it overrides goodsId and specsId through the two getters below.
             */
            private ClassroomBean classroom;

            // A classroom's ids take precedence over the course's own
            public int getGoodsId() {
                return null != classroom ? classroom.getGoodsId() : (goodsId != null ? Integer.parseInt(goodsId) : 0);
            }

            /**
             * Same precedence as getGoodsId: the classroom's specsId wins, a null string gives 0,
             * and a non-numeric string makes Integer.parseInt throw NumberFormatException.
             */
            public int getSpecsId() {
                return null != classroom ? classroom.getSpecsId() : (specsId != null ? Integer.parseInt(specsId) : 0);
            }

            @Data
            public static class ClassroomBean implements Serializable {

                private String id;
                private String title;
                private String subtitle;
                private String status;
                private String about;
                private String categoryId;
                private Object description;
                private String price;
                private String vipLevelId;
                private String smallPicture;
                private String middlePicture;
                private String largePicture;
                private String headTeacherId;
                private List<String> teacherIds;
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
                 * The JSON key is the Java keyword private, so the field takes another name and
                 * the annotation maps the key onto it.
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
                private String goodsId;
                private String specsId;

                /**
                 * Gson writes the String field directly, so the int view appears only here; a null
                 * id reads as 0.
                 */
                public int getGoodsId() {
                    return goodsId != null ? Integer.parseInt(goodsId) : 0;
                }

                public int getSpecsId() {
                    return specsId != null ? Integer.parseInt(specsId) : 0;
                }
            }

            @Data
            public static class DrainageBean implements Serializable {

                private String enabled;
                private String image;
                private String text;
            }

            /**
             * Every helper picks a side with COIN.equals(currency), which is null-safe. Any
             * currency other than COIN, including null or RMB, takes the cash branch and uses
             * amount.
             */
            @Data
            public static class Price2Bean implements Serializable {

                private String currency;
                private float amount;
                private float coinAmount;
                private String coinName;
                public static final String RMB = "RMB";
                public static final String COIN = "coin";
                /**
                 * Two decimals, a space, then the unit, with the cash unit written in literally;
                 * for example, amount 12.5 in cash gives "12.50 元", and coinAmount 3 with coinName
                 * "Coins" gives "3.00 Coins".
                 */
                public String getPriceWithUnit(){
                    if(COIN.equals(currency)){
                        return String.format("%.2f %s", coinAmount, coinName);
                    }else {
                        return String.format("%.2f %s", amount, "元");
                    }
                }
                /**
                 * Only the number, with the same two-decimal rounding, for layouts that draw the
                 * unit apart.
                 */
                public String getPrice4(){
                    if(COIN.equals(currency)){
                        return String.format("%.2f", coinAmount);
                    }else {
                        return String.format("%.2f", amount);
                    }
                }
                /**
                 * Like getPriceWithUnit but with no space, and the cash unit comes from the
                 * label_yuan resource.
                 */
                public String getPriceWithUnit1(){
                    if(COIN.equals(currency)){
                        return String.format("%.2f%s", coinAmount, coinName);
                    }else {
                        return String.format("%.2f%s", amount, StringUtils.getString(R.string.label_yuan));
                    }
                }
                /**
                 * Returns coinName for coin prices and the label_yuan resource otherwise, matching
                 * the units of getPriceWithUnit1.
                 */
                public String getUnit(){
                    if(COIN.equals(currency)){
                        return coinName;
                    }
                    return StringUtils.getString(R.string.label_yuan);
                }
                /**
                 * Picks between two format resources: an exact 0.0f amount passes the int 0, and
                 * any other amount passes the float. The two resources therefore take different
                 * argument types for the number, followed by the unit string.
                 */
                public String getPriceWithUnit2(){
                    if(COIN.equals(currency)){
                        if(coinAmount == 0.0f){
                            return String.format(StringUtils.getString(R.string.label_price_with_start_unit), 0, coinName);
                        }else{
                            return String.format(StringUtils.getString(R.string.label_price_with_start_unit2), coinAmount, coinName);
                        }
                    }else {
                        if(amount == 0.0f){
                            return String.format(StringUtils.getString(R.string.label_price_with_start_unit), 0, StringUtils.getString(R.string.label_yuan));
                        }else {
                            return String.format(StringUtils.getString(R.string.label_price_with_start_unit2), amount, StringUtils.getString(R.string.label_yuan));
                        }
                    }
                }
                /**
                 * The total is multiplied in float before rounding; for example, amount 9.9 with
                 * count 3 gives about 29.699999, which is printed as "29.70 元". A count of 0 gives
                 * "0.00".
                 */
                public String getPriceWithUnit(int count){
                    if(COIN.equals(currency)){
                        return String.format("%.2f %s", coinAmount * count, coinName);
                    }else {
                        return String.format("%.2f %s", amount * count, "元");
                    }
                }

                /**
                 * There is no price field in this bean, so this is a computed getter that returns
                 * coinAmount or amount by currency.
                 */
                public float getPrice(){
                    if(COIN.equals(currency)){
                        return coinAmount;
                    }else {
                        return amount;
                    }
                }

                /**
                 * The cash unit is a yen sign with a trailing space so the number can follow it
                 * directly.
                 */
                public String getPriceUnit(){
                    if(COIN.equals(currency)){
                        return coinName;
                    }else {
                        return "¥ ";
                    }
                }
            }
        }
    }

    /**
     * FilterBean and OffsetBean have the same three fields but stay separate types for the two
     * JSON keys.
     */
    @Data
    public static class FilterBean implements Serializable {

        private String price;
        private String currentLevelId;
        private String type;
    }

    @Data
    public static class OffsetBean implements Serializable {

        private String price;
        private String currentLevelId;
        private String type;
    }

    /**
     * total, page and limit are boxed and null when absent, so arithmetic on them needs a null
     * check first.
     */
    @Data
    public static class PagingBean implements Serializable {

        private Integer total;
        private Integer page;
        private Integer limit;
    }

    /**
     * cover_path keeps the snake-case JSON key as its field name because it has no SerializedName
     * annotation.
     */
    @Data
    public static class ChildrenCateBean extends CourseProject{

        private int id;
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
     * Carries only a name, next to the other CourseProject subtypes.
     */
    @Data
    public static class AllCateBean extends CourseProject {
        private String name;
    }
}
