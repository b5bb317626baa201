/*
 * Plain mutable data holder with four fields: parent_opt_id, level, opt_name and opt_id.
 */
package com.soltarel.www.test

data class PddCategoryBean(
    var parent_opt_id: Int,
    var level: Int,
    var opt_name: String,
    var opt_id: Int
)
