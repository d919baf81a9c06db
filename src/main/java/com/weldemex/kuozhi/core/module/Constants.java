package com.weldemex.kuozhi.core.module;

import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options of the course covers and the avatars; their placeholders are plain colours.
 */
public class Constants {
    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions()
            .placeholder(new ColorDrawable(0xFFE0E0E0))
            .error(new ColorDrawable(0xFFE0E0E0));
    public static final RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions()
            .placeholder(new ColorDrawable(0xFFBDBDBD))
            .error(new ColorDrawable(0xFFBDBDBD))
            .circleCrop();
}
