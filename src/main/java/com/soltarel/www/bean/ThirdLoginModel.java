package com.soltarel.www.bean;

import com.soltarel.www.common.https.BaseResponse;

/**
 * Answer of a third-party sign-in: the user signed in.
 */
public class ThirdLoginModel<T> extends BaseResponse<T> {
}
