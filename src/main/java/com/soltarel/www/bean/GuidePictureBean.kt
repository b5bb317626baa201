/*
 * Holds a timestamp together with an optional list of image strings.
 */
package com.soltarel.www.bean

data class GuidePictureBean(
    var timestamp: Long,
    var images: List<String>?
)
