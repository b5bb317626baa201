/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.soltarel.www.test;

public class TDLNotifyProductListAdapter  {
}
