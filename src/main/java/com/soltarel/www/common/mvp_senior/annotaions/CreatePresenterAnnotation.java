package com.soltarel.www.common.mvp_senior.annotaions;

import com.soltarel.www.common.https.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The presenter class a screen creates and attaches itself to.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenterAnnotation {
    Class<? extends BasePresenter> value();
}
