package com.weldemex.kuozhi.core.bean.study.goods;

import com.weldemex.kuozhi.core.bean.user.User;

import lombok.Data;

/**
 * A learner's review of a goods.
 */
@Data
public class Review {
    private User user;
    private int rating;
    private String content;
}
