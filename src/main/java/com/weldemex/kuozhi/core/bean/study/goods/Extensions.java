package com.weldemex.kuozhi.core.bean.study.goods;

import com.google.gson.annotations.SerializedName;

/**
 * The sections of a goods' detail page.
 */
public enum Extensions {
    @SerializedName("summary") SUMMARY,
    @SerializedName("teacher") TEACHER,
    @SerializedName("catalog") CATALOG,
    @SerializedName("review") REVIEW,
    @SerializedName("recommended") RECOMMENDED
}
