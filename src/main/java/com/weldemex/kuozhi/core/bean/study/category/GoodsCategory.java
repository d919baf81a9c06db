/*
 * Holds one category node and its children, so categories form a tree. The two-argument
 * constructor fills only id and name, which leaves children null.
 */
package com.weldemex.kuozhi.core.bean.study.category;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A category filter of the course list.
 */
@Data
@NoArgsConstructor
public class GoodsCategory {
    private int id;
    private String name;
    private String code;
    private int parentId;
    private int depth;
    private List<GoodsCategory> children;

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
