/*
 * A single navigation step, which an implementation performs with the context it is given.
 */
package com.selnono.ugo.router;

import android.content.Context;

public interface RouterAction {

    public void execute(Context context);

}
