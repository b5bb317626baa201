/*
 * Base class for request bodies; its constructor copies the stored user's id and token into userno
 * and token, and leaves either one null when there is no user or that value is null.
 */
package com.selnono.ugo.net.model.request;

import com.soltarel.www.UApplication;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.utils.UserUtils;

public class BaseRequest {

	public BaseRequest() {
		UserModel user = UserUtils.getUser(UApplication.getInstance());
		if (user != null) {
			if (user.getId() != null) {
				userno = user.getId();
			}
			if (user.getToken() != null) {
				token = user.getToken();
			}
		}
	}

    public String userno;
    public String token;

}
