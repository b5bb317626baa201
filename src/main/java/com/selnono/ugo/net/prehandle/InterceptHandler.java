package com.selnono.ugo.net.prehandle;

/**
 * 拦截处理接口
 * 
 */

public interface InterceptHandler<T> {
	/**
	 * 判断传入的对象是否匹配本拦截器
	 * @param t 判断对象
	 * @return 是否符合，如果不符合，
	 * 			拦截器链将跳过本拦截器继续往下执行
	 */
	boolean matches(T t);
	
	/**
	 * 处理拦截器拦截到的数据
	 * @param t 拦截的数据
	 * @return 是否已处理，如果已处理，
	 * 			不继续向下执行拦截器链
	 */
	boolean handleResponse(T t);
}
