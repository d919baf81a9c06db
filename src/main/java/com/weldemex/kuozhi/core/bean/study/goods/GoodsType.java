/*
 * Maps the server strings "course" and "classroom" to these values through SerializedName.
 */
package com.weldemex.kuozhi.core.bean.study.goods;

import com.google.gson.annotations.SerializedName;

public enum GoodsType {
    @SerializedName("course") COURSE,
    @SerializedName("classroom") CLASSROOM
}
