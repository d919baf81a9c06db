/*
 * Holds the school's consult phone numbers; Lombok @Data writes the accessors.
 */
package com.weldemex.kuozhi.core.bean.school;

import java.util.List;

import lombok.Data;

@Data
public class SchoolConsult {
    private List<String> phones;
}
