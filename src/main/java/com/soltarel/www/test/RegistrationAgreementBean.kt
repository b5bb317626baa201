/*
 * Mutable data holder pairing an id and a content string with create_at and update_at integers.
 */
package com.soltarel.www.test

data class RegistrationAgreementBean(
    var id: Int,
    var content: String,
    var create_at: Int,
    var update_at: Int
)
